/*
 * Looks up the icon and label views of a hidden-app cell once, at construction, so binding sets
 * them without searching the layout again.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;

/** A cell of the hidden-apps grid: icon and name. */
public class AppListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public AppListViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.apps_hidden_icon);
        label = itemView.findViewById(R.id.apps_hidden_label);
    }
}
