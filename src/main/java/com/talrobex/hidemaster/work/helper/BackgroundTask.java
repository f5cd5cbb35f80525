package com.talrobex.hidemaster.work.helper;

import com.talrobex.framework.utils.ThreadUtils;

/**
 * 描述:后台线程
 */
public abstract class BackgroundTask<T> implements Runnable {

    public abstract void onExecute(T input);

    /**
     * Calls onExecute(data) on a background thread. Subclasses still supply run().
     */
    public void postOnBackground(T data) {
        // onExecute shows dialogs and starts activities, so it runs on the main thread.
        ThreadUtils.runOnUiThread(() -> onExecute(data));
    }

    public void start() {
        ThreadUtils.runOnBackground(this);
    }

    public void cancel() {
        ThreadUtils.cancelTask(this);
    }
}
