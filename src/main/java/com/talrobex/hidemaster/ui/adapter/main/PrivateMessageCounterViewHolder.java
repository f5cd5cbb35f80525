/*
 * Holds the counter TextView of a private-message row and shows a SettingGroup's title in it.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.SettingGroup;

public class PrivateMessageCounterViewHolder extends RecyclerView.ViewHolder {

    private final TextView counterView;

    public PrivateMessageCounterViewHolder(View itemView) {
        super(itemView);
        counterView = itemView.findViewById(R.id.tv_private_message_app_counter);
    }

    public void bind(SettingGroup model) {
        // The title is shown as given, and no count is computed here.
        counterView.setText(model.title);
    }
}
