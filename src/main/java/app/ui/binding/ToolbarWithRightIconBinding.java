/*
 * Binds layout_toolbar_with_right_icon: a RelativeLayout root with a nav bar, back, messages and
 * red-dot images, a title and a checkbox. Callers inflate or bind, and bind resolves the six
 * children in order, returning a binding with every field set or throwing with the first absent
 * ID. Each field is the view object found in the tree, so code changes the toolbar directly
 * through the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ToolbarWithRightIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Unlike the other fields, this one's ID comes from the com.mopub.mobileads R class rather
     * than the app's own R.
     */
    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView messagesIcon;

    @NonNull
    public final ImageView redDotIcon;

    @NonNull
    public final RelativeLayout navBar;

    @NonNull
    public final TextView title;

    private ToolbarWithRightIconBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkbox, @NonNull ImageView backIcon,
            @NonNull ImageView messagesIcon, @NonNull ImageView redDotIcon,
            @NonNull RelativeLayout navBar, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.backIcon = backIcon;
        this.messagesIcon = messagesIcon;
        this.redDotIcon = redDotIcon;
        this.navBar = navBar;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWithRightIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarWithRightIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so its layout params apply, and addView
        // does the attaching only when asked.
        View root = inflater.inflate(R.layout.layout_toolbar_with_right_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarWithRightIconBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            // If no view under the root carries the ID referenced through com.mopub.mobileads.R,
            // bind fails and reports checkbox.
            CheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
            if (checkbox == null) {
                missingId = "checkbox";
                break missingId;
            }

            ImageView backIcon = rootView.findViewById(R.id.iv_back);
            if (backIcon == null) {
                // Reported by XML ID: a missing iv_back gives "Missing required view with ID:
                // ivBack", though the field is backIcon.
                missingId = "ivBack";
                break missingId;
            }

            ImageView messagesIcon = rootView.findViewById(R.id.iv_messages);
            if (messagesIcon == null) {
                missingId = "ivMessages";
                break missingId;
            }

            ImageView redDotIcon = rootView.findViewById(R.id.iv_red_dot);
            if (redDotIcon == null) {
                missingId = "ivRedDot";
                break missingId;
            }

            RelativeLayout navBar = rootView.findViewById(R.id.nav_bar);
            if (navBar == null) {
                missingId = "navBar";
                break missingId;
            }

            // Looked up last, so tvTitle is reported only when the five earlier views all exist.
            TextView title = rootView.findViewById(R.id.tv_title);
            if (title == null) {
                missingId = "tvTitle";
                break missingId;
            }

            return new ToolbarWithRightIconBinding((RelativeLayout) rootView, checkbox, backIcon,
                    messagesIcon, redDotIcon, navBar, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
