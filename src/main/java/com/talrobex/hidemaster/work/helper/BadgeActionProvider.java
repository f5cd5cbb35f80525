/*
 * Supplies a menu action view made of an icon and a numeric badge. onCreateActionView inflates the
 * layout and keeps the icon and badge views, so setIconResource and setBadgeCount act only on the
 * view it last created. The click listener is attached only there, so set it before inflation.
 */
package com.talrobex.hidemaster.work.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ActionProvider;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.DensityUtils;

public class BadgeActionProvider extends ActionProvider {

    private final Context context;
    private TextView badgeView;
    private ImageView iconView;
    private View.OnClickListener clickListener;

    public BadgeActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setBadgeCount(int count) {
        // Does nothing until the badge view exists and is attached to a window; counts of zero or
        // below hide the badge, so 0 hides it while 5 shows "5".
        if(badgeView != null && badgeView.isAttachedToWindow()) {
            if(count <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Requires onCreateActionView to have run, since iconView is assigned there.
     */
    public void setIconResource(@DrawableRes int i) {
        iconView.setImageResource(i);
    }

    @Override
    public View onCreateActionView() {
        final int dp24 = DensityUtils.dp2px(context);
        //setting parent view LayoutParam to control size also!!
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(dp24, dp24);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_menu_action_delete, null, false);
        view.setLayoutParams(param);

        iconView = view.findViewById(R.id.menu_delete_icon);
        badgeView = view.findViewById(R.id.menu_delete_badge);
        view.setOnClickListener(clickListener);
        return view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

}
