/*
 * Binds one SettingItem into a row with a title, an optional detail line and one trailing widget.
 * Views are found once in the constructor. bind sets the title and detail, then makes exactly one
 * of the checkbox, arrow or text visible according to item.type.
 */
package com.talrobex.hidemaster.ui.applock.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.SettingItem;

public class SettingItemHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView detail;
    private ImageView logo;
    public CheckBox checkBox;
    private ImageView arrow;
    private TextView text;


    public SettingItemHolder(View itemView) {
        super(itemView);

        logo = (ImageView) itemView.findViewById(R.id.ic_logo);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        detail = (TextView) itemView.findViewById(R.id.tv_detail);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        text = (TextView) itemView.findViewById(R.id.tv_text);
    }

    public void bind(SettingItem item) {

        title.setText(item.title);

        // A null or empty detail hides the line with GONE so it takes no space. Otherwise the line
        // is set and shown again, which matters for recycled rows.
        if (TextUtils.isEmpty(item.detail)) {
            detail.setVisibility(View.GONE);
        } else {
            detail.setText(item.detail);
            detail.setVisibility(View.VISIBLE);
        }

        // type 1 shows a checkbox, type 2 an arrow, anything else a text
        if (item.type == 1) {
            checkBox.setChecked(item.checked);
            checkBox.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        } else if (item.type == 2) {
            // INVISIBLE, unlike GONE in the other branches, hides the checkbox but keeps its space
            // in the layout.
            checkBox.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            text.setText(item.text);
            text.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the checkbox; item.checked is untouched, so the next bind restores the model's
     * value.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }
}
