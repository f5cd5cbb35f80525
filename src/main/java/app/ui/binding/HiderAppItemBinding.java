/*
 * Gives typed access to the views of one app-list item: status and icon containers, an inner item
 * container, four images and a title under a RelativeLayout. inflate builds the item from its
 * layout and passes the top view to bind. bind looks up all eight children by id in declaration
 * order. It throws at the first one missing, and otherwise constructs a binding whose fields never
 * change. bind can also wrap an item view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class HiderAppItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    /**
     * Looked up by the id app_hide_status_layout, so a missing view is reported as
     * "appHideStatusLayout" rather than by this field's name.
     */
    @androidx.annotation.NonNull
    public final FrameLayout hideStatusLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout appIconLayout;

    /**
     * findViewById also matches the view it is called on, so if the top view carries item_root,
     * this field and getRoot are the same object.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout itemRoot;

    @androidx.annotation.NonNull
    public final ImageView circle;

    @androidx.annotation.NonNull
    public final ImageView hideIcon;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final ImageView subIcon;

    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * Private so every instance comes from bind, after all eight views are known to be non-null.
     */
    private HiderAppItemBinding(
        @androidx.annotation.NonNull RelativeLayout root,
        @androidx.annotation.NonNull FrameLayout hideStatusLayout,
        @androidx.annotation.NonNull RelativeLayout appIconLayout,
        @androidx.annotation.NonNull RelativeLayout itemRoot,
        @androidx.annotation.NonNull ImageView circle,
        @androidx.annotation.NonNull ImageView hideIcon,
        @androidx.annotation.NonNull ImageView icon,
        @androidx.annotation.NonNull ImageView subIcon,
        @androidx.annotation.NonNull TextView title
    ) {
        this.root = root;
        this.hideStatusLayout = hideStatusLayout;
        this.appIconLayout = appIconLayout;
        this.itemRoot = itemRoot;
        this.circle = circle;
        this.hideIcon = hideIcon;
        this.icon = icon;
        this.subIcon = subIcon;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static HiderAppItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item root gets no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HiderAppItemBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false keeps the returned view as the item's own top view, which bind needs; the
        // optional manual addView needs a non-null parent.
        View root = inflater.inflate(R.layout.main_hider_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HiderAppItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Error names follow the ids with prefixes, not the field names: a missing iv_circle
            // is reported as "ivCircle" and a missing tv_title as "tvTitle". Because lookups stop
            // at the first miss, a layout missing both app_icon_layout and tv_title reports only
            // "appIconLayout".
            id = R.id.app_hide_status_layout;
            // Each found view is cast to the declared type on assignment, so a view of the wrong
            // class throws ClassCastException instead of the missing-view error.
            FrameLayout hideStatusLayout = rootView.findViewById(id);
            if (hideStatusLayout == null) {
                missingId = "appHideStatusLayout";
                break missingId;
            }

            id = R.id.app_icon_layout;
            RelativeLayout appIconLayout = rootView.findViewById(id);
            if (appIconLayout == null) {
                missingId = "appIconLayout";
                break missingId;
            }

            id = R.id.item_root;
            RelativeLayout itemRoot = rootView.findViewById(id);
            if (itemRoot == null) {
                missingId = "itemRoot";
                break missingId;
            }

            id = R.id.iv_circle;
            ImageView circle = rootView.findViewById(id);
            if (circle == null) {
                missingId = "ivCircle";
                break missingId;
            }

            id = R.id.iv_hide_icon;
            ImageView hideIcon = rootView.findViewById(id);
            if (hideIcon == null) {
                missingId = "ivHideIcon";
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                missingId = "ivIcon";
                break missingId;
            }

            id = R.id.iv_sub_icon;
            ImageView subIcon = rootView.findViewById(id);
            if (subIcon == null) {
                missingId = "ivSubIcon";
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "tvTitle";
                break missingId;
            }

            // The cast throws ClassCastException if the item's top view is not a RelativeLayout,
            // even with all eight children present.
            return new HiderAppItemBinding((RelativeLayout) rootView, hideStatusLayout,
                appIconLayout, itemRoot, circle, hideIcon, icon, subIcon, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
