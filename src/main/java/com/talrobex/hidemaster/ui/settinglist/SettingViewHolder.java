/*
 * Fills one settings row from a SettingItem and picks its trailing widget by type: a checkbox for
 * 1, an arrow for 2 and a text label for any other value. Visibility of every widget, the optional
 * detail line and a red dot is set on each bind, so a recycled row drops what an earlier item
 * showed. The red dot appears only for kind 3 items while LocalSettings reports its flag.
 */
package com.talrobex.hidemaster.ui.settinglist;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.SettingItem;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    private ImageView     logo;
    private TextView      title;
    private TextView      detail;
    private ImageView     arrow;
    public  CheckBox      checkbox;
    private TextView      text;
    private ImageView     redDot;


    public SettingViewHolder(View v) {
        super(v);
        logo = v.findViewById(R.id.ic_logo);
        title = v.findViewById(R.id.tv_title);
        detail = v.findViewById(R.id.tv_detail);
        checkbox = v.findViewById(R.id.checkbox);
        arrow = v.findViewById(R.id.iv_arrow);
        text = v.findViewById(R.id.tv_text);
        redDot = v.findViewById(R.id.iv_setting_red_dot);
    }

    public void bind(SettingItem setting, boolean footer) {
        title.setText(setting.title);
        // Null and empty both hide the line, leaving its old text in place.
        if (TextUtils.isEmpty(setting.detail)) {
            detail.setVisibility(View.GONE);
        } else {
            detail.setText(setting.detail);
            detail.setVisibility(View.VISIBLE);
        }
        // 类型 1 显示勾选框，类型 2 显示箭头，其余显示文字
        if (setting.type == 1) {
            // Checked state is written only for type 1; other types keep whatever an earlier bind
            // set, hidden.
            checkbox.setChecked(setting.checked);
            checkbox.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        } else if (setting.type == 2) {
            // INVISIBLE still reserves the checkbox's space, while the text branch below uses
            // GONE.
            checkbox.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            text.setText(setting.text);
            text.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
        redDot.setVisibility(isRedDotVisible(setting) ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示小红点
     */
    private boolean isRedDotVisible(SettingItem setting) {
        // Both conditions must hold; the flag is read on each bind, so a change shows once the row
        // is bound again.
        return setting.kind == 3 && LocalSettings.isSecurityEmailTabDot();
    }

    public void setChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
    }


}
