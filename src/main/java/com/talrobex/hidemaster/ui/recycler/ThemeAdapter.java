/*
 * Lists ThemeItem entries. Each row loads its thumbnail through Glide and shows a selection badge,
 * plus an ad label for packages that are not built in. The adapter copies the given list into its
 * own ArrayList. Each row's root layout tag holds the package name it last loaded. Rebinding the
 * same package then only refreshes the badge, while a different package triggers a full image
 * load. Tapping a row passes its position and item to the listener's removeTask.
 */
package com.talrobex.hidemaster.ui.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.contract.TaskContract;
import com.talrobex.hidemaster.work.model.ThemeItem;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    /**
     * This is a private copy, so later changes to the caller's list do not reach the adapter.
     */
    private List<ThemeItem> items = new ArrayList<>();
    /**
     * This may be null, in which case row taps are ignored.
     */
    private TaskContract.View2 listener;

    public ThemeAdapter(List<ThemeItem> items, TaskContract.View2 listener) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView stateBadge;
        private FrameLayout rootLayout;
        private TextView adLabel;

        public ThemeViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            stateBadge = view.findViewById(R.id.image_gallery_item_state);
            rootLayout = view.findViewById(R.id.image_gallery_root);
            adLabel = view.findViewById(R.id.tv_ad);
        }

        public void bind(final int position, final ThemeItem item) {
            Object tag = rootLayout.getTag();
            // Example: a recycled row tagged with package A and bound to package B takes this
            // branch and reloads. Rebound to A, it skips to the badge-only update.
            if (tag == null || !tag.equals(item.packageName)) {
                rootLayout.setTag(item.packageName);
                // A non-empty image URL takes priority over a local image resource. With neither,
                // the thumbnail and badge are cleared.
                if (!TextUtils.isEmpty(item.value)) {
                    Glide.with(thumbnail.getContext())
                            .load(item.value)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model,
                                                 Target<GlideDrawable> target,
                                                 boolean isFirstResource) {
                                    // The badge is set on failure as well as on success, so the
                                    // selection still shows when the image cannot load.
                                    stateBadge.setVisibility(
                                            item.selected ? View.VISIBLE : View.GONE);
                                    // Returning false lets Glide go on with its default handling
                                    // of the target, such as showing the placeholder.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model,
                                                 Target<GlideDrawable> target,
                                                 boolean isFromMemoryCache, boolean isFirstResource) {
                                    stateBadge.setVisibility(
                                            item.selected ? View.VISIBLE : View.GONE);
                                    return false;
                                }
                            })
                            .placeholder(R.drawable.img_theme_placeholder)
                            .into(thumbnail);
                } else if (item.iconRes != 0) {
                    Glide.with(thumbnail.getContext()).load(item.iconRes)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable,
                                              GlideAnimation<? super GlideDrawable> animation) {
                                    // This compares by reference. If the row's tag no longer holds
                                    // this item's package name object, the row was rebound while
                                    // loading and the late result is dropped.
                                    if (rootLayout.getTag() != item.packageName) {
                                        return;
                                    }
                                    stateBadge.setVisibility(
                                            item.selected ? View.VISIBLE : View.GONE);
                                    thumbnail.setImageDrawable(drawable);
                                }
                            });
                } else {
                    // Clearing cancels any pending Glide request on the thumbnail, so an earlier
                    // load cannot fill it later.
                    Glide.clear(thumbnail);
                    thumbnail.setImageDrawable(null);
                    stateBadge.setVisibility(View.GONE);
                }
                // The label is reset first and shown only for packages AppUtils does not report as
                // built in.
                adLabel.setVisibility(View.GONE);
                if (!AppUtils.isBuiltIn(item.packageName)) {
                    adLabel.setVisibility(View.VISIBLE);
                }
            } else {
                // If the package is unchanged, only the selection badge is updated, for example
                // after the selected item changes.
                stateBadge.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            }
            // A new listener is attached on every bind so that it captures the current position
            // and item.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.removeTask(position, item);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }



    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme, parent, false);
        return new ThemeAdapter.ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they move with the items. They are only used when stable ids
        // are turned on.
        return position;
    }
}
