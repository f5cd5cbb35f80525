/*
 * Binds a list of MainAdvanceItemModel entries into rows inflated from main_advance_item. The
 * items, context and listener fields are inherited from MainRecyclerAdapter. Each bound row gets
 * its own click handler, which passes the position, model and holder to the listener.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.MainAdvanceItemModel;

import java.util.List;

public class MainAdvanceAdapter extends MainRecyclerAdapter<MainAdvanceItemModel, MainAdvanceViewHolder> {
    public MainAdvanceAdapter(Context context, List<MainAdvanceItemModel> mainAdvanceItems) {
        super(context);
        // The caller's list is kept by reference, not copied, so later changes to it show up on
        // the next bind.
        this.items = mainAdvanceItems;
    }


    @Override
    protected void onBindItemViewHolder(final MainAdvanceViewHolder holder, final int position) {
        // A null list or a position past the end leaves the holder as it was.
        if (items != null && items.size() > position) {
            final MainAdvanceItemModel item = items.get(position);
            // The flag is true only for the final row, for example position 4 of 5 items.
            holder.bind(item, position == items.size() - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position passed here is the index captured at bind time.
                        listener.onItemClick(position, item, holder);
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public MainAdvanceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView =
                LayoutInflater.from(context).inflate(R.layout.main_advance_item, viewGroup, false);
        return new MainAdvanceViewHolder(itemView);
    }
}
