/*
 * Routes ad requests from app scenes to one ad network. Each public call resolves a placement id,
 * either the one passed in or the one mapped for the scene, and gets the BaseAd for it through the
 * abstract getAd. It then forwards the call to that ad's interstitial, native or banner methods.
 * Subclasses fill placementIds and supply the ad object and source id. Each display path first
 * checks readiness (canShow, isAdLoading or canPreload), and each check first requires AdManager
 * to be initialized; open-screen ads are refused here.
 */
package com.talrobex.hidemaster.ads.source;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.facebook.BaseAd;
import com.talrobex.hidemaster.ui.activity.InsertAdHandlerActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdSource extends AdSource {
    // 场景 ---> 对应广告平台的广告位 id
    protected final Map<String, String> placementIds = new HashMap<>();

    /**
     * initPlacementMap runs while the subclass is still being constructed. placementIds already
     * exists because base field initializers run before this body, but an override must not rely
     * on the subclass's own instance fields, which are not set yet.
     */
    protected BaseAdSource() {
        initPlacementMap();
    }

    /**
     * Must fill placementIds; a scene left out resolves to null unless the caller passes an
     * explicit placement id.
     */
    protected abstract void initPlacementMap();

    protected abstract String getSourceId();

    /**
     * The context is unused; readiness comes only from shared AdManager state, and subclasses may
     * override this.
     */
    protected boolean isSdkReady(Context context) {
        return AdManager.getInstance().isInitialized();
    }

    @Override
    public boolean canShow(Context context, String scene, String placementId) {
        if (!isSdkReady(context)) {
            Logger.debug("AdMgr", "SDK is not init");
            return false;
        }
        // A scene with no mapping gives a null ad and so false.
        BaseAd baseAd = getAd(AdType.INSERT, scene, placementId);
        if (baseAd == null) {
            return false;
        }

        return baseAd.isInsertReady();
    }

    @Override
    public boolean isAdReady(Context context, String scene, String placementId) {
        // Returns false for every input in this base.
        return false;
    }

    @Override
    public boolean showAd(Context context, String scene, String placementId, boolean deleteViaCache) {
        // 用于开屏广告
        Logger.debug("AdMgr", "当前广告源不支持开屏广告: " + getSourceId());
        return false;
    }

    @Override
    public boolean tryShow(Context context, String scene, String placementId, AdManager.LoadCallback callback) {
        // 用于开屏广告
        Logger.debug("AdMgr", "当前广告源不支持开屏广告: " + getSourceId());
        // The callback hears of the failure at once, so a caller waiting on it is not left
        // pending.
        if (callback != null) {
            callback.onFailed();
        }
        return false;
    }

    @Override
    public void showWithCallback(Context context, String scene, String placementId, AdManager.LoadCallback callback) {
        if (!isSdkReady(context)) {
            AdManager.invokeFailure(callback);
            return;
        }

        BaseAd baseAd = getAd(AdType.INSERT, scene, placementId);
        if (baseAd == null) {
            AdManager.invokeFailure(callback);
            return;
        }

        // Despite the method name, this starts an interstitial load; the ad object reports the
        // outcome through callback.
        baseAd.loadInterstitial(context, callback);
    }

    @Override
    public void showInterstitial(Context context, String scene, String placementId) {
        if (!canShow(context, scene, placementId)) {
            return;
        }

        // Reaching here means getAd found an ad, so the resolved id passed to the activity is
        // non-empty.
        InsertAdHandlerActivity.start(scene, resolveSourceId(scene, placementId), getSourceId());
    }

    // 原生广告加载
    @Override
    public void preload(Context context, String scene, String placementId, AdManager.LoadCallback callback) {
        if (!isSdkReady(context)) {
            AdManager.invokeFailure(callback);
            return;
        }

        BaseAd baseAd = getAd(AdType.NATIVE, scene, placementId);
        if (baseAd == null) {
            AdManager.invokeFailure(callback);
            return;
        }

        baseAd.loadNative(context, callback);
    }

    @Override
    public boolean isAdLoading(Context context, String scene, String placementId) {
        if (!isSdkReady(context)) {
            return false;
        }

        BaseAd baseAd = getAd(AdType.NATIVE, scene, placementId);
        if (baseAd == null) {
            return false;
        }

        // Reports whether the native ad is ready, not whether a load is running; showInView uses
        // this as its gate.
        return baseAd.isNativeReady();
    }

    @Override
    public void showInView(Context context, String scene, String placementId, View view,
                           boolean deleteViaCache, AdManager.ShowCallback showCallback) {
        if (!isAdLoading(context, scene, placementId)) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        BaseAd baseAd = getAd(AdType.NATIVE, scene, placementId);
        if (baseAd == null) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        baseAd.showNativeAd(context, view, deleteViaCache, showCallback);
    }

    // banner 预加载
    @Override
    public void load(Context context, String scene, String placementId, AdManager.LoadCallback callback) {
        if (!isSdkReady(context)) {
            AdManager.invokeFailure(callback);
            return;
        }

        BaseAd baseAd = getAd(AdType.BANNER, scene, placementId);
        if (baseAd == null) {
            AdManager.invokeFailure(callback);
            return;
        }
        baseAd.loadBanner(context, callback);
    }

    // banner 显示
    @Override
    public void showInContainer(Context context, String scene, String placementId,
                                ViewGroup container, AdManager.ShowCallback showCallback) {
        // Banner display is gated on canPreload, which checks that the banner is already ready.
        if (!canPreload(context, scene, placementId)) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        BaseAd baseAd = getAd(AdType.BANNER, scene, placementId);
        if (baseAd == null) {
            if (showCallback != null) {
                showCallback.onFailed();
            }
            return;
        }

        baseAd.showBannerAd(context, container, showCallback);
    }

    @Override
    public boolean canPreload(Context context, String scene, String placementId) {
        if (!isSdkReady(context)) {
            Logger.debug("AdMgr", "SDK is not init");
            return false;
        }

        BaseAd baseAd = getAd(AdType.BANNER, scene, placementId);
        if (baseAd == null) {
            return false;
        }

        return baseAd.isBannerReady();
    }

    @Override
    public BaseAd getAd(AdType adType, String scene, String placementId) {
        // Example: placementId null with the scene mapped to X gives X; an explicit Y wins over
        // the map. TextUtils.isEmpty treats null and "" alike.
        String realPlacementId = resolveSourceId(scene, placementId);

        // An unmapped scene with no explicit id ends here with null, which every caller treats as
        // failure.
        if (TextUtils.isEmpty(realPlacementId)) {
            return null;
        }

        return getAd(realPlacementId, adType, scene);
    }

    protected String resolveSourceId(String scene, String placementId) {
        return TextUtils.isEmpty(placementId) ? placementIds.get(scene) : placementId;
    }
}
