/*
 * Runnable base holding a replaceable load callback, so a delayed timeout job can report failure
 * to whichever caller is currently waiting.
 */
package com.talrobex.hidemaster.ads.facebook;

import com.talrobex.hidemaster.ads.AdManager;

public abstract class LoadTimeoutTask implements Runnable {
    private AdManager.LoadCallback listener;

    public void setListener(AdManager.LoadCallback listener) {
        this.listener = listener;
    }

    public AdManager.LoadCallback getListener() {
        return listener;
    }
}
