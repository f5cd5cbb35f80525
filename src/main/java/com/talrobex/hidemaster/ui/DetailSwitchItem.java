/*
 * A compound row that inflates detail_switch_item into itself and keeps its checkbox, icon, title
 * and detail views. Callers fill it through setItemData or setup and change the check state
 * through getCheckBox.
 */
package com.talrobex.hidemaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * A switch row: icon, title, detail and a checkbox.
 */
public class DetailSwitchItem extends FrameLayout {
    private final CheckBox checkBox;
    private final ImageView icon;
    private final TextView title;
    private final TextView detail;

    public DetailSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views children of the row, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.detail_switch_item, this, true);
        checkBox = findViewById(R.id.checkbox);
        icon = findViewById(R.id.iv_logo_icon);
        title = findViewById(R.id.tv_title);
        detail = findViewById(R.id.tv_detail);
        // The checkbox takes no taps of its own, so its checked state changes only through code
        // that uses getCheckBox.
        checkBox.setClickable(false);
        // Clears any label so that only the box shows.
        checkBox.setText(null);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setItemData(String titleText, String detailText, int iconRes) {
        title.setText(titleText);
        detail.setText(detailText);
        icon.setImageResource(iconRes);
    }

    public void setup(String titleText, String detailText, int iconRes) {
        // Delegates to setItemData, so both methods fill the same three views.
        setItemData(titleText, detailText, iconRes);
    }
}
