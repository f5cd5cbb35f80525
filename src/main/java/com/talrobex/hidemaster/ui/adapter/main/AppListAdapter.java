/*
 * Backs the hidden-apps grid: apps holds the entries, and one extra position past its end is the
 * add cell. A long press records the pressed app in checked and turns on editMode, after which
 * every other cell is dimmed and taps go to onItemDelete instead of onItemClick. updateCount and
 * updateProgress mark and clear the single busy cell, whose label shows an ellipsis.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;

import java.util.ArrayList;
import java.util.List;

import shared.model.common.app.entity.AppInfo;

/**
 * Grid of the hidden apps with an "add" cell at the end. A long press enters edit mode, where a
 * tap deletes; the cell being updated shows "…" until its update ends.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListViewHolder> {

    public interface ItemListener {
        void onItemClick(int position, AppInfo appInfo);

        void onAddClick();

        void onItemDelete(AppInfo appInfo);

        void onLoadFinished();

        void onItemSelected(AppListViewHolder holder, AppInfo appInfo);
    }

    private final Context context;
    private final List<AppInfo> apps = new ArrayList<>();
    private ItemListener listener;
    private boolean editMode;
    private AppInfo checked;
    /**
     * -1 means no cell is busy.
     */
    private int busyPosition = -1;

    public AppListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * onLoadFinished runs after the notify, so the listener sees the new data already counted.
     */
    public void setData(List<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    public void clearChecked() {
        checked = null;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void updateCount(int position) {
        busyPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Clears the busy mark so every cell shows its label again.
     */
    public void updateProgress(int position) {
        busyPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppListViewHolder(LayoutInflater.from(context).inflate(R.layout.apps_item_hidden_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppListViewHolder holder, int position) {
        // The position equal to apps.size() is the add cell that getItemCount's extra slot
        // provides; it does nothing in edit mode and has no long press.
        if (position == apps.size()) {
            holder.icon.setImageResource(android.R.drawable.ic_input_add);
            holder.label.setText(R.string.apps_add);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !editMode) {
                    listener.onAddClick();
                }
            });
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        AppInfo info = apps.get(position);
        holder.icon.setImageDrawable(info.icon);
        holder.label.setText(position == busyPosition ? "…" : info.label);
        // Compared by reference: with editMode on, only the long-pressed app stays opaque at 1 and
        // the others drop to 0.6; after clearChecked every cell is dimmed.
        holder.itemView.setAlpha(editMode && info != checked ? 0.6f : 1f);
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (editMode) {
                listener.onItemDelete(info);
            } else {
                // The position is read at click time, so it stays correct after items move.
                listener.onItemClick(holder.getAdapterPosition(), info);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            checked = info;
            // setEditMode notifies the whole list, which rebinds every cell with the new alpha.
            setEditMode(true);
            if (listener != null) {
                listener.onItemSelected(holder, info);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }
}
