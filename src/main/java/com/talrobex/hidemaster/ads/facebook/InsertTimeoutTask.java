/*
 * Runs on the loader's main-thread handler 25 seconds after an interstitial load starts, unless
 * the load's listener cancels it first. It clears insertLoading, sets insertTimedOut so a late
 * listener call skips the callback, reports failure once, and logs the failure with code 999.
 */
package com.talrobex.hidemaster.ads.facebook;

import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.framework.utils.LogUtils;

class InsertTimeoutTask extends FacebookAdLoader.TimeoutTask {
    final FacebookAdLoader adLoader;

    InsertTimeoutTask(FacebookAdLoader adLoader) {
        adLoader.super();
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        adLoader.insertLoading = false;
        adLoader.insertTimedOut = true;
        adLoader.handler.removeCallbacks(this);

        AdManager.invokeFailure(callback);

        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", adLoader.buildKey("fb_insert_failed"), String.valueOf(999), false);
        LogUtils.Logger.debug("AdMgr", adLoader.buildKey("fb_insert_failed") + " Error code: 999 internet timeout!");
    }
}
