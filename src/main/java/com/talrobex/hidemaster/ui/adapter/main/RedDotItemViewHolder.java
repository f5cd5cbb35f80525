/*
 * Fills a feature row with its name, icon, optional tag badge and optional red dot. The red dot
 * depends on both the item type and a stored setting read from LocalSettings at each bind.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.RedDotItemModel;

public class RedDotItemViewHolder extends RecyclerView.ViewHolder {
  private final ImageView titleImage;
    private final TextView nameView;
    private final ImageView tagBadge;
    private final ImageView redDot;

    public RedDotItemViewHolder(View itemView) {
        super(itemView);
        redDot = (ImageView) itemView.findViewById(R.id.red_dot);
        titleImage = (ImageView) itemView.findViewById(R.id.img_item_title);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        tagBadge = (ImageView) itemView.findViewById(R.id.img_item_tag_badge);
    }

    public void bind(RedDotItemModel model) {
        // The dot shows only for type 3 items while LocalSettings.isAppLockRedDot() is false.
        // Every other case hides it, so a recycled row never keeps a stale dot.
        if (model.type == 3 && !LocalSettings.isAppLockRedDot()) {
            redDot.setVisibility(View.VISIBLE);
        }else{
            redDot.setVisibility(View.GONE);
        }
        nameView.setText(model.name);
        titleImage.setImageResource(model.iconRes);
        // A tag icon resource of 0 means no badge. Any other value is loaded and made visible.
        if (model.getTagIconRes() != 0) {
            tagBadge.setImageResource(model.getTagIconRes());
            tagBadge.setVisibility(View.VISIBLE);
        } else {
            tagBadge.setVisibility(View.GONE);
        }
    }
}
