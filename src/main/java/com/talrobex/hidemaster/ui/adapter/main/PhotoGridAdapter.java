/*
 * Shows intruder photos in a grid, each cell with the photo and the time it was taken. The
 * constructor and setData copy the given list into the adapter's own list. Each cell is inflated
 * from intruder_selfie_item and filled from the SelfiePhoto at its position. A tap on a cell is
 * passed to a SettingItemChangeListener together with the cell's current position.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.listener.SettingItemChangeListener;
import com.talrobex.hidemaster.work.model.SelfiePhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of intruder photos with the time each was taken.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    private final Context context;
    /**
     * The adapter's own copy of the photos: setData clears it and refills it, so later changes to
     * the caller's list do not reach the grid until setData is called again.
     */
    private final List<SelfiePhoto> photos = new ArrayList<>();
    private SettingItemChangeListener listener;

    public PhotoGridAdapter(Context context, List<SelfiePhoto> photos) {
        this.context = context;
        setData(photos);
    }

    public void setData(List<SelfiePhoto> list) {
        photos.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SettingItemChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.intruder_selfie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        SelfiePhoto photo = photos.get(position);
        holder.photo.setImageDrawable(photo.drawable);
        holder.time.setText(photo.timeText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set after the cells are
                // bound.
                if (listener != null) {
                    // The position is read at tap time rather than bind time, so it matches the
                    // cell's place even after items have moved without a rebind.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
