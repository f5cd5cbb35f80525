/*
 * Header holder for the settings list that shows a group's title in the counter text view of its
 * layout.
 */
package com.talrobex.hidemaster.ui.settinglist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.SettingGroup;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView counterText;
    public CategoryViewHolder(View itemView) {
        super(itemView);
        counterText = itemView.findViewById(R.id.tv_private_message_app_counter);
    }

    /**
     * Called from SettingsAdapter.bindCategory with the group at the adapter position.
     */
    public void bind(SettingGroup item) {
        counterText.setText(item.title);
    }
}
