/*
 * Supplies the first ad network for BaseAdSource. It maps each app scene to that network's
 * placement id and creates FacebookAdLoader objects on demand, keeping one per placement id in
 * adCache.
 */
package com.talrobex.hidemaster.ads.source;

import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.AdIds.FacebookPlacementIds;
import com.talrobex.hidemaster.ads.facebook.BaseAd;
import com.talrobex.hidemaster.ads.facebook.FacebookAdLoader;

public class PrimaryAdSource extends BaseAdSource {

    @Override
    public synchronized BaseAd getAd(String placementId, AdType adType, String scene) {
        BaseAd target = adCache.get(placementId);
        if (target == null) {
            target = new FacebookAdLoader(adType, placementId, scene);
            adCache.put(placementId, target);
        }

        return target;
    }

    @Override
    protected void initPlacementMap() {
        // Interstitial, open-screen, native and banner scenes are registered, but allImageNative
        // and allVideoNative are not, so those scenes get no ad here without an explicit placement
        // id.
        placementIds.put(AdSceneKeys.operateFileInsert, FacebookPlacementIds.operateFileInsert);
        placementIds.put(AdSceneKeys.mainInsert, FacebookPlacementIds.mainInsert);
        placementIds.put(AdSceneKeys.previewPhotosInsert, FacebookPlacementIds.previewPhotosInsert);
        placementIds.put(AdSceneKeys.privateAppsInsert, FacebookPlacementIds.privateAppsInsert);
        placementIds.put(AdSceneKeys.privateBrowserInsert, FacebookPlacementIds.privateBrowserInsert);
        placementIds.put(AdSceneKeys.msgBoxInsert, FacebookPlacementIds.msgBoxInsert);
        placementIds.put(AdSceneKeys.boostResultInsert, FacebookPlacementIds.boostResultInsert);
        placementIds.put(AdSceneKeys.cleanResultInsert, FacebookPlacementIds.cleanResultInsert);

        placementIds.put(AdSceneKeys.mainOpenAd, FacebookPlacementIds.mainOpenAd);

        placementIds.put(AdSceneKeys.importPhotoNative, FacebookPlacementIds.importPhotoNative);
        placementIds.put(AdSceneKeys.importVideoNative, FacebookPlacementIds.importVideoNative);
        placementIds.put(AdSceneKeys.msgBoxNative, FacebookPlacementIds.msgBoxNative);
        placementIds.put(AdSceneKeys.boostResultNative, FacebookPlacementIds.boostResultNative);
        placementIds.put(AdSceneKeys.cleanResultNative, FacebookPlacementIds.cleanResultNative);

        placementIds.put(AdSceneKeys.msgBoxBanner, FacebookPlacementIds.msgBoxBanner);
    }

    @Override
    protected String getSourceId() {
        // Returned as the source id in logs and passed to InsertAdHandlerActivity.
        return "1001";
    }
}
