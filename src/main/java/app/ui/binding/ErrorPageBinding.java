/*
 * Inflates or wraps the error page layout, a LinearLayout holding three text views and a hint
 * icon, and exposes them as final fields. Both inflate overloads pass the new tree to bind, which
 * checks each child in a fixed order and fails on the first one that is absent. The fields never
 * change after construction, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ErrorPageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView detailedExplanation;

    @androidx.annotation.NonNull
    public final TextView errorMessage;

    @androidx.annotation.NonNull
    public final TextView errorTips;

    @androidx.annotation.NonNull
    public final ImageView hintIcon;

    private ErrorPageBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull TextView detailedExplanation,
            @androidx.annotation.NonNull TextView errorMessage,
            @androidx.annotation.NonNull TextView errorTips,
            @androidx.annotation.NonNull ImageView hintIcon) {
        this.root = root;
        this.detailedExplanation = detailedExplanation;
        this.errorMessage = errorMessage;
        this.errorTips = errorTips;
        this.hintIcon = hintIcon;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ErrorPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root has no layout params from
        // a container.
        return ErrorPageBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ErrorPageBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater size the root for that container, while the manual
        // addView below does the attaching; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.err_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ErrorPageBinding.bind(root);
    }

    /**
     * Accepts any view whose subtree contains the four IDs, provided the root itself is a
     * LinearLayout.
     */
    @androidx.annotation.NonNull
    public static ErrorPageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "detailedExplanation";
            // The reported name is the camelCase form of the ID, so a missing detailed_explanation
            // view is reported as "detailedExplanation".
            TextView detailedExplanation = rootView.findViewById(R.id.detailed_explanation);
            if (detailedExplanation == null) {
                break missingId;
            }

            missingId = "errorMessage";
            TextView errorMessage = rootView.findViewById(R.id.errorMessage);
            if (errorMessage == null) {
                break missingId;
            }

            missingId = "errorTips";
            TextView errorTips = rootView.findViewById(R.id.errorTips);
            if (errorTips == null) {
                break missingId;
            }

            // The reported name "ivHintIcon" follows the layout ID, not the field name hintIcon,
            // so search the layout for iv_hint_icon when this error appears.
            missingId = "ivHintIcon";
            ImageView hintIcon = rootView.findViewById(R.id.iv_hint_icon);
            if (hintIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; this check comes only
            // after all four lookups succeed.
            return new ErrorPageBinding((LinearLayout) rootView, detailedExplanation, errorMessage,
                    errorTips, hintIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
