/*
 * Backs one grid page with its slice of share targets and draws each cell's name and icon, reusing
 * recycled cell views through a view holder.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.utils.RomUtils;
import com.talrobex.hidemaster.R;

import java.util.ArrayList;
import java.util.List;

public class GridPageAdapter extends BaseAdapter {
    private List<ShareTarget> items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Copies the half-open slice [page*4, page*4+4) clipped to the list size: with 10 items, page
     * 2 holds indices 8 and 9 only, and a page past the end is left empty.
     */
    public GridPageAdapter(List<ShareTarget> items, int pageNumber) {
        int from = pageNumber * FeedbackPagerAdapter.ITEMS_PER_PAGE;
        int to = from + FeedbackPagerAdapter.ITEMS_PER_PAGE;
        for (int i = from; i < items.size() && i < to; ++i) {
            this.items.add(items.get(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, so item ids cannot tell cells apart.
        return 0;
    }

    /**
     * A recycled convertView brings its holder in the tag. The inflater is created lazily from the
     * parent's context, and inflating with a null root ignores the item root's layout params.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareTarget item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = inflater.inflate(R.layout.item_mail_feedback, null);
            holder = new ViewHolder();
            holder.appName = convertView.findViewById(R.id.app_name);
            holder.appIcon = convertView.findViewById(R.id.app_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.appName.setText(item.label);
        holder.appIcon.setImageDrawable(item.icon);
        // The 12-pixel padding (raw pixels, not dp) applies only on a special ROM to a flagged
        // item. The else branch resets it to 0 because a recycled view may still carry padding
        // from an earlier cell.
        if (RomUtils.isSpecialRom() && item.needsIconPadding) {
            holder.appIcon.setPadding(12, 12, 12, 12);
        } else {
            holder.appIcon.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView appIcon;
        TextView appName;
    }
}
