// Stand-in for thoughtbot's expandable-recycler-view (not served): the members the app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A group header: a tap expands or collapses its group. */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPos);
    }

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && listener.onGroupClick(getAdapterPosition())) {
            collapse();
        } else if (listener != null) {
            expand();
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
