/*
 * Inflates or wraps one item of the app selection grid: a LinearLayout holding a CheckBox, the app
 * icon, a second image view for invalid apps, and the app name. bind resolves the four children in
 * order and builds the binding only when all of them exist. inflate routes through bind, so both
 * entry points apply the same checks. The fields are final, so a binding stays fixed to the one
 * item view it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SelectAppItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Reported as "ckSelectApp" when the ck_select_app view is missing.
     */
    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final ImageView appIcon;

    /**
     * A second ImageView, distinct from appIcon and found by R.id.invalid_app; because both share
     * a type, the compiler cannot catch them being swapped.
     */
    @androidx.annotation.NonNull
    public final ImageView invalidAppIcon;

    @androidx.annotation.NonNull
    public final TextView appName;

    private SelectAppItemBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull CheckBox checkBox,
            @androidx.annotation.NonNull ImageView appIcon,
            @androidx.annotation.NonNull ImageView invalidAppIcon,
            @androidx.annotation.NonNull TextView appName) {
        this.root = root;
        this.checkBox = checkBox;
        this.appIcon = appIcon;
        this.invalidAppIcon = invalidAppIcon;
        this.appName = appName;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SelectAppItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; a list container must add the root itself.
        return SelectAppItemBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SelectAppItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; a true attachToParent adds the root with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_select_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SelectAppItemBinding.bind(root);
    }

    /**
     * Requires all four IDs in the subtree; with invalid_app missing, the message is "Missing
     * required view with ID: invalidApp".
     */
    @androidx.annotation.NonNull
    public static SelectAppItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "ckSelectApp";
            CheckBox checkBox = rootView.findViewById(R.id.ck_select_app);
            if (checkBox == null) {
                break missingId;
            }

            missingId = "imgAppIcon";
            ImageView appIcon = rootView.findViewById(R.id.img_app_icon);
            if (appIcon == null) {
                break missingId;
            }

            missingId = "invalidApp";
            ImageView invalidAppIcon = rootView.findViewById(R.id.invalid_app);
            if (invalidAppIcon == null) {
                break missingId;
            }

            missingId = "tvAppName";
            TextView appName = rootView.findViewById(R.id.tv_app_name);
            if (appName == null) {
                break missingId;
            }

            // appIcon must come before invalidAppIcon to match the constructor; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new SelectAppItemBinding((LinearLayout) rootView, checkBox, appIcon,
                    invalidAppIcon, appName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
