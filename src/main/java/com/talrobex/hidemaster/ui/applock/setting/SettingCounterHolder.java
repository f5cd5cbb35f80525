/*
 * Header holder for a setting section: it looks up the counter TextView once and sets it to the
 * group's counterText on each bind.
 */
package com.talrobex.hidemaster.ui.applock.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.SettingGroup;

public class SettingCounterHolder extends RecyclerView.ViewHolder {
    private final TextView counter;

    public SettingCounterHolder(View itemView) {
        super(itemView);

        counter = (TextView) itemView.findViewById(R.id.tv_private_message_app_counter);
    }

    /**
     * Takes the raw SettingGroup type, so groups of any item type fit.
     */
    public void bind(SettingGroup group) {

        counter.setText(group.counterText);
    }

}
