/*
 * Wraps the MoPub SDK for one ad slot whose format (native, interstitial or banner) is fixed at
 * construction. The load methods and the insert and native show methods return early unless that
 * format matches. Loads run asynchronously: a per-format loading flag blocks overlapping requests,
 * and the SDK listener stores the result in a holder, clears the flag and reports through
 * AdManager callbacks. Show methods use a cached holder only while it is fresh and unshown, mark
 * it shown, and send statistics keyed by buildKey. Only banner loads have a timeout: a 15-second
 * main-thread task fails the callback early and keeps the late SDK result from calling it again.
 */
package com.talrobex.hidemaster.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdManager.LoadCallback;
import com.talrobex.hidemaster.ads.AdManager.ShowCallback;
import com.talrobex.hidemaster.ads.AdPolicy;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.util.ViewUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;

import java.util.concurrent.TimeUnit;

/**
 * MoPub 广告引用
 */

public class MoPubAdAdapter extends BaseAd {
    /**
     * Seconds a banner load may take before timeoutTask fails it; multiplied by 1000 when posted,
     * so 15 gives a 15000 ms delay.
     */
    private static final int TIMEOUT_SECONDS = 15;
    // 点击间隔时间
    private static final int CLICK_INTERVAL_MS = 3000;

    /**
     * Cached loaded ads, one holder per format; only the field matching format is ever assigned,
     * because each load method returns unless the format matches, and null means nothing loaded or
     * already destroyed.
     */
    private BannerAdHolder bannerAd;
    private InterstitialAdHolder interstitialAd;
    private NativeAdHolder nativeAd;

    /**
     * True from the start of an interstitial request until its loaded or failed callback;
     * loadInterstitial calls made meanwhile return without invoking their callback.
     */
    private boolean interstitialLoading = false;
    /**
     * Shared by the interstitial and banner click handlers to drop click reports within 3000 ms of
     * the last counted one; e.g. clicks at 10000, 12000 and 13500 ms report at 10000 and 13500
     * only, since 12000 - 10000 is not over 3000.
     */
    private long lastClickTime = 0;

    /**
     * Set while a MoPubNative request is in flight; native loads have no timeout, so only
     * onNativeFail or onNativeLoad clears it.
     */
    private boolean nativeLoading = false;

    /**
     * Cleared by whichever runs first: the banner listener or timeoutTask.
     */
    private boolean bannerLoading = false;

    /**
     * Forwards format, unit id and scene plus the constant "1004" to BaseAd; format decides which
     * load and show paths this instance serves.
     */
    public MoPubAdAdapter(AdType format, String adUnitId, String scene) {
        super(format, adUnitId, scene, "1004");
    }

    /**
     * Shows the cached interstitial only when isInsertReady holds, then marks it shown so
     * InterstitialAdHolder.isFresh turns false and the same ad cannot be shown again; returns
     * whether it showed.
     */
    private boolean showInterstitialIfReady() {
        if (isInsertReady()) {
            interstitialAd.get().show();
            interstitialAd.shown = true;
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_insert_show"), adUnitId
                    , false);
            LogUtils.e("AdMgr", buildKey("mopub_insert_show"));
            return true;
        }
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return null != bannerAd && bannerAd.isFresh();
    }

    /**
     * Requires a holder that passes InterstitialAdHolder.isFresh: loaded under 55 minutes ago and
     * not yet shown.
     */
    @Override
    public boolean isInsertReady() {
        return null != interstitialAd && interstitialAd.isFresh();
    }

    @Override
    public boolean isNativeReady() {
        return null != nativeAd && nativeAd.isFresh();
    }

    /**
     * Starts one MoPubNative request unless the format differs or one is already running. An
     * unshown cached ad that is still fresh is reused by reporting success at once; a stale
     * unshown one is destroyed first. A shown ad is left in place until onNativeLoad stores the
     * new holder over it.
     */
    @Override
    public void loadNative(Context context, LoadCallback callback) {
        if (format != AdType.NATIVE) {
            return;
        }
        //有加载中了
        if (nativeLoading) {
            // Returns without touching callback, so the caller of an overlapping load gets no
            // result.
            return;
        }
        if ((null != nativeAd) && !nativeAd.shown) {
            if (nativeAd.isFresh()) {
                //之前的可用
                AdManager.invokeSuccess(callback);
                return;
            } else {
                nativeAd.destroy();
                LogUtils.e("AdMgr", "destroy last timeout mopub native ad before start load");
            }
        }
        //正式开始加载
        nativeLoading = true;
        AdPolicy.logPolicySkip(scene, "start load MoPub Native");
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_native_loading"), this.adUnitId, false);
        MoPubNative moPubNative = new MoPubNative(context, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                nativeLoading = false;
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_native_failed"), String.valueOf
                        (nativeErrorCode.getIntCode()), false);
                LogUtils.e("AdMgr", buildKey("mopub_native_failed") + nativeErrorCode.toString() + " Error Code:" + String.valueOf(nativeErrorCode
                        .getIntCode()) + " AdId=" + adUnitId);
                AdManager.invokeFailure(callback);
            }

            @Override
            public void onNativeLoad(NativeAd nativeAdT) {
                // Replaces any previous holder without destroying it; a stale unshown ad was
                // already destroyed in loadNative before the request.
                nativeAd = new NativeAdHolder(nativeAdT);
                nativeLoading = false;
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_native_done"), adUnitId, false);
                LogUtils.e("AdMgr", buildKey("mopub_native_done") + " posId=" + adUnitId);
                AdManager.invokeSuccess(callback);
            }
        });
        // Renderers are attached before makeRequest so they are in place when the response
        // arrives.
        registerRenderers(moPubNative);
        moPubNative.makeRequest();
    }

    /**
     * Registers three renderers, each bound to its own layout: one for Facebook-mediated ads, one
     * for Pangle, and a static MoPub renderer; all three reuse the same view id names for title,
     * body, icon and call to action.
     */
    private void registerRenderers(MoPubNative moPubNative) {

        ViewBinder moPubViewBinder = new ViewBinder.Builder(R.layout.mopub_native_ad_layout)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_body)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_ad_icon)
                .callToActionId(R.id.native_ad_call_to_action)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(moPubViewBinder);
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.mopub_fb_native).titleId
                (R.id.native_ad_title).textId(R.id.native_ad_body).mediaViewId(R.id.native_ad_media).adIconViewId(R.id.native_ad_icon).callToActionId(R
                .id.native_ad_call_to_action).adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout).build());
        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(new PangleAdViewBinder.Builder(R.layout.mopub_pangle_native).callToActionId(R.id
                .native_ad_call_to_action).decriptionTextId(R.id.native_ad_body).iconImageId(R.id.native_ad_icon).titleId(R.id.native_ad_title)
                .mediaViewIdId(R.id.native_main_image).build());

        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(pangleAdRenderer);
        moPubNative.registerAdRenderer(adRenderer);

    }

    @Override
    public boolean isOpenAdReady(Context context) {
        return false;
    }

    /**
     * Loads one interstitial into interstitialAd. A wrong format or an in-flight load returns
     * without calling callback; a fresh cached ad reports success immediately. context must be an
     * Activity, because MoPubInterstitial is built from it; a null or destroyed one ends the call
     * with no callback.
     */
    @Override
    public void loadInterstitial(Context context, LoadCallback callback) {
        if (format != AdType.INSERT) {
            LogUtils.e("AdMgr", "preLoad mopub 已经在加载:" + scene);
            return;
        }
        //有加载中了
        if (interstitialLoading) {
            LogUtils.e("AdMgr", "preLoad mopub 已经在加载:" + scene);
            return;
        }
        if (null != interstitialAd && interstitialAd.isFresh()) {
            //这是已经有可用数据，就不再加载了
            LogUtils.e("AdMgr", "preLoad mopub 已经有加载完成没显示");
            AdManager.invokeSuccess(callback);
            return;
        }
        // null short-circuits before the cast, so the Activity cast only runs on a non-null
        // context.
        if (null == context || ((Activity) context).isDestroyed()) {
            LogUtils.e("AdMgr", "preLoad mopub activity is null or destroyed");
            return;
        }
        //正式开始加载
        interstitialLoading = true;
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_insert_loading"), this.adUnitId, false);
        LogUtils.e("AdMgr", buildKey("mopub_insert_loading"));
        MoPubInterstitial mopubInterstitial = new MoPubInterstitial((Activity) context, this.adUnitId);
        mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // A different interstitial still cached here is one that failed isFresh (shown, or
                // 55 minutes old); it is destroyed before being replaced.
                if (null != interstitialAd && interstitialAd.get() != mopubInterstitial) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAdHolder(mopubInterstitial);
                interstitialLoading = false;
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_insert_done"), adUnitId, false);
                LogUtils.e("AdMgr", buildKey("mopub_insert_done"));
                AdManager.invokeSuccess(callback);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The failed instance is destroyed at once, and interstitialAd keeps whatever it
                // held before.
                mopubInterstitial.destroy();
                interstitialLoading = false;
                // With a null errorCode the statistics event is skipped and the log gets an empty
                // message.
                if (errorCode != null) {
                    StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_insert_failed"),
                            String.valueOf(errorCode), false);
                }
                String msg = errorCode != null ? errorCode.toString() : "";
                LogUtils.e("AdMgr", buildKey("mopub_insert_failed") + " errMsg=" + msg);
                AdManager.invokeFailure(callback);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                LogUtils.e("AdMgr", "===MoPub onInterstitialShown====");
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                LogUtils.e("AdMgr", "onInterstitialClicked");
                long current2 = System.currentTimeMillis();
                if ((current2 - lastClickTime) > CLICK_INTERVAL_MS) {
                    lastClickTime = current2;
                    StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_insert_click"), adUnitId, false);
                    LogUtils.e("AdMgr", buildKey("mopub_insert_click"));
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                LogUtils.e("AdMgr", "===MoPub onInterstitialDismissed====");
                //关闭的时候更新当前时间
                recordShowTime();
            }
        });
        mopubInterstitial.load();
    }

    @Override
    public boolean showOpenAd(Context context, boolean isSplash) {
        return false;
    }

    @Override
    public boolean showOpenAdWithCallback(Context context, LoadCallback callback) {
        if (null != callback) {
            callback.onFailed();
        }
        return false;
    }

    /**
     * Inflates a MoPubView, starts loading with autorefresh on, and arms timeoutTask for
     * TIMEOUT_SECONDS. Unlike the other loaders, a fresh unshown banner returns without invoking
     * callback, and an already shown banner does not block a new load.
     */
    @Override
    public void loadBanner(Context context, LoadCallback callback) {
        if (format != AdType.BANNER) {
            return;
        }
        //有加载中了
        if (bannerLoading) {
            return;
        }
        if (null != bannerAd && !bannerAd.shown) {
            if (bannerAd.isFresh()) {
                //这是已经有可用数据，就不再加载了
                LogUtils.e("AdMgr", "MoPub banner已经加载了，没有显示");
                return;
            } else {
                bannerAd.destroy();
                LogUtils.e("AdMgr", "destroy last timeout admob native ad before start load");
            }
        }
        // Reset for this attempt so the listener reports normally unless this attempt's own
        // timeout fires.
        bannerTimedOut = false;
        bannerLoading = true;
        // Inflated with no parent; showBannerAd attaches it to a container later.
        MoPubView moPubView = (MoPubView) LayoutInflater.from(context).inflate(R.layout.mopub_ad_banner, null);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.setAdUnitId(adUnitId);
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_banner_loading"), this.adUnitId,
                false);
        LogUtils.e("AdMgr", buildKey("mopub_banner_loading") + " AdId=" + adUnitId);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView view) {
                // Cancels the pending timeout and drops its callback reference so it cannot fire
                // for this load.
                handler.removeCallbacks(timeoutTask);
                timeoutTask.setListener(null);
                bannerLoading = false;
                // If the reported view is the one already cached, the destroy is skipped and only
                // the holder is replaced.
                if (null != bannerAd && bannerAd.get() != moPubView) {
                    bannerAd.destroy();
                }
                bannerAd = new BannerAdHolder(moPubView);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_banner_done"), adUnitId,
                        false);
                LogUtils.e("AdMgr", buildKey("mopub_banner_done") + " posId=" + adUnitId);
                // After a timeout the callback already received failure, so the banner is cached
                // without reporting and can still be shown later.
                if (!bannerTimedOut) {
                    AdManager.invokeSuccess(callback);
                }
            }

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                bannerLoading = false;
                handler.removeCallbacks(timeoutTask);
                timeoutTask.setListener(null);
                // Success cancels the timeout, so bannerTimedOut is true only when timeoutTask ran
                // first and already sent the 999 failure event.
                if (!bannerTimedOut) {
                    //只有不超时了才上报，超时的时候已经上报了
                    StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("mopub_banner_failed"), String
                            .valueOf(errorCode), false);
                    LogUtils.e("AdMgr", buildKey("mopub_banner_failed") + " AdID=" + adUnitId);
                }
                // The view is destroyed whether or not the attempt timed out; bannerAd is left
                // unchanged.
                moPubView.destroy();
                if (!bannerTimedOut) {
                    AdManager.invokeFailure(callback);
                }
            }

            @Override
            public void onBannerClicked(MoPubView view) {
                LogUtils.e("AdMgr", "onBannerClicked 点击了 AdID=" + adUnitId);
                long current2 = System.currentTimeMillis();
                if ((current2 - lastClickTime) > CLICK_INTERVAL_MS) {
                    LogUtils.e("AdMgr", buildKey("mopub_banner_click"), view);
                    StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_banner_click"), adUnitId, false);
                    lastClickTime = current2;
                }
            }

            @Override
            public void onBannerExpanded(MoPubView view) {

            }

            @Override
            public void onBannerCollapsed(MoPubView view) {

            }
        });
        moPubView.setAutorefreshEnabled(true);

        moPubView.loadAd();
        // Binds the shared timeout task to this caller; both banner callbacks remove it and clear
        // this listener.
        timeoutTask.setListener(callback);
        // 15 * 1000 = 15000 ms, run on the main looper.
        handler.postDelayed(timeoutTask, TIMEOUT_SECONDS * 1000);

    }

    /**
     * Main-looper handler, so timeoutTask runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by timeoutTask; tells the banner listener that callback already got failure, so a late
     * result must not call it again.
     */
    private boolean bannerTimedOut = false;
    /**
     * One shared instance reused by every banner load; its listener is the pending caller's
     * callback, or null once settled.
     */
    private LoadTimeoutTask timeoutTask = new LoadTimeoutTask() {
        @Override
        public void run() {
            // Frees the loading flag so a new loadBanner may start, even though the SDK view may
            // still deliver a result later.
            bannerLoading = false;
            bannerTimedOut = true;
            // Drops any further queued copy of this task.
            handler.removeCallbacks(this);
            // The listener is read before being cleared so the failure goes to the caller of the
            // timed-out load.
            AdManager.invokeFailure(getListener());
            setListener(null);
            // Reports the timeout with code 999, matching the log line below.
            reportEvent("ad_preload_result", "mopub_banner_failed", String.valueOf(999));
            LogUtils.e("AdMgr", buildKey("mopub_banner_failed") + " Error code: 999 internet timeout!");
        }
    };

    @Override
    public boolean showInsertAd(Context context) {
        if (format != AdType.INSERT) {
            return false;
        }
        if (showInterstitialIfReady()) {
            recordShowTime();
            return true;
        }
        return false;
    }

    @Override
    public boolean showNativeAd(Context context, View nativeAdContainer, boolean useCache, ShowCallback callback) {
        if (format != AdType.NATIVE) {
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
        if (bindNativeAd(context, nativeAdContainer)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return true;
        }
        if (callback != null) {
            callback.onFailed();
        }
        return false;
    }

    @Override
    public boolean showBannerAd(Context context, ViewGroup bannerAdContainer, ShowCallback callback) {
        if (isBannerReady() && !bannerAd.shown) {
            bannerAd.shown = true;
            bannerAdContainer.removeAllViews();
            // A view can have only one parent, so it is detached before addView; addView would
            // throw otherwise.
            ViewUtils.removeFromParent(bannerAd.get());
            bannerAdContainer.addView(bannerAd.get());
            if (callback != null) {
                callback.onSuccess();
            }
            LogUtils.e("AdMgr", buildKey("mopub_banner_show"));
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_banner_show"), adUnitId,
                    false);
            return true;
        }

        return false;
    }


    /**
     * Renders the cached NativeAd through AdapterHelper. When container is a ViewGroup, the view
     * replaces its children and the ad is marked shown. Otherwise a new FrameLayout serves only as
     * render parent, nothing is attached, and the ad stays unshown and reusable.
     */
    public boolean bindNativeAd(Context context, View container) {
        if (isNativeReady()) {
            NativeAd.MoPubNativeEventListener moPubNativeEventListener = new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    LogUtils.e("AdMgr", "mopub native ad impressed.");
                }

                @Override
                public void onClick(View view) {
                    LogUtils.e("AdMgr", buildKey("mopub_native_click"));
                    StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_native_click"), adUnitId, false);

                }
            };
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 2);
            ViewGroup adContainer = null;
            if (container instanceof ViewGroup) {
                adContainer = (ViewGroup) container;
            } else {
                adContainer = new FrameLayout(container != null ? container.getContext() : context);
            }
            View adView = adapterHelper.getAdView(null, adContainer, nativeAd.get(), new ViewBinder.Builder(0).build());
            // Only clicks reach statistics; impressions are only logged, and the show event is
            // sent below when the view is attached.
            nativeAd.get().setMoPubNativeEventListener(moPubNativeEventListener);
            if (container instanceof ViewGroup) {
                nativeAd.shown = true;
                LogUtils.e("AdMgr", buildKey("mopub_native_show"));
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("mopub_native_show"), adUnitId,
                        false);
                ViewGroup group = (ViewGroup) container;
                group.removeAllViews();
                ViewUtils.removeFromParent(adView);
                group.addView(adView);
            } else {
                LogUtils.w("AdMgr", "mopub native ad failed to show. Ad container is null or not a ViewGroup.");
            }
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        if (null != interstitialAd) {
            destroyInsertLog();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void destroyAll() {
        if (null != nativeAd) {
            destroyNativeLog();
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void destroyBanner() {
        if (null != bannerAd) {
            destroyBannerLog();
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * destroy nulls value after releasing the view, so a second destroy does nothing; the other
     * two holders follow the same rule.
     */
    private static class BannerAdHolder extends CachedAd<MoPubView> {
        public BannerAdHolder(MoPubView bannerAd) {
            super(bannerAd);
        }

        @Override
        public void destroy() {
            if (null != value) {
                value.destroy();
                value = null;
            }
        }
    }

    /**
     * Freshness means under 55 minutes since loadTime and not shown; e.g. an ad loaded at minute 0
     * is usable until just before minute 55, or until showInterstitialIfReady sets shown.
     */
    private static class InterstitialAdHolder extends CachedAd<MoPubInterstitial> {
        public InterstitialAdHolder(MoPubInterstitial interstitialAd) {
            super(interstitialAd);
        }

        @Override
        public void destroy() {
            if (null != value) {
                value.destroy();
                value = null;
            }
        }

        @Override
        public boolean isFresh() {
            return (System.currentTimeMillis() - loadTime) < TimeUnit.MINUTES.toMillis(55) && !shown;
        }
    }

    /**
     * Freshness comes from CachedAd.isFresh.
     */
    private static class NativeAdHolder extends CachedAd<NativeAd> {
        public NativeAdHolder(NativeAd nativeAd) {
            super(nativeAd);
        }

        @Override
        public void destroy() {
            if (null != value) {
                value.destroy();
                value = null;
            }
        }
    }
}
