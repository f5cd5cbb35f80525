/*
 * Primary AdMob ad source with id 1003. It maps insert, open, native and banner scenes to
 * PhotoLockAdUnits placements and keeps one AdmobAd per scene. The remaining AdSource methods come
 * from BaseAdSource; this class supplies the placement table, the source id and the per-scene
 * cache.
 */
package com.talrobex.hidemaster.ads.source;

import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdIds.AdType;
import com.talrobex.hidemaster.ads.AdIds.PhotoLockAdUnits;
import com.talrobex.hidemaster.ads.facebook.AdmobAd;
import com.talrobex.hidemaster.ads.facebook.BaseAd;

/**
 * 主广告来源
 */
public class MainAdSource extends BaseAdSource {

    @Override
    public synchronized BaseAd getAd(String scene, AdType type, String posId) {
        BaseAd baseAdBean = adCache.get(scene);
        if (baseAdBean == null) {
            baseAdBean = new AdmobAd(type, scene, posId);
            adCache.put(scene, baseAdBean);
        }
        return baseAdBean;
    }

    @Override
    protected void initPlacementMap() {
        // Fifteen entries: the same nine insert and open-ad scenes that InsertAdSource maps, plus
        // five native scenes and one banner scene.
        placementIds.put(AdSceneKeys.operateFileInsert, PhotoLockAdUnits.operateFileInsert);
        placementIds.put(AdSceneKeys.mainInsert, PhotoLockAdUnits.mainInsert);
        placementIds.put(AdSceneKeys.previewPhotosInsert, PhotoLockAdUnits.previewPhotosInsert);
        placementIds.put(AdSceneKeys.privateAppsInsert, PhotoLockAdUnits.privateAppsInsert);
        placementIds.put(AdSceneKeys.privateBrowserInsert, PhotoLockAdUnits.privateBrowserInsert);
        placementIds.put(AdSceneKeys.msgBoxInsert, PhotoLockAdUnits.msgBoxInsert);
        placementIds.put(AdSceneKeys.boostResultInsert, PhotoLockAdUnits.boostResultInsert);
        placementIds.put(AdSceneKeys.cleanResultInsert, PhotoLockAdUnits.cleanResultInsert);
        placementIds.put(AdSceneKeys.mainOpenAd, PhotoLockAdUnits.mainOpenAd);

        placementIds.put(AdSceneKeys.importPhotoNative, PhotoLockAdUnits.importPhotoNative);
        placementIds.put(AdSceneKeys.importVideoNative, PhotoLockAdUnits.importVideoNative);
        placementIds.put(AdSceneKeys.msgBoxNative, PhotoLockAdUnits.msgBoxNative);
        placementIds.put(AdSceneKeys.boostResultNative, PhotoLockAdUnits.boostResultNative);
        placementIds.put(AdSceneKeys.cleanResultNative, PhotoLockAdUnits.cleanResultNative);

        placementIds.put(AdSceneKeys.msgBoxBanner, PhotoLockAdUnits.msgBoxBanner);
    }

    @Override
    protected String getSourceId() {
        return "1003";
    }
}
