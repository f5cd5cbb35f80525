package com.talrobex.hidemaster.work.helper;

import com.talrobex.framework.utils.ThreadUtils;

/**
 * 描述:后台线程
 */
public abstract class BackgroundTask<T> implements Runnable {

    public abstract void onExecute(T input);

    /**
     * Calls onExecute(data) on the main thread, as onExecute shows dialogs and starts activities;
     * run(), which subclasses supply, is what runs in the background.
     */
    public void postOnBackground(T data) {
        ThreadUtils.runOnUiThread(() -> onExecute(data));
    }

    public void cancel() {
        ThreadUtils.cancelTask(this);
    }
}
