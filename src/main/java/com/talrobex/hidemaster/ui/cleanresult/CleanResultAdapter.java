/*
 * Concrete clean-result adapter that fixes the value getViewType returns at construction. The base
 * class passes that value into each function-recommend holder it creates. Row holders come from
 * the base onCreateViewHolder, not from createViewHolder.
 */
package com.talrobex.hidemaster.ui.cleanresult;

import android.content.Context;
import android.view.ViewGroup;

import com.talrobex.hidemaster.work.listener.OnCleanResultItemClickListener;
import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

import java.util.List;

public class CleanResultAdapter extends BaseCleanResultAdapter {

    /**
     * Returned unchanged by getViewType for every holder the base adapter creates.
     */
    private int viewType;

    public CleanResultAdapter(List<ResultWrapper<? extends BaseCleanResultItemModel>> items, Context context, OnCleanResultItemClickListener listener, int viewType) {
        super(items, context, listener);
        this.viewType = viewType;
    }

    @Override
    protected int getViewType() {
        return viewType;
    }

    @Override
    protected BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Returns null; holders are built by the base class's onCreateViewHolder instead.
        return null;
    }
}
