package com.talrobex.hidemaster.work.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a MainRecyclerAdapter was clicked.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item, RecyclerView.ViewHolder holder);
}
