/*
 * Supplies the second ad network for BaseAdSource. It creates MoPubAdAdapter objects per placement
 * id and maps scenes to this network's own ids. It registers two more native scenes than
 * PrimaryAdSource. It also tightens interstitial loading so that a live Activity is required.
 */
package com.talrobex.hidemaster.ads.source;

import android.app.Activity;
import android.content.Context;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.AdIds.HexAdPlacementIds;
import com.talrobex.hidemaster.ads.facebook.BaseAd;
import com.talrobex.hidemaster.ads.facebook.MoPubAdAdapter;

public class SecondaryAdSource extends BaseAdSource {

    @Override
    public synchronized BaseAd getAd(String placementId, AdType adType, String scene) {
        BaseAd target = adCache.get(placementId);
        if (target == null) {
            target = new MoPubAdAdapter(adType, placementId, scene);
            adCache.put(placementId, target);
        }

        return target;
    }

    @Override
    protected void initPlacementMap() {
        placementIds.put(AdSceneKeys.operateFileInsert, HexAdPlacementIds.operateFileInsert);
        placementIds.put(AdSceneKeys.mainInsert, HexAdPlacementIds.mainInsert);
        placementIds.put(AdSceneKeys.previewPhotosInsert, HexAdPlacementIds.previewPhotosInsert);
        placementIds.put(AdSceneKeys.privateAppsInsert, HexAdPlacementIds.privateAppsInsert);
        placementIds.put(AdSceneKeys.privateBrowserInsert, HexAdPlacementIds.privateBrowserInsert);
        placementIds.put(AdSceneKeys.msgBoxInsert, HexAdPlacementIds.msgBoxInsert);
        placementIds.put(AdSceneKeys.boostResultInsert, HexAdPlacementIds.boostResultInsert);
        placementIds.put(AdSceneKeys.cleanResultInsert, HexAdPlacementIds.cleanResultInsert);

        placementIds.put(AdSceneKeys.mainOpenAd, HexAdPlacementIds.mainOpenAd);

        placementIds.put(AdSceneKeys.importPhotoNative, HexAdPlacementIds.importPhotoNative);
        placementIds.put(AdSceneKeys.importVideoNative, HexAdPlacementIds.importVideoNative);
        // These two native scenes are mapped on this source only, so they resolve here without an
        // explicit id.
        placementIds.put(AdSceneKeys.allImageNative, HexAdPlacementIds.allImageNative);
        placementIds.put(AdSceneKeys.allVideoNative, HexAdPlacementIds.allVideoNative);
        placementIds.put(AdSceneKeys.msgBoxNative, HexAdPlacementIds.msgBoxNative);
        placementIds.put(AdSceneKeys.boostResultNative, HexAdPlacementIds.boostResultNative);
        placementIds.put(AdSceneKeys.cleanResultNative, HexAdPlacementIds.cleanResultNative);

        placementIds.put(AdSceneKeys.msgBoxBanner, HexAdPlacementIds.msgBoxBanner);
    }

    @Override
    public void showWithCallback(Context context, String scene, String placementId, AdManager.LoadCallback callback) {
        // SDK readiness is checked first, so an uninitialized SDK fails before, and without, the
        // context error logs below.
        if (!isSdkReady(context)) {
            AdManager.invokeFailure(callback);
            return;
        }
        // An application context or a destroyed Activity is rejected before any ad object is
        // created or looked up. Each case is logged and reported through invokeFailure.
        if (!(context instanceof Activity)) {
            Logger.error("AdMgr", "MoPub preload Insert ad context is not activity");
            AdManager.invokeFailure(callback);
            return;
        } else if (((Activity)context).isDestroyed()) {
            Logger.error("AdMgr", "MoPub preload Insert ad activity is destroyed");
            AdManager.invokeFailure(callback);
            return;
        }

        // The base then repeats the SDK check, resolves the ad and starts the interstitial load.
        super.showWithCallback(context, scene, placementId, callback);
    }

    @Override
    protected String getSourceId() {
        // Returned as the source id for logs and for InsertAdHandlerActivity.
        return "1004";
    }
}
