/*
 * Backs a RecyclerView of clean-result rows, where each ResultWrapper's type field becomes the
 * row's view type. onCreateViewHolder builds a holder only for type 2, the function-recommend row.
 * Any other type is logged and gets null. onBindViewHolder gives each non-null holder the
 * adapter's click listener and then binds the wrapper with its position. Subclasses supply
 * getViewType, whose value is passed into the recommend holder's constructor.
 */
package com.talrobex.hidemaster.ui.cleanresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.listener.OnCleanResultItemClickListener;
import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.FunctionRecommendItemModel;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCleanResultAdapter extends RecyclerView.Adapter<BaseCleanResultAdapter.BaseViewHolder<? extends BaseCleanResultItemModel>> {

    protected Context context;
    /**
     * Held by reference and swapped whole by setItems; getItemCount treats null as an empty list.
     */
    protected List<ResultWrapper<? extends BaseCleanResultItemModel>> items = new ArrayList<>();
    protected OnCleanResultItemClickListener listener;
    private boolean isLoading = false;

    public BaseCleanResultAdapter(List<ResultWrapper<? extends BaseCleanResultItemModel>> items, Context context, OnCleanResultItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    /**
     * Replaces the list reference without copying, then redraws every row, since
     * notifyDataSetChanged carries no per-item change information.
     */
    public void setItems(List<ResultWrapper<? extends BaseCleanResultItemModel>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper's type drives holder creation; for example a wrapper with type 2 gets a
        // FunctionRecommendViewHolder.
        return items.get(position).type;
    }

    @Override
    public BaseViewHolder<? extends BaseCleanResultItemModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 2 yields a holder; every other type is logged and falls through to return
        // null.
        switch (viewType) {
            // function recommend item
            case 2:
                return createFunctionViewHolder(parent, viewType);
            default:
                LogUtils.Logger.info("type:" + viewType);
        }
        return null;
    }

    private BaseViewHolder<FunctionRecommendItemModel> createFunctionViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_clean_result_function_recommend, parent, false);
        // The second constructor argument is stored in the holder's position field, and here it
        // receives the subclass's getViewType() value.
        return new FunctionRecommendViewHolder(itemView, getViewType());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder<? extends BaseCleanResultItemModel> holder, int position) {
        if (holder == null) {
            return;
        }
        // The listener is attached before the wrapper check, so even a row with an empty wrapper
        // holds the current listener.
        holder.setListener(listener);
        ResultWrapper wrapper = items.get(position);
        // A null wrapper or null item skips binding, so a recycled holder keeps the content it
        // showed before.
        if (wrapper == null || wrapper.item == null) {
            return;
        }
        holder.bind(wrapper, position);
    }


    /**
     * Typed by the model it renders; the adapter calls setListener and then bind for each row.
     */
    public static abstract class BaseViewHolder<T extends BaseCleanResultItemModel> extends RecyclerView.ViewHolder {
        protected int position;
        protected OnCleanResultItemClickListener listener;

        public BaseViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
        }

        public void setListener(OnCleanResultItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Receives the whole wrapper and the adapter position, so implementations can pass both
         * back through the click listener.
         */
        public abstract void bind(ResultWrapper<T> item, int position);
    }

    protected abstract BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract int getViewType();

}
