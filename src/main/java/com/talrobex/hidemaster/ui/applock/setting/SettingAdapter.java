/*
 * Shows a flat list of SettingItem rows with SettingItemHolder, inflating item_app_lock_setting.
 * Row taps go to the inherited listener together with the row's position, item and holder.
 */
package com.talrobex.hidemaster.ui.applock.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.adapter.main.MainRecyclerAdapter;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.List;

public class SettingAdapter extends MainRecyclerAdapter<SettingItem, SettingItemHolder> {


	public SettingAdapter(Context context, List<SettingItem> items) {
		super(context);
		this.items = items;
	}

	@Override
	protected void onBindItemViewHolder(SettingItemHolder holder, final int relativePosition) {
		// A missing list or an out-of-range position binds nothing.
		if (items == null || relativePosition >= items.size()) {
			return;
		}
		final SettingItem item = items.get(relativePosition);
		holder.bind(item);
		// The listener is replaced on every bind, so the position it reports is the one from the
		// latest bind.
		holder.itemView.setOnClickListener(v -> {
			if (listener != null)
				listener.onItemClick(relativePosition, item, holder);
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	@Override
	public SettingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new SettingItemHolder(LayoutInflater.from(context).inflate(R.layout.item_app_lock_setting, parent, false));
	}

	@Override
	public void setItems(List<SettingItem> settingItems) {
		items = settingItems;
		notifyDataSetChanged();
	}
}
