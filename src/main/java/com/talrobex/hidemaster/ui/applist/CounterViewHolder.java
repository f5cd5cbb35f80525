/*
 * Row holder that shows a SettingGroup's title in the one counter text view it finds in its
 * layout.
 */
package com.talrobex.hidemaster.ui.applist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.SettingGroup;

public class CounterViewHolder extends RecyclerView.ViewHolder {
    private final TextView counterText;
    public CounterViewHolder(View itemView) {
        super(itemView);
        counterText = itemView.findViewById(R.id.tv_private_message_app_counter);
    }

    /**
     * Takes the raw SettingGroup type, so groups of any item type are accepted.
     */
    public void bind(SettingGroup account) {
        counterText.setText(account.title);
    }
}
