// Stand-in for thoughtbot's expandable RecyclerView (not served): the members the app calls.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Shows groups as rows, each followed by its children while it is expanded. Positions are flat:
 * a group row, then its children, then the next group row.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 2;
    private static final int CHILD = 1;

    protected List<? extends ExpandableGroup> groups;
    private boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && index < expanded.length && expanded[index];
    }

    /** Called after a group opened, with the flat range of its children. */
    public void onGroupExpanded(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        if (index < 0) return false;
        if (expanded.length != groups.size()) expanded = java.util.Arrays.copyOf(expanded, groups.size());
        int start = flatPositionOf(index) + 1;
        expanded[index] = !expanded[index];
        if (expanded[index]) onGroupExpanded(start, group.getItemCount());
        else onGroupCollapsed(start, group.getItemCount());
        return expanded[index];
    }

    private int flatPositionOf(int groupIndex) {
        int pos = 0;
        for (int i = 0; i < groupIndex; i++) {
            pos += 1 + (i < expanded.length && expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return pos;
    }

    /** {group index, child index or -1} of a flat position. */
    private int[] unflatten(int position) {
        int pos = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (pos == position) return new int[]{i, -1};
            pos++;
            int count = i < expanded.length && expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position < pos + count) return new int[]{i, position - pos};
            pos += count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        return flatPositionOf(groups.size());
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(() -> {
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                if (toggleGroup(groups.get(unflatten(p)[0]))) holder.expand();
                else holder.collapse();
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = unflatten(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) onBindGroupViewHolder((GVH) holder, position, group);
        else onBindChildViewHolder((CVH) holder, position, group, at[1]);
    }
}
