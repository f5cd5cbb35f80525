/*
 * Serves the insert scenes and the main open-ad scene as AdMob app-open ads under source id
 * 1003_a. Scene keys map to placements in PhotoLockKpAdUnits, and getAd creates and caches one
 * AdmobAd per scene. Readiness, showing and the callback variant all go through that cached ad
 * once the inherited isSdkReady passes. Loading, preloading and showing in a container or view are
 * not supported here and report failure at once.
 */
package com.talrobex.hidemaster.ads.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.AdIds.PhotoLockKpAdUnits;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.facebook.AdmobAd;
import com.talrobex.hidemaster.ads.facebook.BaseAd;
import com.talrobex.hidemaster.ui.activity.InsertAdHandlerActivity;

/**
 * 以开屏广告实现的广告来源
 */
public class InsertAdSource extends BaseAdSource {

    /**
     * Fails the callback at once; a null callback makes this a no-op.
     */
    @Override
    public void load(Context context, String scene, String posId, AdManager.LoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onFailed();
        }
    }

    @Override
    protected void initPlacementMap() {
        // Nine scenes, eight inserts and the main open ad, each map to their PhotoLockKpAdUnits
        // placement.
        placementIds.put(AdSceneKeys.operateFileInsert, PhotoLockKpAdUnits.operateFileInsert);
        placementIds.put(AdSceneKeys.mainInsert, PhotoLockKpAdUnits.mainInsert);
        placementIds.put(AdSceneKeys.previewPhotosInsert, PhotoLockKpAdUnits.previewPhotosInsert);
        placementIds.put(AdSceneKeys.privateAppsInsert, PhotoLockKpAdUnits.privateAppsInsert);
        placementIds.put(AdSceneKeys.privateBrowserInsert, PhotoLockKpAdUnits.privateBrowserInsert);
        placementIds.put(AdSceneKeys.msgBoxInsert, PhotoLockKpAdUnits.msgBoxInsert);
        placementIds.put(AdSceneKeys.boostResultInsert, PhotoLockKpAdUnits.boostResultInsert);
        placementIds.put(AdSceneKeys.cleanResultInsert, PhotoLockKpAdUnits.cleanResultInsert);
        placementIds.put(AdSceneKeys.mainOpenAd, PhotoLockKpAdUnits.mainOpenAd);
    }

    @Override
    public void preload(Context context, String scene, String posId, AdManager.LoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onFailed();
        }
    }

    @Override
    public boolean canPreload(Context context, String scene, String posId) {
        // Preloading is never offered, matching preload, which also fails at once.
        return false;
    }

    @Override
    public boolean showAd(Context context, String scene, String posId, boolean show) {
        // Checks readiness first so showOpenAd runs only on a loaded ad; the show flag is passed
        // through unchanged.
        if (!isAdReady(context, scene, posId)) {
            return false;
        }
        BaseAd baseAd = getAd(AdType.OPEN_AD, scene, posId);
        if (baseAd == null) {
            return false;
        }
        return baseAd.showOpenAd(context, show);
    }

    @Override
    public boolean canShow(Context context, String scene, String posId) {
        return isAdReady(context, scene, posId);
    }

    @Override
    public boolean isAdLoading(Context context, String scene, String posId) {
        return false;
    }

    @Override
    public boolean isAdReady(Context context, String scene, String posId) {
        // Ready needs both the inherited SDK check and a loaded open ad in the scene's AdmobAd; if
        // either is missing the result is false.
        if (!isSdkReady(context)) {
            return false;
        }
        BaseAd baseAd = getAd(AdType.OPEN_AD, scene, posId);
        if (baseAd == null) {
            return false;
        }
        return baseAd.isOpenAdReady(context);
    }


    @Override
    public boolean tryShow(
        Context context, String scene, String posId, AdManager.LoadCallback loadCallback
    ) {
        // Unlike showAd, this does not check isAdReady. It reports failure itself only when the
        // SDK is not ready or no ad object exists; otherwise showOpenAdWithCallback owns the
        // callback.
        if (!isSdkReady(context)) {
            AdManager.invokeFailure(loadCallback);
            return false;
        }
        BaseAd baseAd = getAd(AdType.OPEN_AD, scene, posId);
        if (baseAd == null) {
            AdManager.invokeFailure(loadCallback);
            return false;
        }
        return baseAd.showOpenAdWithCallback(context, loadCallback);
    }

    @Override
    public void showWithCallback(Context context, String scene, String posId,
                                 AdManager.LoadCallback loadCallback) {
        // tryShow's boolean is discarded, so the caller learns the outcome only through
        // loadCallback.
        tryShow(context, scene, posId, loadCallback);
    }

    @Override
    public void showInterstitial(Context context, String scene, String posId) {
        if (!isAdReady(context, scene, posId)) {
            return;
        }
        // The private-apps scene is shown through InsertAdHandlerActivity with the resolved source
        // id; other scenes are shown directly with showAd.
        if (AdSceneKeys.privateAppsInsert.equals(scene)) {
            InsertAdHandlerActivity.start(scene, resolveSourceId(scene, posId), "1003_a");
        } else {
            showAd(context, scene, posId, true);
        }
    }

    @Override
    public void showInContainer(
            Context context,
            String scene,
            String posId,
            ViewGroup container,
            AdManager.ShowCallback callback
    ) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void showInView(
            Context context,
            String scene,
            String posId,
            View rootView,
            boolean preloadNextImmediately,
            AdManager.ShowCallback callback
    ) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public BaseAd getAd(String scene, AdType type, String posId) {
        // Cached by scene only. The first call for a scene fixes its type and posId, and later
        // calls for that scene return the same AdmobAd whatever they pass. For example, a first
        // call for mainInsert with posId P creates the ad; a later call with posId Q still returns
        // the P ad.
        BaseAd baseAdBean = adCache.get(scene);
        if (baseAdBean == null) {
            baseAdBean = new AdmobAd(type, scene, posId, "1003_a");
            adCache.put(scene, baseAdBean);
        }
        return baseAdBean;
    }

    @Override
    protected String getSourceId() {
        return "1003_a";
    }
}
