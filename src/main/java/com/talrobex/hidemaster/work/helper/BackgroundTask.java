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
        ThreadUtils.runOnBackground(() -> onExecute(data));
    }

    public void cancel() {
        ThreadUtils.cancelTask(this);
    }
}
