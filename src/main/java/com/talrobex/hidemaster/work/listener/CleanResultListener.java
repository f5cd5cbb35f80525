package com.talrobex.hidemaster.work.listener;

import android.view.View;

import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

/** The result page's card listener; the adapter's onItemClick is its onCleanItemClick. */
public interface CleanResultListener extends OnCleanResultItemClickListener {
    void onCleanItemEvent(ResultWrapper wrapper, String actionType);

    void onCleanItemClick(View view, ResultWrapper wrapper, int position);

    @Override
    default void onItemClick(View view, ResultWrapper wrapper, int position) {
        onCleanItemClick(view, wrapper, position);
    }
}
