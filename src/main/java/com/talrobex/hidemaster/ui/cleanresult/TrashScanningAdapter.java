/*
 * Lists scan-progress rows, one for each CleanItemBase, with a single layout. Each row shows the
 * item's icon and title. A checked item shows a spinning loading icon and hides its size. An
 * unchecked item stops the spin and shows its size text. The list is held by reference, so callers
 * must notify the adapter after changing it.
 */
package com.talrobex.hidemaster.ui.cleanresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.clean.CleanItemBase;

import java.util.List;

public class TrashScanningAdapter extends RecyclerView.Adapter<TrashScanningAdapter.ScanningViewHolder> {
    /**
     * Not copied; getItemCount treats null as an empty list.
     */
    private List<CleanItemBase> items;

    public TrashScanningAdapter(List<CleanItemBase> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanningViewHolder holder, int position) {
        // Every position uses the same holder type, so binding reduces to passing the item to the
        // holder.
        CleanItemBase item = items.get(position);
        holder.bind(item);
    }


    @NonNull
    @Override
    public ScanningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_clear_scanning, parent, false);
        return new ScanningViewHolder(v);
    }

    public static class ScanningViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final ImageView loadingIcon;
        private final TextView sizeText;

        public ScanningViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ic_logo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            loadingIcon = (ImageView) itemView.findViewById(R.id.iv_loading);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        }

        public void bind(CleanItemBase item) {
            icon.setImageResource(item.iconRes);
            title.setText(item.textRes);
            // While checked, the size text is hidden and the loading icon spins.
            if (item.checked) {
                sizeText.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);
                // A fresh rotation is loaded and started on each bind of a checked item.
                Animation animation = AnimationUtils.loadAnimation(loadingIcon.getContext(), R.anim.common_loading_rotate);
                loadingIcon.startAnimation(animation);
            } else {
                // Clearing the animation matters because a recycled holder may still be spinning
                // from the checked item it showed before.
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(View.GONE);
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(item.text);
            }
        }
    }

}
