/*
 * Loads, caches and shows Facebook Audience Network ads of the one format fixed at construction:
 * interstitial, native or banner. Each load sets a loading flag, starts the SDK load and posts a
 * 25-second timeout task on the main-thread handler. Whichever finishes first, the SDK listener or
 * the timeout, clears the flag; the timed-out flag stops a late listener from invoking the
 * callback a second time. Loaded ads sit in holders that record load time and shown state. Show
 * methods bind the held ad into the caller's views and mark it shown, and destroy methods release
 * the shown ones.
 */
package com.talrobex.hidemaster.ads.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdManager.LoadCallback;
import com.talrobex.hidemaster.ads.AdManager.ShowCallback;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FacebookAdLoader extends BaseAd {
    /**
     * Load timeout, multiplied by 1000 when posted: 25 seconds becomes a 25000 ms delay.
     */
    private static final int TIMEOUT_SECONDS = 25;

    /**
     * Current ad of each format. Each load method returns early for any other format, so only the
     * holder that matches format is ever filled.
     */
    private InterstitialHolder insertAd;
    private NativeHolder nativeAd;
    private BannerHolder bannerAd;

    /**
     * The loading flag blocks a second load while one is in flight. The timed-out flag is set by
     * the timeout task and cleared at the start of each load, and the listener checks it before
     * calling back.
     */
    boolean insertLoading = false;
    boolean insertTimedOut = false;

    boolean nativeTimedOut = false;
    boolean bannerTimedOut = false;

    /**
     * Bound to the main looper, so timeout tasks run on the main thread; removeCallbacks with the
     * same task object cancels a pending post.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    boolean nativeLoading = false;
    boolean bannerLoading = false;
    /**
     * A native ad that was already shown when a newer one loaded. It is kept alive until the newer
     * one is bound into the view, then destroyed.
     */
    private NativeHolder lastNativeAd;

    public FacebookAdLoader(AdType format, String posId, String scene) {
        super(format, posId, scene, "1001");
    }

    /**
     * 展示广告
     */
    private boolean showInsertAd() {
        // Requires a held ad younger than 30 minutes; marking it shown makes isInsertReady false
        // and lets reset or the dismiss listener destroy it.
        if (insertAd != null && insertAd.isValid()) {
            insertAd.getAd().show();
            insertAd.shown = true;
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_insert_show"), adUnitId, false);
            LogUtils.Logger.debug("AdMgr", buildKey("fb_insert_show") + " posId=" + adUnitId);
            return true;
        }
        return false;
    }


    /**
     * Destroy the previously used NativeAd
     */
    public void destroyPreloadedNative() {
        if (lastNativeAd != null) {
            LogUtils.Logger.debug("AdMgr", "Destroy Last NativeAd=" + nativeAd);
            lastNativeAd.destroy();
            lastNativeAd = null;
        }
    }

    @Override
    public boolean isInsertReady() {
        // ad is cached
        return insertAd != null && insertAd.isValid() && !insertAd.shown;
    }

    @Override
    public boolean isNativeReady() {
        // Checks only age (55 minutes), so an ad already shown still counts as ready; loadNative
        // adds its own unshown check for its shortcut.
        return nativeAd != null && nativeAd.isValid();
    }

    @Override
    public void destroyAll() {
        // destroy pre-loaded native ad
        destroyPreloadedNative();

        // destroy shown native ad
        if (nativeAd != null && nativeAd.shown) {
            // An unshown native ad is left alone so it can still be shown later.
            LogUtils.Logger.debug("AdMgr", "NativeAd is Shown=true destroyNativeAd=" + nativeAd);
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    @Override
    public void loadNative(Context context, LoadCallback callback) {
        // A wrong format reports failure at once, whereas loadInterstitial and loadBanner return
        // without calling back.
        if (format != AdType.NATIVE) {
            AdManager.invokeFailure(callback);
            return;
        }

        // The callback of this second call is never invoked; the timeout task keeps the callback
        // of the load already running.
        if (nativeLoading) {
            return;
        }

        if (nativeAd != null && nativeAd.isValid() && !nativeAd.shown) {
            // Already Pre-downloaded the ad, don't need to re-download
            AdManager.invokeSuccess(callback);
            return;
        }

        // Both flags are set before the SDK call so a repeat call during the load returns at the
        // check above.
        nativeLoading = true;
        nativeTimedOut = false;

        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_native_loading"), adUnitId, false);

        // A fresh SDK ad object is created for every load.
        final NativeAd newAd = new com.facebook.ads.NativeAd(context, adUnitId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                nativeLoading = false;
                // Cancels the pending timeout. If the timeout has already fired, it has reported
                // the failure, so nothing more is reported here.
                handler.removeCallbacks(nativeTimeoutTask);

                if (!nativeTimedOut) {
                    StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_native_failed"), String.valueOf(adError.getErrorCode()), false);
                    LogUtils.Logger.debug("AdMgr fb native load failed ", buildKey("fb_native_failed") + adError.getErrorMessage() + " Error Code:" + String.valueOf(adError.getErrorCode()) + " AdId=" + adUnitId);
                    AdManager.invokeFailure(callback);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeLoading = false;
                handler.removeCallbacks(nativeTimeoutTask);
                if (newAd != null) {
                    // Clears any view registration on the freshly loaded ad before it is stored.
                    newAd.unregisterView();
                }
                // keep the previous ad so it can be destroyed later; an unshown one was never
                // bound and is destroyed now
                if (nativeAd != null && !nativeAd.shown) {
                    nativeAd.destroy();
                } else {
                    lastNativeAd = nativeAd;
                }
                // A new holder starts unshown with its load time set to now, which restarts the
                // 55-minute validity window.
                nativeAd = new NativeHolder(newAd, false);

                // Sends a broadcast whose action is the ad unit ID, so receivers listening for
                // that action learn that a new native ad is stored.
                Intent intent = new Intent();
                intent.setAction(adUnitId);
                AppContext.getContext().sendBroadcast(intent);

                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_native_done"), adUnitId, false);
                LogUtils.Logger.debug("AdMgr fb native load success ", buildKey("fb_native_done") + " posId=" + adUnitId);

                // A load that finishes after the timeout still stores the ad, but the callback is
                // skipped because the timeout task already reported failure.
                if (!nativeTimedOut) {
                    AdManager.invokeSuccess(callback);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.Logger.debug("AdMgr", buildKey("fb_native_click"));
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_native_click"), adUnitId, false);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        try {
            // If loadAd throws, the timeout is never posted and the catch below reports failure
            // instead.
            newAd.loadAd(newAd.buildLoadAdConfig().withAdListener(listener).build());
            // A single task object is shared by all native loads. Because nativeLoading allows
            // only one load at a time, the callback stored here belongs to the current load.
            nativeTimeoutTask.setCallback(callback);
            handler.postDelayed(nativeTimeoutTask, TIMEOUT_SECONDS * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            nativeLoading = false;
            AdManager.invokeFailure(callback);
        }
    }

    @Override
    public boolean isBannerReady() {
        return bannerAd != null && bannerAd.isValid();
    }

    @Override
    public boolean showInsertAd(Context context) {
        if (format != AdType.INSERT) {
            return false;
        }
        if (showInsertAd()) {
            // The show time is recorded only after a successful show.
            recordShowTime();
            return true;
        }
        return false;
    }

    @Override
    public boolean showOpenAd(Context context, boolean async) {
        // This loader has no open ads. Both open-ad methods return false, and the callback variant
        // below also reports failure at once.
        return false;
    }

    @Override
    public boolean isOpenAdReady(Context context) {
        return false;
    }

    @Override
    public void loadInterstitial(Context context, LoadCallback callback) {
        // The interstitial is created with the application context rather than the context that
        // was passed in.
        Context appContext = context.getApplicationContext();
        if (format != AdType.INSERT) {
            // These early returns never invoke the callback. Callers must not wait on it for a
            // wrong format or a load in flight.
            return;
        }
        if (insertLoading) {
            return;
        }

        // Returns early when an unshown interstitial younger than 30 minutes is already held.
        if (isInsertReady()) {
            AdManager.invokeSuccess(callback);
            return;
        }

        insertLoading = true;
        insertTimedOut = false;

        LogUtils.Logger.debug("AdMgr", buildKey("fb_insert_loading") + " posId=" + adUnitId);
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_insert_loading"), adUnitId, false);

        final InterstitialAd interstitial = new InterstitialAd(appContext, adUnitId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                LogUtils.Logger.debug("AdMgr", "onInterstitialDismissed " + scene);
                // When a newer interstitial has replaced the holder since this one loaded, the
                // dismissed one is destroyed directly. Otherwise reset destroys the holder's shown
                // ad and clears it.
                if (insertAd != null && insertAd.getAd() != interstitial) {
                    interstitial.destroy();
                } else {
                    reset();
                }
                // Only the private-browser scene announces the close with a broadcast.
                if (TextUtils.equals(scene, AdSceneKeys.privateBrowserInsert)) {
                    Intent intent = new Intent();
                    intent.setAction("insert_ad_close_broadcast");
                    AppContext.getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                insertLoading = false;
                handler.removeCallbacks(insertTimeoutTask);
                // A failed interstitial is destroyed at once because it is never stored.
                interstitial.destroy();

                if (!insertTimedOut) {
                    StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_insert_failed"), String.valueOf(adError.getErrorCode()), false);
                    LogUtils.Logger.error("AdMgr", buildKey("fb_insert_failed") + " Error code:" + adError.getErrorCode() + " Error:" + adError.getErrorMessage() + " posId=" + adUnitId);
                    AdManager.invokeFailure(callback);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                insertLoading = false;
                handler.removeCallbacks(insertTimeoutTask);
                // An unshown held ad is destroyed here. A shown one is left for its own dismiss
                // listener, which finds the holder no longer holds it and destroys it.
                if (insertAd != null && !insertAd.shown) {
                    insertAd.destroy();
                }
                insertAd = new InterstitialHolder(interstitial);
                LogUtils.Logger.debug("AdMgr", buildKey("fb_insert_done") + " posId=" + adUnitId);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_insert_done"), adUnitId, false);
                if (!insertTimedOut) {
                    AdManager.invokeSuccess(callback);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.Logger.debug("AdMgr", buildKey("fb_insert_click"));
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_insert_click"), adUnitId, false);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The SDK load starts first; the timeout task then takes the callback and is posted to
        // fire 25000 ms later.
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(listener).build());
        insertTimeoutTask.setCallback(callback);
        handler.postDelayed(insertTimeoutTask, TIMEOUT_SECONDS * 1000);
    }

    @Override
    public void reset() {
        // Only a shown interstitial is destroyed. An unshown one stays cached for the next show.
        if (insertAd != null && insertAd.shown) {
            LogUtils.Logger.debug("AdMgr", "Destroy InsertAd = " + insertAd + " scene=" + scene);
            insertAd.destroy();
            insertAd = null;
        }
    }

    @Override
    public boolean showOpenAdWithCallback(Context context, LoadCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
        return false;
    }

    @Override
    public void loadBanner(Context context, LoadCallback callback) {
        // Like the two checks after it, a wrong format returns without invoking the callback.
        if (format != AdType.BANNER) {
            return;
        }

        if (bannerLoading) {
            return;
        }

        // A held banner younger than 55 minutes, shown or not, stops a new load without a
        // callback; destroyBanner must clear a shown one first.
        if (bannerAd != null) {
            if (bannerAd.isValid()) {
                return;
            }

            // An expired banner is destroyed before a new one loads, which frees bannerAd for the
            // new view.
            bannerAd.destroy();
            bannerAd = null;
            LogUtils.Logger.debug("AdMgr", "destroy last timeout fb banner ad before start load");
        }

        bannerLoading = true;
        bannerTimedOut = false;

        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_banner_loading"), adUnitId, false);

        // The view is created with the SDK's 50-dp-high banner size.
        AdView adView = new AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerLoading = false;
                handler.removeCallbacks(bannerTimeoutTask);
                // Unlike the native and interstitial paths, the banner path also drops the
                // callback held by the timeout task.
                bannerTimeoutTask.setCallback(null);
                adView.destroy();
                LogUtils.Logger.error("AdMgr fb banner 加载失败  ErrorCode= " + adError.getErrorCode());

                if (!bannerTimedOut) {
                    StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_banner_failed"), String.valueOf(adError.getErrorCode()), false);
                    AdManager.invokeFailure(callback);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                bannerLoading = false;
                handler.removeCallbacks(bannerTimeoutTask);
                bannerTimeoutTask.setCallback(null);

                // The view is stored only when no banner is held; loadBanner cleared any expired
                // holder before starting.
                if (bannerAd == null) {
                    bannerAd = new BannerHolder(adView);
                }
                LogUtils.Logger.error("AdMgr fb banner 加载完成  posId=" + adUnitId);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("fb_banner_done"), adUnitId, false);
                // A late success after the timeout keeps the banner but skips the callback, which
                // the timeout task already failed.
                if (!bannerTimedOut) {
                    AdManager.invokeSuccess(callback);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.Logger.error("AdMgr fb banner 点击  posId=" + adUnitId);
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_banner_click"), adUnitId, false);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        LogUtils.Logger.error("AdMgr fb banner 加载开始  posId=" + adUnitId);

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        // The callback is handed to the timeout task before it is posted, because run reads it
        // when it fires.
        bannerTimeoutTask.setCallback(callback);
        handler.postDelayed(bannerTimeoutTask, TIMEOUT_SECONDS * 1000);
    }

    @Override
    public boolean showNativeAd(Context context, View lv_ad, boolean preload, ShowCallback showCallback) {
        if (format != AdType.NATIVE) {
            // not native, show failed
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return false;
        }
        // Success depends only on whether a ready native ad could be bound to the view.
        boolean show = bindNativeToView(context, lv_ad);
        if (show) {
            if (showCallback != null) {
                showCallback.onSuccess();
            }
            // preload the next ad after showing
            if (preload) {
                // Once the new ad loads, the shown one moves to lastNativeAd. It is destroyed only
                // when the next bind replaces it in the view.
                loadNative(context, null);
            }
            return true;
        }

        // show failed
        if (showCallback != null) {
            showCallback.onFailed();
        }
        return false;
    }

    public boolean bindNativeToView(Context context, View ad_root_view) {
        if (isNativeReady()) {
            inflateNativeAd(nativeAd.getAd(), context, ad_root_view);
            // Marking the ad shown lets the next loadNative fetch a replacement and lets
            // destroyAll destroy this ad.
            nativeAd.shown = true;
            // destroy pre-loaded ad while showing
            destroyPreloadedNative();
            LogUtils.Logger.debug("AdMgr", buildKey("fb_native_show"));
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_native_show"), adUnitId, false);
            return true;
        }
        return false;
    }

    @Override
    public void destroyBanner() {
        // destroy shown banner ad
        if (bannerAd != null && bannerAd.shown) {
            // Only a shown banner is destroyed. An unshown one stays held for attachBanner.
            LogUtils.Logger.debug("AdMgr", "Destroy fb bannerAd = " + bannerAd + " scene=" + scene);
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public boolean showBannerAd(Context context, ViewGroup lv_ad, ShowCallback showCallback) {
        if (format != AdType.BANNER) {
            // not banner, show failed
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return false;
        }
        boolean showed = attachBanner(context, lv_ad);
        if (showed) {
            if (showCallback != null) {
                showCallback.onSuccess();
            }
            return true;
        }
        // show failed
        if (showCallback != null) {
            showCallback.onFailed();
        }
        return false;
    }

    public boolean attachBanner(Context context, ViewGroup lv_ad) {
        // Each banner is attached at most once: it must be unshown and younger than 55 minutes.
        // The container is emptied so the banner is its only child.
        if (isBannerReady() && !bannerAd.shown) {
            bannerAd.shown = true;
            lv_ad.removeAllViews();
            lv_ad.addView(bannerAd.getAd());
            LogUtils.Logger.debug("AdMgr 展示广告 ", adUnitId);
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("fb_banner_show"), adUnitId, false);
            return true;
        }
        return false;
    }


    private void inflateNativeAd(NativeAd nativeAd, Context context, View ad_root_view) {
        if (context == null) {
            return;
        }
        // The root view must contain a NativeAdLayout with the id native_ad_container; the layout
        // is inflated without attaching and then added by hand after old children are removed.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) ad_root_view.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        if (nativeAdLayout.getChildCount() > 0) {
            nativeAdLayout.removeAllViews();
        }
        nativeAdLayout.addView(adView);

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdSponsored = (TextView) adView.findViewById(R.id.native_ad_sponsored);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // The SDK's ad-options view replaces whatever the choices container held before.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        if (adChoicesContainer.getChildCount() > 0) {
            adChoicesContainer.removeAllViews();
        }

        adChoicesContainer.addView(adOptionsView);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSponsored.setText(nativeAd.getSponsoredTranslation());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE hides the button but keeps its space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Only the media view and the call-to-action button are registered as clickable; the icon
        // is passed to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Registration ties the SDK's click and impression handling to the inflated views;
        // NativeHolder.destroy undoes it with unregisterView.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Base for the three timeout tasks. It holds the callback of the load in flight, and its empty
     * run is overridden by each subclass. As an inner class, it is built by subclasses through
     * adLoader.super().
     */
    class TimeoutTask implements Runnable {
        LoadCallback callback;

        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {

        }
    }

    /**
     * Each format reuses one task instance across loads, so handler.removeCallbacks with that
     * instance cancels its pending post.
     */
    private TimeoutTask insertTimeoutTask = new InsertTimeoutTask(this);
    private TimeoutTask nativeTimeoutTask = new NativeTimeoutTask(this);
    private TimeoutTask bannerTimeoutTask = new BannerTimeoutTask(this);

    private static class InterstitialHolder {
        InterstitialAd interstitialAd;
        long loadTime;
        boolean shown;

        public InterstitialHolder(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
            this.loadTime = System.currentTimeMillis();
            this.shown = false;
        }

        public void destroy() {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        }

        public InterstitialAd getAd() {
            return interstitialAd;
        }

        public boolean isValid() {
            // Valid for 30 minutes after load, strictly less: at 1799999 ms it is valid, at
            // 1800000 ms it is not.
            return System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(30);
        }
    }

    private static class NativeHolder {
        NativeAd nativeAd;
        long loadTime;
        boolean shown;
        /**
         * loadNative passes false here; isCached reads the value back.
         */
        boolean cached;

        public NativeHolder(NativeAd nativeAd, boolean cached) {
            this.nativeAd = nativeAd;
            this.cached = cached;
            this.loadTime = System.currentTimeMillis();
            this.shown = false;
        }

        public void destroy() {
            if (nativeAd != null) {
                // The view is unregistered before the ad is destroyed. Nulling the field makes a
                // second destroy do nothing.
                nativeAd.unregisterView();
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        public NativeAd getAd() {
            return nativeAd;
        }

        public boolean isValid() {
            // Valid for 55 minutes after load, that is below 3300000 ms; the banner holder uses
            // the same limit.
            return System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(55);
        }

        public boolean isCached() {
            return this.cached;
        }
    }

    private static class BannerHolder {
        AdView bannerView;
        long loadTime;
        boolean shown;

        public BannerHolder(AdView bannerView) {
            this.bannerView = bannerView;
            this.loadTime = System.currentTimeMillis();
            this.shown = false;
        }

        public void destroy() {
            if (bannerView != null) {
                bannerView.destroy();
                // Nulling the view makes a repeat destroy do nothing, and getAd returns null
                // afterwards.
                bannerView = null;
            }
        }

        public AdView getAd() {
            return bannerView;
        }

        public boolean isValid() {
            return System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(55);
        }
    }
}
