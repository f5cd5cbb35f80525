/*
 * Wraps the item_boost_app layout so callers reach its single text view as a typed field instead
 * of looking it up themselves. Either inflate overload builds the view tree and hands it to bind,
 * which finds the text view and fails fast if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class BoostAppItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appName;

    /**
     * Private, so every instance comes from bind, which has already checked that appName is
     * present.
     */
    private BoostAppItemBinding(@NonNull LinearLayout rootView, @NonNull TextView appName) {
        this.rootView = rootView;
        this.appName = appName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoostAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoostAppItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_boost_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoostAppItemBinding bind(@NonNull View rootView) {
        TextView appName = rootView.findViewById(R.id.tv_app);
        if (appName == null) {
            // For example, a layout lacking tv_app fails with "Missing required view with ID:
            // tvApp".
            throw new NullPointerException("Missing required view with ID: ".concat("tvApp"));
        }

        return new BoostAppItemBinding((LinearLayout) rootView, appName);
    }
}
