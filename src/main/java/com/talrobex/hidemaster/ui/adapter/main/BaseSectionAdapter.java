/*
 * Flattens a list of sections into RecyclerView rows, each section giving one header row followed
 * by getSectionItemCount item rows. locate maps a flat position to a section index and a position
 * inside it, and getItemCount, getItemViewType and onBindViewHolder all go through it, so a
 * subclass only supplies counts, view holders and binding. The hook chains end in defaults that
 * throw for view holder creation, bind nothing and count zero items. A subclass must therefore
 * override one name in each creation chain and a count.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.work.listener.SettingItemChangeListener;
import com.talrobex.hidemaster.work.listener.SettingItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sections shown as rows: each section's header, then its items. Subclasses name the
 * hooks in one of three ways (header/item, category/setting, header/child); each default hands
 * on to the next name.
 */
public abstract class BaseSectionAdapter<S, H extends RecyclerView.ViewHolder, I extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Both the constructor and setGroups assign items and sections to the same list, which is kept
     * as passed rather than copied; null becomes an empty list.
     */
    protected List<S> items;
    protected List<S> sections;
    private OnChildClickListener childClickListener;
    private SettingItemClickListener settingItemClickListener;
    private SettingItemChangeListener settingItemChangeListener;

    public interface OnChildClickListener {
        void onChildClick(RecyclerView parent, View view, int group, int child);
    }

    public BaseSectionAdapter(List<S> data) {
        items = data == null ? new ArrayList<S>() : data;
        sections = items;
    }

    public void setGroups(List<S> data) {
        items = data == null ? new ArrayList<S>() : data;
        sections = items;
        notifyDataSetChanged();
    }

    public void setData(List<S> data) {
        setGroups(data);
    }

    /**
     * Only notifies; the layout is recomputed from the counts on each getItemCount and locate
     * call, so nothing is cached to rebuild.
     */
    protected void rebuildSections() {
        notifyDataSetChanged();
    }

    public S getSection(int section) {
        return items.get(section);
    }

    /**
     * Takes a section index, not a flat row position, and returns that section.
     */
    public S getItem(int section) {
        return getSection(section);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void setSettingItemClickListener(SettingItemClickListener listener) {
        settingItemClickListener = listener;
    }

    public void setSettingItemChangeListener(SettingItemChangeListener listener) {
        settingItemChangeListener = listener;
    }

    // ---- hooks, three vocabularies
    protected H onCreateHeaderViewHolder(ViewGroup parent) {
        return createCategoryViewHolder(parent);
    }

    protected H createCategoryViewHolder(ViewGroup parent) {
        // Reached only if neither header hook is overridden; a non-empty section list then fails
        // on its first header.
        throw new UnsupportedOperationException("no header view holder");
    }

    protected I onCreateItemViewHolder(ViewGroup parent) {
        return onCreateChildViewHolder(parent);
    }

    protected I onCreateChildViewHolder(ViewGroup parent) {
        return createSettingViewHolder(parent);
    }

    protected I createSettingViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException("no item view holder");
    }

    protected void onBindHeaderViewHolder(H holder, int section) {
        bindCategory(holder, section);
    }

    protected void bindCategory(H holder, int section) {
    }

    protected void onBindItemViewHolder(I holder, int section, int relativePosition, boolean isLastItem) {
        onBindChildViewHolder(holder, section, relativePosition, isLastItem);
    }

    protected void onBindChildViewHolder(I holder, int section, int relativePosition, boolean isLastItem) {
        bindSetting(holder, section, relativePosition, isLastItem);
    }

    protected void bindSetting(I holder, int section, int relativePosition, boolean isLastItem) {
    }

    protected int getSectionItemCount(S section) {
        return getChildCount(section);
    }

    protected int getChildCount(S section) {
        return getSettingCount(section);
    }

    protected int getSettingCount(S section) {
        // A zero count makes each section a lone header row.
        return 0;
    }

    // ---- flattening: {section, relative position}, -1 for the header
    private int[] locate(int position) {
        // With sections of 2 and 3 items, position 5 becomes {1, 1}: taking away the first header
        // and its 2 items leaves 2, and taking away the second header leaves 1.
        for (int s = 0; s < items.size(); s++) {
            if (position == 0) {
                return new int[]{s, -1};
            }
            position--;
            int count = getSectionItemCount(items.get(s));
            if (position < count) {
                return new int[]{s, position};
            }
            position -= count;
        }
        // Positions at or past getItemCount have no section.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (S s : items) {
            count += 1 + getSectionItemCount(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputed by walking the sections each time, so the cost grows with the section count.
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final int[] at = locate(position);
        if (at[1] < 0) {
            // The casts hold only while the header hooks return H and the item hooks return I,
            // matching the view types.
            onBindHeaderViewHolder((H) holder, at[0]);
            return;
        }
        // isLastItem lets item binding treat the final row of a section differently.
        boolean last = at[1] == getSectionItemCount(items.get(at[0])) - 1;
        onBindItemViewHolder((I) holder, at[0], at[1], last);
        // The listener captures the section and relative position from this bind, while the change
        // listener gets the adapter position at click time; every listener that is set fires, in
        // this order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView parent = (RecyclerView) v.getParent();
                if (childClickListener != null) {
                    childClickListener.onChildClick(parent, v, at[0], at[1]);
                }
                if (settingItemClickListener != null) {
                    settingItemClickListener.onItemClick(parent, holder, at[0], at[1]);
                }
                if (settingItemChangeListener != null) {
                    settingItemChangeListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
