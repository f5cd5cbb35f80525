package com.talrobex.hidemaster.work.listener;

import android.view.View;

import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

/** Tap on a card of the clean result list. */
public interface OnCleanResultItemClickListener {
    void onItemClick(View view, ResultWrapper wrapper, int position);
}
