/*
 * Loads, caches and shows one AdMob app-open ad for a single placement, and reports each stage to
 * StatisticsManager under keys that end in this instance's suffix. load starts a request and a
 * ten-second timeout task. Whichever settles first, the SDK load callback or the timeout, resolves
 * the single stored listener. show then displays the cached ad on an Activity. The SDK callbacks
 * and the timeout share the fields appOpenAd, loadTime, loading, showing and timedOut, and
 * isAvailable reads appOpenAd and loadTime to decide whether the ad may be shown.
 */
package com.talrobex.hidemaster.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

/**
 * 开屏广告
 */
public class AppOpenAdManager {

    private AppOpenAd appOpenAd;
    /**
     * Time the cached ad arrived. It is reset to 0 once the ad is shown or fails, which makes
     * isAvailable false because the current time minus 0 is far more than four hours.
     */
    private long loadTime;
    private String posId;
    private boolean showing = false;
    private boolean loading = false;
    /**
     * Listener of the load in progress. Success, failure and timeout each call it and then set it
     * to null.
     */
    private AdManager.LoadCallback callback;
    /**
     * Set when the timeout fires so that late SDK callbacks skip stats and listener calls. A late
     * success still stores the ad and loadTime, so that ad can serve a later load or show.
     */
    private boolean timedOut = false;
    private String suffix;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.d("AdMgr", "admobx open ad is timeout " + posId);
            // Reports the timeout as a failure, with 999 where an SDK error code would go.
            StatisticsManager.getInstance().sendWithExtra(
                    "ad_preload_result",
                    statKey("admobx_a_open_ad_failed"),
                    "999",
                    false
            );
            timedOut = true;
            loadTime = 0;
            loading = false;
            if (callback != null) {
                callback.onFailed();
            }
            callback = null;
        }
    };

    /**
     * 开屏广告的构造函数
     *
     * @param suffix 统计key后缀
     * @param posId  广告位ID
     */
    public AppOpenAdManager(String suffix, String posId) {
        this.posId = posId;
        this.suffix = suffix;
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * 加载开屏广告
     *
     * @param context context上下文
     */
    public boolean load(Context context, AdManager.LoadCallback listener) {
        // An ad loaded less than four hours ago is reused: the listener succeeds at once and no
        // request is sent.
        if (isAvailable()) {
            Logger.d("AdMgr", "当前open ad is available " + posId);
            if (listener != null) {
                listener.onSuccess();
            }
            return true;
        }
        // A request is already in flight. This listener is not stored and will never be called;
        // only the first caller's listener is.
        if (loading) {
            Logger.d("AdMgr", String.format("posId: %s is loading, object: %s", posId, this.toString()));
            return false;
        }
        this.callback = listener;
        showing = false;
        loading = true;
        StatisticsManager.getInstance().sendWithExtra(
                "ad_preload_result",
                statKey("admobx_a_open_ad_loading"),
                posId,
                false
        );
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                super.onAppOpenAdLoaded(ad);
                Logger.d("AdMgr", "admobx open ad is onAppOpenAdLoaded " + posId);
                // Cancels the pending timeout so it cannot also report failure for this request.
                ThreadUtils.removeCallbacks(timeoutTask);
                loadTime = System.currentTimeMillis();
                loading = false;
                appOpenAd = ad;
                // After a timeout the caller has already been told of failure, so the ad is kept
                // but no success is reported.
                if (timedOut) {
                    return;
                }
                StatisticsManager.getInstance().sendWithExtra(
                        "ad_preload_result",
                        statKey("admobx_a_open_ad_done"),
                        posId,
                        false
                );
                if (callback != null) {
                    callback.onSuccess();
                }
                callback = null;
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                super.onAppOpenAdFailedToLoad(loadAdError);
                ThreadUtils.removeCallbacks(timeoutTask);
                if (timedOut) {
                    return;
                }
                // A null error is reported as unknown instead of dereferencing it.
                String errorCode = loadAdError == null ? "unknown" : String.valueOf(loadAdError.getCode());
                StatisticsManager.getInstance().sendWithExtra(
                        "ad_preload_result",
                        statKey("admobx_a_open_ad_failed"),
                        errorCode,
                        false
                );
                Logger.d("AdMgr", "admobx open ad is onAppOpenAdFailedToLoad" +
                        ",errorCode: " + errorCode + "; " + posId);
                loadTime = 0;
                loading = false;
                if (callback != null) {
                    callback.onFailed();
                }
                callback = null;
            }
        };
        Logger.d("AdMgr", "admob ready to load open ad, posId :" + posId);
        AdRequest request = buildRequest();
        // Requests a portrait ad with the application context; the result arrives through
        // loadCallback.
        AppOpenAd.load(context.getApplicationContext(), posId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        // 加载超时保护：10秒内未返回结果则按失败处理
        ThreadUtils.removeCallbacks(timeoutTask);
        ThreadUtils.postDelayed(timeoutTask, 10000L);
        // Cleared here so that an earlier request's timeout does not make this request's callbacks
        // skip their work.
        timedOut = false;
        Logger.d("AdMgr", "is test device: " + request.isTestDevice(context));
        // true means a request was started, not that an ad has loaded.
        return true;
    }


    /**
     * 展示开屏广告
     **/
    public boolean show(Context context, final String adKey) {
        //判断上下文是不是Activity
        if (!(context instanceof Activity)) {
            Logger.d("AdMgr", "admob open ad is must be called by activity");
            return false;
        }
        //广告不可用或正在展示时不再展示
        if (!isAvailable()) {
            Logger.d("AdMgr", "admob open ad is not available");
            return false;
        }
        if (showing) {
            Logger.d("AdMgr", "admob open ad is show");
            return false;
        }

        // Dismissal and show failure both drop the cached ad, so the next load fetches a new one.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.d("AdMgr", "admobx open ad is onAdDismissedFullScreenContent " + posId);
                // Only a dismissed ad records the last show time for adKey; a failed show does
                // not.
                AdConfigStore.setLastOpenAdShowTime(adKey, System.currentTimeMillis());
                appOpenAd = null;
                showing = false;
                loadTime = 0;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Logger.d("AdMgr", "admobx open ad is onAdFailedToShowFullScreenContent " + posId);
                showing = false;
                appOpenAd = null;
                loadTime = 0;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Logger.d("AdMgr", "admobx open ad is onAdShowedFullScreenContent " + posId);
                StatisticsManager.getInstance().sendWithExtra(
                        "ad_result",
                        statKey("admobx_a_open_ad_show"),
                        posId,
                        false
                );
                showing = true;
            }
        };
        Logger.d("AdMgr", "admob ready to show open ad");
        appOpenAd.show((Activity) context, fullScreenContentCallback);
        // Zeroing loadTime makes isAvailable false at once, so a second show before the SDK
        // callbacks arrive returns false instead of reusing this ad.
        loadTime = 0;
        return true;
    }

    private String statKey(String prefix) {
        // For example, prefix admobx_a_open_ad_done with suffix home gives
        // admobx_a_open_ad_done__home.
        return prefix + "__" + suffix;
    }

    /**
     * 检查开屏广告是否可用（加载后4小时内有效）
     */
    public boolean isAvailable() {
        // Four hours is 3600000 × 4 = 14,400,000 ms, so an ad loaded at time T is available until
        // just before T + 14,400,000.
        return appOpenAd != null && System.currentTimeMillis() - loadTime < (long) 3600000 * 4;
    }


}
