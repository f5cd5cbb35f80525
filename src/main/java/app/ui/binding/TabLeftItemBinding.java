/*
 * Binds a tab item layout: an icon, a LinearLayout, a MsgView and a title text under a
 * RelativeLayout root. inflate produces the root view and hands it to bind. bind resolves the four
 * children in a fixed order, returns the binding once all are found and otherwise throws, naming
 * the first one missing. The binding only stores references and changes no view state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.tablayout.widget.MsgView;

public final class TabLeftItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final LinearLayout tapLayout;

    /**
     * The binding only stores this MsgView and sets nothing on it.
     */
    @androidx.annotation.NonNull
    public final MsgView msgTip;

    @androidx.annotation.NonNull
    public final TextView title;

    private TabLeftItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull LinearLayout tapLayout, @androidx.annotation.NonNull MsgView msgTip, @androidx.annotation.NonNull TextView title) {
        this.root = rootView;
        this.icon = icon;
        this.tapLayout = tapLayout;
        this.msgTip = msgTip;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static TabLeftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TabLeftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind's cast sees the RelativeLayout root
        // and not the parent. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TabLeftItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Example: if iv_tab_icon is found but ll_tap is not, the block breaks at the second
        // check, names llTap and skips the last two lookups.
        String missingId;
        missingId:
        {
            missingId = "ivTabIcon";
            ImageView icon = rootView.findViewById(R.id.iv_tab_icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "llTap";
            LinearLayout tapLayout = rootView.findViewById(R.id.ll_tap);
            if (tapLayout == null) {
                break missingId;
            }

            missingId = "rtvMsgTip";
            MsgView msgTip = rootView.findViewById(R.id.rtv_msg_tip);
            if (msgTip == null) {
                break missingId;
            }

            missingId = "tvTabTitle";
            TextView title = rootView.findViewById(R.id.tv_tab_title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new TabLeftItemBinding((RelativeLayout) rootView, icon, tapLayout, msgTip, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
