/*
 * Runs on the loader's main-thread handler 25 seconds after a banner load starts, unless the
 * load's listener cancels it first. It clears bannerLoading, sets bannerTimedOut so a late
 * listener call skips the callback, reports failure once, drops the callback, and logs the failure
 * with code 999.
 */
package com.talrobex.hidemaster.ads.facebook;

import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.framework.utils.LogUtils;

class BannerTimeoutTask extends FacebookAdLoader.TimeoutTask {
    final FacebookAdLoader adLoader;

    BannerTimeoutTask(FacebookAdLoader adLoader) {
        adLoader.super();
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        adLoader.bannerLoading = false;
        adLoader.bannerTimedOut = true;
        adLoader.handler.removeCallbacks(this);

        AdManager.invokeFailure(callback);
        callback = null;

        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", adLoader.buildKey("fb_banner_failed"), String.valueOf(999), false);
        LogUtils.Logger.debug("AdMgr", adLoader.buildKey("fb_banner_failed") + " Error code: 999 internet timeout!");
    }
}
