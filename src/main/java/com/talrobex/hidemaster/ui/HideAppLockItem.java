/*
 * A compound row that inflates hide_app_icon_item into itself and offers two setters. setItemData
 * fills the title, subtitle, detail text and icon, and setButtonListener wires up the btn button.
 * Both look up their views by id on each call, so they work at any time after construction.
 */
package com.talrobex.hidemaster.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * A way to open the app once its icon is hidden: icon, texts and a button.
 */
public class HideAppLockItem extends FrameLayout {
    public HideAppLockItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hide_app_icon_item, this, true);
    }

    /**
     * The casts assume these ids are TextViews and an ImageView in the layout; a different view
     * type there throws ClassCastException.
     */
    public void setItemData(String title, String subTitle, String detail, Drawable icon) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_sub_title)).setText(subTitle);
        ((TextView) findViewById(R.id.tv_detail)).setText(detail);
        ((ImageView) findViewById(R.id.ic_logo)).setImageDrawable(icon);
    }

    public void setButtonListener(View.OnClickListener listener) {
        findViewById(R.id.btn).setOnClickListener(listener);
    }
}
