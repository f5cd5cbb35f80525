/*
 * Adapts a list of setting groups to a sectioned RecyclerView through BaseSectionAdapter: each
 * group becomes a CategoryViewHolder header and each of its items a SettingViewHolder row. The
 * base class calls the create and bind methods, passing a group position and, for a setting, its
 * offset within that group.
 */
package com.talrobex.hidemaster.ui.settinglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.adapter.main.BaseSectionAdapter;
import com.talrobex.hidemaster.work.model.SettingGroup;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.List;

public class SettingsAdapter extends BaseSectionAdapter<SettingGroup<SettingItem>, CategoryViewHolder, SettingViewHolder> {
    private Context context;

    public SettingsAdapter(Context context, List<SettingGroup<SettingItem>> allData){
        super(allData);
        this.context = context;
    }

    public void updateData(List<SettingGroup<SettingItem>> data) {
        setData(data);
    }

    @Override
    protected CategoryViewHolder createCategoryViewHolder(ViewGroup parent) {
        // Inflated with the parent but not attached, so layout params come from the parent while
        // RecyclerView adds the view itself.
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_category, parent,false));
    }

    @Override
    protected SettingViewHolder createSettingViewHolder(ViewGroup parent) {
        return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_, parent,false));
    }

    @Override
    protected void bindCategory(CategoryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    protected void bindSetting(SettingViewHolder holder, int position, int offset, boolean isLast) {
        // offset indexes the group's settings, so it must lie in 0 to size - 1; isLast becomes the
        // footer flag that selects the footer background.
        holder.bind(getItem(position).settings.get(offset), isLast);
    }

    @Override
    protected int getSettingCount(SettingGroup<SettingItem> item) {
        // Gives 0 for a group with no settings.
        return item.settings.size();
    }
}
