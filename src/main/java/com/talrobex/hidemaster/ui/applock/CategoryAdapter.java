/*
 * Adapts a list of SettingGroup sections of apps to a sectioned list, with a CounterHolder header
 * per group and an AppItemHolder per app. The base adapter asks for each section's size and calls
 * the bind methods with a section index and a position within that section.
 */
package com.talrobex.hidemaster.ui.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.adapter.main.BaseSectionAdapter;
import com.talrobex.hidemaster.work.model.AppInfo;
import com.talrobex.hidemaster.work.model.SettingGroup;

import java.util.List;

public class CategoryAdapter extends BaseSectionAdapter<SettingGroup<AppInfo>, CounterHolder, AppItemHolder> {
    private Context context;
    /**
     * When false, every app checkbox is bound unchecked; when true, only apps whose lockState is 1
     * show as checked.
     */
    private boolean checkable = false;

    public CategoryAdapter(Context context, List<SettingGroup<AppInfo>> applications) {
        super(applications);
        this.context = context;
    }

    @Override
    public CounterHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new CounterHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_category, parent, false));
    }

    @Override
    protected AppItemHolder onCreateItemViewHolder(ViewGroup parent) {
        return new AppItemHolder(LayoutInflater.from(context).inflate(R.layout.main_item, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(CounterHolder holder, int section) {
        holder.bind(getSection(section));
    }

    @Override
    protected void onBindItemViewHolder(AppItemHolder holder, int section, int relativePosition, boolean isLastItem) {
        SettingGroup<AppInfo> model1 = items.get(section);
        // A section with a null or empty item list binds nothing, so the recycled holder keeps its
        // previous content.
        if (model1.items == null || model1.items.size() <= 0) {
            return;
        }
        AppInfo app = model1.items.get(relativePosition);
        holder.bind(app);
        holder.checkBox.setChecked(checkable && app.lockState == 1);
    }

    @Override
    protected int getSectionItemCount(SettingGroup<AppInfo> section) {
        return section.items.size();
    }

    /**
     * No refresh is triggered here; the new value applies only to rows bound afterwards.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
