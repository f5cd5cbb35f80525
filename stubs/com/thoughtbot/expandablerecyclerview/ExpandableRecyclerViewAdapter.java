// Stand-in for thoughtbot's expandable-recycler-view (not served): the members the app calls.
package com.thoughtbot.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/** A list of groups, each a header row followed by its items while expanded (all start expanded). */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_CHILD = 1;
    private static final String KEY_EXPANDED = "expandable_recyclerview_adapter_expand_state_map";
    protected final List<? extends ExpandableGroup> groups;
    private boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
        // Every group starts expanded here, unlike thoughtbot's adapter, whose groups all start
        // collapsed.
        java.util.Arrays.fill(expanded, true);
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    private boolean[] state() {
        if (expanded.length != groups.size()) {
            boolean[] grown = new boolean[groups.size()];
            java.util.Arrays.fill(grown, true);
            System.arraycopy(expanded, 0, grown, 0, Math.min(expanded.length, grown.length));
            expanded = grown;
        }
        return expanded;
    }

    /** {group, child index or -1 for the header} of a flat position; null past the end. */
    private int[] unflatten(int flatPos) {
        int pos = 0;
        boolean[] st = state();
        for (int g = 0; g < groups.size(); g++) {
            if (pos == flatPos) return new int[]{g, -1};
            pos++;
            int n = st[g] ? groups.get(g).getItemCount() : 0;
            if (flatPos < pos + n) return new int[]{g, flatPos - pos};
            pos += n;
        }
        return null;
    }

    private int flatHeader(int group) {
        int pos = 0;
        for (int g = 0; g < group; g++) pos += 1 + (state()[g] ? groups.get(g).getItemCount() : 0);
        return pos;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) count += 1 + (state()[g] ? groups.get(g).getItemCount() : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = unflatten(position);
        return p != null && p[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] p = unflatten(position);
        if (p == null) return;
        ExpandableGroup group = groups.get(p[0]);
        if (p[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (state()[p[0]]) ((GVH) holder).expand(); else ((GVH) holder).collapse();
        } else {
            onBindChildViewHolder((CVH) holder, position, group, p[1]);
        }
    }

    /** Toggles the group of the header at flatPos; true when it is collapsed now. */
    @Override
    public boolean onGroupClick(int flatPos) {
        return toggleGroup(flatPos);
    }

    /** @return true when the group is now collapsed (thoughtbot's meaning). */
    public boolean toggleGroup(int flatPos) {
        int[] p = unflatten(flatPos);
        if (p == null) return false;
        int g = p[0];
        int start = flatHeader(g) + 1;
        int count = groups.get(g).getItemCount();
        boolean wasExpanded = state()[g];
        state()[g] = !wasExpanded;
        if (wasExpanded) {
            notifyItemRangeRemoved(start, count);
            onGroupCollapsed(start, count);
        } else {
            notifyItemRangeInserted(start, count);
            onGroupExpanded(start, count);
        }
        return wasExpanded;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && state()[index];
    }

    public boolean isGroupExpanded(int flatPos) {
        int[] p = unflatten(flatPos);
        return p != null && state()[p[0]];
    }

    public void onGroupExpanded(int positionStart, int itemCount) {
    }

    public void onGroupCollapsed(int positionStart, int itemCount) {
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBooleanArray(KEY_EXPANDED, state());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        boolean[] saved = savedInstanceState == null ? null : savedInstanceState.getBooleanArray(KEY_EXPANDED);
        if (saved != null && saved.length == groups.size()) {
            expanded = saved;
            notifyDataSetChanged();
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);
}
