/*
 * Wraps one AdMob ad unit for a single scene and format (native, interstitial, banner or open ad)
 * behind the BaseAd contract. Each load method checks the format, then skips the request when a
 * load is in flight or a fresh ad is cached; otherwise it asks the SDK for an ad and stores the
 * result in a holder stamped with its load time. The matching show method uses the holder's ad
 * only while it is under 55 minutes old. Native ads are kept as a current ad plus the last shown
 * one, so an ad on screen is destroyed only after its replacement is shown. Loads, shows and
 * clicks report statistics events keyed through buildKey, which appends the scene and a source
 * suffix.
 */
package com.talrobex.hidemaster.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AppOpenAdManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdmobAd extends BaseAd {

    /**
     * Created lazily by showOpenAdWithCallback; until then isOpenAdReady is false and showOpenAd
     * returns false.
     */
    private AppOpenAdManager openAdManager;

    /**
     * Cleared as soon as its ad is shown, so each loaded interstitial is shown at most once.
     */
    private InterstitialHolder interstitialHolder;
    private NativeHolder nativeHolder;
    /**
     * The native ad that was on screen when nativeHolder was replaced. It is kept so the view
     * still displaying it has a live ad until showNativeAdInto places the newer one, and is
     * destroyed then.
     */
    private NativeHolder lastNativeHolder;
    private BannerHolder bannerHolder;

    /**
     * Load-in-flight flags: while one is set, the matching load call does not start a second SDK
     * request.
     */
    private boolean insertLoading = false;
    private boolean nativeLoading = false;
    private boolean bannerLoading = false;
    /**
     * Callbacks from loadInterstitial calls made while a load is in flight; flushInsertWaiters
     * answers them with the outcome of that load.
     */
    private final List<AdManager.LoadCallback> insertWaiters = new ArrayList<>();

    public AdmobAd(AdIds.AdType format, String adUnitId, String scene) {
        // Defaults the source to "1003", which buildKey turns into the "admobx" suffix.
        this(format, adUnitId, scene, "1003");
    }

    public AdmobAd(AdIds.AdType format, String adUnitId, String scene, String sourceId) {
        super(format, adUnitId, scene, sourceId);
    }

    @Override
    public void loadNative(Context context, AdManager.LoadCallback callback) {
        if (format != AdIds.AdType.NATIVE) {
            AdManager.invokeFailure(callback);
            return;
        }
        // A call made while a load runs returns without invoking its callback; unlike
        // loadInterstitial, nothing is queued.
        if (nativeLoading) {
            return;
        }
        if (isNativeReady()) {
            AdManager.invokeSuccess(callback);
            return;
        }
        LogUtils.debug("AdMgr", "start load admbo native ad:scene=" + scene + ",posId=" + adUnitId);
        nativeLoading = true;
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_native_loading"), adUnitId, false);
        // Both native and video are requested. The listener swaps the new ad into nativeHolder and
        // clears nativeLoading on either outcome.
        loadAdmobNative(context, true, true, new NativeAdListener2() {
            @Override
            public void onLoaded(UnifiedNativeAd nativeAd) {
                LogUtils.debug("AdMgr admob native load success ", buildKey("admob_native_done") + " posId=" + adUnitId);
                // keep a previously shown ad until the new one has been shown
                if (nativeHolder != null && !nativeHolder.shown) {
                    nativeHolder.destroy();
                } else {
                    lastNativeHolder = nativeHolder;
                }
                nativeHolder = new NativeHolder(nativeAd);
                nativeLoading = false;
                // The broadcast's action is the ad unit ID itself, so a receiver filtering on that
                // action learns that a new native ad for this unit is ready.
                Intent intent = new Intent();
                intent.setAction(adUnitId);
                AppContext.getContext().sendBroadcast(intent);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_native_done"), adUnitId, false);
                AdManager.invokeSuccess(callback);
            }

            @Override
            public void onAdClicked() {
                // Only the broadcast is sent here; the click statistic is sent by the AdListener
                // inside loadAdmobNative.
                sendNativeClickBroadcast();
                LogUtils.debug("AdMgr", buildKey("admob_native_click"));
            }

            @Override
            public void onLoadFailed(int errorCode) {
                nativeLoading = false;
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_native_failed"), String.valueOf(errorCode), false);
                LogUtils.debug("AdMgr admob native load failed ", buildKey("admob_native_failed") + " AdID=" + adUnitId);
                AdManager.invokeFailure(callback);
            }
        });
    }

    @Override
    public boolean isInsertReady() {
        // Fresh means loaded less than 55 minutes (3,300,000 ms) ago. For example, an ad loaded 54
        // minutes ago is ready, while one loaded exactly 55 minutes ago is not.
        return interstitialHolder != null && interstitialHolder.isFresh();
    }

    @Override
    public boolean isNativeReady() {
        return nativeHolder != null && nativeHolder.isFresh();
    }

    @Override
    public boolean isBannerReady() {
        return bannerHolder != null && bannerHolder.isFresh();
    }

    /**
     * Runs after a newer native ad is shown and from destroyAll. It does nothing when no earlier
     * ad is held.
     */
    public void destroyLastNative() {
        if (lastNativeHolder != null) {
            LogUtils.debug("AdMgr", "Destroy Last NativeAd=" + lastNativeHolder);
            lastNativeHolder.destroy();
            lastNativeHolder = null;
        }
    }

    /**
     * Shows the cached interstitial and drops the holder, so a new loadInterstitial is needed
     * before the next show. A stale ad is not shown and its holder stays in place. No show time is
     * recorded here; showInsertAd does that.
     */
    public boolean showInsertIfReady() {
        if (interstitialHolder != null && interstitialHolder.isFresh()) {
            interstitialHolder.getAd().show();
            interstitialHolder = null;
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_insert_show"), adUnitId, false);
            LogUtils.debug("AdMgr", buildKey("admob_insert_show"));
            return true;
        }
        return false;
    }

    @Override
    public boolean showNativeAd(Context context, View container, boolean forceLoad, AdManager.ShowCallback callback) {
        if (format != AdIds.AdType.NATIVE) {
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
        // forceLoad starts a refill load with no callback, and only after a successful show.
        if (showNativeAdInto(context, container)) {
            if (callback != null) {
                callback.onSuccess();
            }
            if (forceLoad) {
                loadNative(context, null);
            }
            return true;
        } else {
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
    }

    @Override
    public boolean showInsertAd(Context context) {
        if (format != AdIds.AdType.INSERT) {
            return false;
        }
        // Only a successful show updates the per-scene and app-wide last-show times.
        boolean show = showInsertIfReady();
        if (show) {
            recordShowTime();
            return true;
        }
        return false;
    }

    /**
     * admob 需要特殊处理的
     * 按 sourceId 追加后缀
     */
    @Override
    protected String buildKey(String key) {
        // Any sourceId other than the two literals leaves adId empty, so the key ends in a bare
        // underscore. Example: key "admob_native_show", scene "home" and sourceId "1003" give
        // "admob_native_show___home_admobx".
        String adId = "";
        if(TextUtils.equals(sourceId, "1003")) {
            adId = "admobx";
        } else if (TextUtils.equals(sourceId, "1003_a")) {
            adId = "admobx_a";
        }

        return super.buildKey(key) + "_" + adId;
    }

    @Override
    public void destroyAll() {
        // Only a native ad already marked shown is destroyed. One that is loaded but not yet
        // displayed is kept for a later show. Banners are left to destroyBanner.
        destroyLastNative();
        if (nativeHolder != null && nativeHolder.shown) {
            LogUtils.debug("AdMgr", "NativeAd is Shown=true Destroy NativeAd=" + nativeHolder);
            nativeHolder.destroy();
            nativeHolder = null;
        }
    }

    /**
     * The width in dp is the screen's pixel width divided by its density, truncated, and the
     * height is fixed at 50. Example: 1080 px at density 2.625 gives 411.43, so the size is
     * AdSize(411, 50). A non-Activity context has no window to measure and gets the standard
     * BANNER size.
     */
    private AdSize getAdSize(Context context) {
        if (!(context instanceof Activity)) {
            return AdSize.BANNER;
        }
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = new AdSize(adWidth, 50);
        return adSize;
    }

    /**
     * Synchronized on this instance, like loadInterstitial. A wrong format, a load in flight or a
     * fresh cached banner all return without invoking the callback. A stale banner is destroyed
     * first so that onAdLoaded can install a new holder.
     */
    @Override
    public synchronized void loadBanner(Context context, AdManager.LoadCallback callback) {
        if (format != AdIds.AdType.BANNER) {
            return;
        }
        if (bannerLoading) {
            return;
        }
        if (bannerHolder != null) {
            if (bannerHolder.isFresh()) {
                return;
            } else {
                bannerHolder.destroy();
                bannerHolder = null;
                LogUtils.debug("AdMgr", "destroy last admob banner ad before start load");
            }
        }
        bannerLoading = true;
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_banner_loading"), adUnitId, false);
        AdView adView = new AdView(context);

        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // If a holder already exists when this fires again, it is kept, so its load time
                // and shown flag are not reset.
                if (bannerHolder == null) {
                    bannerHolder = new BannerHolder(adView);
                }
                bannerLoading = false;
                LogUtils.log("AdMgr admob banner 加载完成  posId=" + adUnitId);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_banner_done"), adUnitId, false);
                AdManager.invokeSuccess(callback);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerLoading = false;
                LogUtils.log("AdMgr admob banner 加载失败  ErrorCode= " + errorCode);
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_banner_failed"), String.valueOf(errorCode), false);
                AdManager.invokeFailure(callback);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            // Leaving the app is what counts as a banner click; onAdClicked records nothing.
            @Override
            public void onAdLeftApplication() {
                LogUtils.log("AdMgr admob banner 点击  posId=" + adUnitId);
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_banner_click"), adUnitId, false);
            }

            @Override
            public void onAdClosed() {
            }
        });
        LogUtils.log("AdMgr admob banner 加载开始  posId=" + adUnitId);
        adView.loadAd(buildAdRequest());
    }

    /**
     * If an open ad is already cached, success is reported and false is returned without loading.
     * Otherwise the result is whatever AppOpenAdManager.load returns.
     */
    @Override
    public boolean showOpenAdWithCallback(Context context, AdManager.LoadCallback callback) {
        if (format != AdIds.AdType.OPEN_AD) {
            AdManager.invokeFailure(callback);
            return false;
        }

        if (isOpenAdReady(context)) {
            AdManager.invokeSuccess(callback);
            return false;
        }
        if (openAdManager == null) {
            openAdManager = new AppOpenAdManager(scene, adUnitId);
        }
        return openAdManager.load(context, callback);
    }

    @Override
    public synchronized void loadInterstitial(Context context, AdManager.LoadCallback callback) {
        if (format != AdIds.AdType.INSERT) {
            return;
        }
        if (insertLoading) {
            if (callback != null) {
                insertWaiters.add(callback);
            }
            return;
        }
        if (interstitialHolder != null && interstitialHolder.isFresh()) {
            AdManager.invokeSuccess(callback);
            return;
        }
        insertLoading = true;
        final Context applicationContext = context.getApplicationContext();
        LogUtils.debug("AdMgr", buildKey("admob_insert_loading") + " posId=" + adUnitId);
        StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_insert_loading"), adUnitId, false);
        final InterstitialAd interstitialAd = new InterstitialAd(applicationContext);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The initiating callback is answered first, then the queued waiters, all with the
                // same outcome.
                interstitialHolder = new InterstitialHolder(interstitialAd);
                insertLoading = false;
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_insert_done"), adUnitId, false);
                LogUtils.debug("AdMgr", buildKey("admob_insert_done") + " posId= " + adUnitId);
                AdManager.invokeSuccess(callback);
                flushInsertWaiters(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                insertLoading = false;
                int errorCode = adError.getCode();
                StatisticsManager.getInstance().sendWithExtra("ad_preload_result", buildKey("admob_insert_failed"), String.valueOf(errorCode), false);
                LogUtils.debug("AdMgr", buildKey("admob_insert_failed") + " ErrorCode= " + errorCode + " posId= " + adUnitId);
                AdManager.invokeFailure(callback);
                flushInsertWaiters(false);
            }

            @Override
            public void onAdOpened() {
            }

            // Counted as an interstitial click.
            @Override
            public void onAdLeftApplication() {
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_insert_click"), adUnitId, false);
            }

            // Only the private-browser scene announces the close, through INSERT_CLOSE_BROADCAST.
            @Override
            public void onAdClosed() {
                if (TextUtils.equals(scene, AdIds.AdSceneKeys.privateBrowserInsert)) {
                    Intent intent = new Intent();
                    intent.setAction(INSERT_CLOSE_BROADCAST);
                    AppContext.getContext().sendBroadcast(intent);
                }
            }
        });
        interstitialAd.loadAd(buildAdRequest());
    }

    /**
     * The queue is copied and cleared before any waiter runs. A waiter that calls loadInterstitial
     * again therefore adds to a fresh queue instead of the list being iterated.
     */
    private void flushInsertWaiters(boolean success) {
        List<AdManager.LoadCallback> waiters = new ArrayList<>(insertWaiters);
        insertWaiters.clear();
        for (AdManager.LoadCallback waiter : waiters) {
            if (success) {
                AdManager.invokeSuccess(waiter);
            } else {
                AdManager.invokeFailure(waiter);
            }
        }
    }

    /**
     * Shared by the native, banner and interstitial load paths; each request registers the same
     * listed test devices.
     */
    private AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D27FA4A4338E993B346C2A5FB3B041E2")
                .addTestDevice("33A4FED54A30A266BCA4674BAF0C1F71")
                .addTestDevice("C04468A73A1C581B9E3C7D86D9281F6A")
                .addTestDevice("2AB21CAD45E6405E63F2F89C6F16F288")
                .build();
        return adRequest;
    }

    /**
     * Only a banner already placed by showBannerInto is destroyed; a loaded but unshown one is
     * kept for a later show.
     */
    @Override
    public void destroyBanner() {
        if (bannerHolder != null && bannerHolder.shown) {
            LogUtils.debug("AdMgr", "Destroy admob bannerAd = " + bannerHolder + " scene=" + scene);
            bannerHolder.destroy();
            bannerHolder = null;
        }
    }

    /**
     * Does nothing here, so BaseAd.dismiss on this class only destroys a banner that has been
     * shown.
     */
    @Override
    public void reset() {
    }

    /**
     * Banner view plus its load time and a shown flag set by showBannerInto. destroy nulls the
     * view, so a second call does nothing.
     */
    private static class BannerHolder {
        AdView view;
        long loadTime;
        boolean shown;

        public BannerHolder(AdView view) {
            this.view = view;
            this.loadTime = System.currentTimeMillis();
            this.shown = false;
        }

        public void destroy() {
            if (view != null) {
                view.destroy();
                view = null;
            }
        }

        public AdView getView() {
            return view;
        }

        public boolean isFresh() {
            long duration = System.currentTimeMillis() - loadTime;
            return duration < TimeUnit.MINUTES.toMillis(55);
        }
    }

    /**
     * Has no shown flag or destroy, because showInsertIfReady drops the holder after its one show.
     */
    private static class InterstitialHolder {
        InterstitialAd ad;
        long loadTime;

        public InterstitialHolder(InterstitialAd ad) {
            this.ad = ad;
            this.loadTime = System.currentTimeMillis();
        }

        public InterstitialAd getAd() {
            return ad;
        }

        public boolean isFresh() {
            long duration = System.currentTimeMillis() - loadTime;
            return duration < TimeUnit.MINUTES.toMillis(55);
        }
    }

    /**
     * shown is set by showNativeAdInto. It decides whether the next completed load destroys this
     * ad or keeps it as lastNativeHolder.
     */
    private static class NativeHolder {
        UnifiedNativeAd ad;
        long loadTime;
        boolean shown;

        public NativeHolder(UnifiedNativeAd ad) {
            this.ad = ad;
            this.loadTime = System.currentTimeMillis();
            this.shown = false;
        }

        public void destroy() {
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }

        public UnifiedNativeAd getAd() {
            return ad;
        }

        public boolean isFresh() {
            long duration = System.currentTimeMillis() - loadTime;
            return duration < TimeUnit.MINUTES.toMillis(55);
        }
    }

    /**
     * Callback that loadAdmobNative reports through, leaving it to the caller, loadNative, to
     * decide where the new ad is stored.
     */
    public interface NativeAdListener2 {
        void onLoaded(UnifiedNativeAd nativeAd);

        void onAdClicked();

        void onLoadFailed(int errorCode);
    }

    /**
     * 加载原生广告
     */
    public void loadAdmobNative(Context context, boolean withNative, boolean withVideo, final NativeAdListener2 listener) {
        if (!withNative && !withVideo) {
            // Not requesting native nor video ads.
            return;
        }
        // The loaded listener hands each ad straight to the caller. Video starts muted, and
        // failures and clicks arrive through the AdListener below.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                listener.onLoaded(unifiedNativeAd);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onLoadFailed(errorCode);
            }

            // The click statistic is sent here; the caller's onAdClicked adds its own handling,
            // which in loadNative is a broadcast.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                listener.onAdClicked();
                LogUtils.debug("AdMgr", buildKey("admob_native_click"));
                StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_native_click"), adUnitId, false);
            }
        }).build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Inflates R.layout.admob_native_ad, registers its asset views with the UnifiedNativeAdView
     * and hides each text or icon view whose asset is null; setNativeAd comes only after the views
     * are registered. The container must be a ViewGroup, or the cast throws. Its previous children
     * are removed, so it ends up holding only this ad.
     */
    private void populateNativeView(UnifiedNativeAd nativeAd, Context context, View adContainer) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_ad, null);
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setImageView(adView.findViewById(R.id.ad_image));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        adView.setMediaView(mediaView);
        if (nativeAd.getHeadline() == null) {
            adView.getHeadlineView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getHeadlineView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        ViewGroup insideContainer = (ViewGroup) adContainer;
        insideContainer.removeAllViews();
        insideContainer.addView(adView);

    }

    /**
     * 展示原生 广告
     *
     * @return {@code true}, 广告已经有了被展示出来
     */
    public boolean showNativeAdInto(Context context, View adContainer) {
        // The holder is marked shown after the new ad is placed, and only then is the previously
        // shown ad destroyed. shown does not block this path, so a fresh ad can be placed again
        // into another container.
        if (isNativeReady()) {
            populateNativeView(nativeHolder.getAd(), context, adContainer);
            nativeHolder.shown = true;
            destroyLastNative();
            LogUtils.debug("AdMgr", buildKey("admob_native_show"));
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_native_show"), adUnitId, false);
            return true;
        }
        return false;
    }

    /**
     * 展示 banner 广告
     *
     * @return {@code true}, 广告已经有了被展示出来
     */
    public boolean showBannerInto(Context context, ViewGroup adContainer) {
        // Unlike a native ad, a banner is placed only once: once shown is set, this returns false
        // until destroyBanner runs and a new load completes. loadBanner does not replace a banner
        // while it is fresh.
        if (isBannerReady() && !bannerHolder.shown) {
            bannerHolder.shown = true;
            adContainer.removeAllViews();
            adContainer.addView(bannerHolder.getView());
            StatisticsManager.getInstance().sendWithExtra("ad_result", buildKey("admob_banner_show"), adUnitId, false);
            LogUtils.debug("AdMgr 展示 banner 广告 ", adUnitId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showBannerAd(Context context, ViewGroup container, AdManager.ShowCallback callback) {
        if (format != AdIds.AdType.BANNER) {
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
        if (showBannerInto(context, container)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return true;
        } else {
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
    }


    @Override
    public boolean showOpenAd(Context context, boolean record) {
        if (!isOpenAdReady(context)) {
            LogUtils.debug("AdMgr", "showOpenAd item not enable");
            return false;
        }
        // openAdManager is non-null here, because isOpenAdReady has just checked it.
        boolean show = openAdManager.show(context, scene);
        if (show && record) {
            recordShowTime();
        }
        return show;
    }

    @Override
    public boolean isOpenAdReady(Context context) {
        return openAdManager != null && openAdManager.isAvailable();
    }
}
