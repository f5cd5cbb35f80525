// Stand-in for thoughtbot's expandable RecyclerView (not served): the members the app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row of a group; a click on it expands or collapses the group. */
public class GroupViewHolder extends RecyclerView.ViewHolder {
    Runnable onToggle;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (onToggle != null) onToggle.run();
        });
    }

    public void setOnGroupClickListener(Runnable onToggle) {
        this.onToggle = onToggle;
    }

    public void expand() {
    }

    public void collapse() {
    }
}
