/*
 * Binds a LinearLayout bar layout that holds two TextViews and a nested LinearLayout, each found
 * by ID. inflate builds the tree and hands its root to bind, which resolves the three views in
 * order and throws a NullPointerException naming the first one absent. Callers receive the holder
 * only when all three references are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class RecycleBottomBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Found under the imageLeft ID though typed as TextView; rightText likewise comes from
     * imageRight.
     */
    @androidx.annotation.NonNull
    public final TextView leftText;

    @androidx.annotation.NonNull
    public final TextView rightText;

    /**
     * Looked up under the webBottomView ID; any views inside it are not bound here.
     */
    @androidx.annotation.NonNull
    public final LinearLayout bottomView;

    private RecycleBottomBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView leftText, @androidx.annotation.NonNull TextView rightText,
            @androidx.annotation.NonNull LinearLayout bottomView) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.bottomView = bottomView;
    }

    @androidx.annotation.NonNull
    public static RecycleBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back without a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecycleBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching makes the inflater return the layout root; a parent, if given, only sets
        // its layout params.
        View root = inflater.inflate(R.layout.layout_recycle_bottom, parent, false);
        // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecycleBottomBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // The names reported on failure are the ID strings, so a missing left view is reported
            // as "imageLeft".
            id = R.id.imageLeft;
            missingId = "imageLeft";
            TextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.imageRight;
            missingId = "imageRight";
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.webBottomView;
            missingId = "webBottomView";
            LinearLayout bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw a ClassCastException.
            return new RecycleBottomBinding((LinearLayout) rootView, leftText, rightText, bottomView);
        }
        // With both text views missing, the first lookup fails and the message ends in
        // "imageLeft".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
