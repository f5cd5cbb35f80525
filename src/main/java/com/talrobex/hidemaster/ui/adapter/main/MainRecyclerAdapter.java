package com.talrobex.hidemaster.ui.adapter.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.work.listener.ItemClickListener;

import java.util.List;

/**
 * List adapter base of the main screen's lists: holds the context, the items and the click
 * listener; subclasses bind a row in onBindItemViewHolder.
 */
public abstract class MainRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> items;
    protected ItemClickListener<T> listener;

    public MainRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
