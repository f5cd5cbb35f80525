/*
 * Reports a click in a grouped settings list as the parent view, the row's view holder, and its
 * group and item indexes.
 */
package com.talrobex.hidemaster.work.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface SettingItemClickListener {
    void onItemClick(View parent, RecyclerView.ViewHolder holder, int group, int item);
}
