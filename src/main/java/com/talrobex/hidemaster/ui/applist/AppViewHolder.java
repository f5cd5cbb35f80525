/*
 * Holds one app row's views and fills them from an AppIconItem: title, detail, icon, a checkbox or
 * an arrow chosen by the item's type, and a background that marks the last row.
 */
package com.talrobex.hidemaster.ui.applist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.AppIconItem;

public class AppViewHolder extends RecyclerView.ViewHolder {
    private final ImageView logo;
    private final TextView title;
    private final TextView detail;
    private final ImageView arrow;
    public final CheckBox checkbox;

    public AppViewHolder(View v) {
        super(v);
        logo = v.findViewById(R.id.ic_logo);
        title = v.findViewById(R.id.tv_title);
        detail = v.findViewById(R.id.tv_detail);
        checkbox = v.findViewById(R.id.checkbox);
        arrow = v.findViewById(R.id.iv_arrow);
    }

    public void bind(AppIconItem item, boolean footer) {
        title.setText(item.title);
        detail.setText(item.detail);
        logo.setImageDrawable(item.icon);

        // 类型 1 显示勾选框，其余显示箭头
        if (item.type == 1) {
            checkbox.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            // INVISIBLE, unlike GONE, still reserves the checkbox's space in layout.
            checkbox.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }
        // Set for every type, so a recycled holder never keeps an earlier row's checked state,
        // even while hidden.
        checkbox.setChecked(item.checked);
        // footer picks the footer background; every other row gets the cell background.
        if (footer) {
            itemView.setBackgroundDrawable(
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.main_item_footer_bg));
        } else {
            itemView.setBackgroundDrawable(
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.main_item_cell_bg));
        }
    }

    /**
     * Changes only the checkbox, so a caller can toggle it without rebinding the row.
     */
    public void setChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
    }
}
