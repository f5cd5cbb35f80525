/*
 * Wraps the progress dialog layout, a RelativeLayout holding one Lottie animation view, so callers
 * reach that view through a typed field instead of an ID lookup. Both inflate overloads end in
 * bind, which resolves the single child before building the holder, so a layout without it fails
 * when the holder is created rather than on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonProgressBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final LottieAnimationView rocketView;

    private DialogCommonProgressBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull LottieAnimationView rocketView) {
        this.rootView = rootView;
        this.rocketView = rocketView;
    }

    @androidx.annotation.NonNull
    public static DialogCommonProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogCommonProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, so bind always gets the inflated root; the parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.dialog_common_progress, parent, false);
        // A true flag needs a non-null parent, otherwise parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogCommonProgressBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.rocket;
            missingId = "rocket";
            LottieAnimationView rocketView = rootView.findViewById(id);
            if (rocketView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a RelativeLayout,
            // for example when bind is given a child view instead of the layout root.
            return new DialogCommonProgressBinding((RelativeLayout) rootView, rocketView);
        }
        // Reached only through the break, so with the rocket view absent the message ends in
        // "rocket".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
