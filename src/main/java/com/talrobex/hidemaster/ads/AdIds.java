/*
 * Fixed identifiers for the ad code. They cover app and account ids, source type codes matched
 * against AdConfig priority entries, scene keys that name each ad slot, and several groups of
 * per-network unit or placement ids. Most id groups use the same field names as AdSceneKeys, so a
 * scene can be mapped to a network id by field name. Groups differ in which scenes they cover.
 */
package com.talrobex.hidemaster.ads;

/**
 * 广告源id及广告位id
 */

public class AdIds {

    /**
     * App-level ids for the ad setup, kept apart from the per-placement ids below.
     */
    public static class AdAppIds {

        public static final String appId = "YOUR_APP_ID";
        public static final String accountId = "YOUR_ACCOUNT_ID";

    }

    /**
     * Source codes compared as strings with AdConfig.AdSourcePriority.source. The Facebook code is
     * the one the default config uses.
     */
    public interface AdSourceIds {

        String SOURCE_FACEBOOK = "1001";

        String SOURCE_ADMOB = "1003";

        /**
         * Shares the "1003" prefix with SOURCE_ADMOB, so source checks must compare whole strings,
         * not prefixes.
         */
        String SOURCE_ADMOB_HIGH_PRICE = "1003_a";

        String SOURCE_UNITY = "1004";
    }

    /**
     * Seventeen scene keys: eight insert, one open ad, seven native and one banner. Each value's
     * suffix matches an AdType kind. A scene key is passed as the placement id, for example by
     * VAppStateReceiver, so it also becomes part of AdConfigStore's preference keys.
     */
    public static class AdSceneKeys {

        public static String operateFileInsert = "ad_scene_operate_file_insert";

        public static String mainInsert = "ad_scene_main_insert";

        public static String privateAppsInsert = "ad_scene_private_apps_insert";

        public static String previewPhotosInsert = "ad_scene_preview_photos_insert";

        public static String privateBrowserInsert = "ad_scene_private_browser_insert";

        public static String msgBoxInsert = "ad_scene_msg_box_insert";

        public static String cleanResultInsert = "ad_scene_clean_result_insert";

        public static String boostResultInsert = "ad_scene_boost_result_insert";

        public static String mainOpenAd = "ad_scene_main_open_ad";

        /**
         * The four native scenes for imported photos, imported videos, all images and all videos
         * start here.
         */
        public static String importPhotoNative = "ad_scene_import_photo_native";

        public static String importVideoNative = "ad_scene_import_video_native";

        public static String allImageNative = "ad_scene_all_image_native";

        public static String allVideoNative = "ad_scene_all_video_native";

        public static String msgBoxNative = "ad_scene_msg_box_native";

        public static String cleanResultNative = "ad_scene_clean_result_native";

        public static String boostResultNative = "ad_scene_boost_result_native";

        public static String msgBoxBanner = "ad_scene_msg_box_banner";

    }


    /**
     * Placement ids for one ad network, one field per placement, named by its scene.
     */
    public static class HexAdPlacementIds {

        /**
         * Holds all seventeen scene names of AdSceneKeys, plus one extra unit id below.
         */
        public static String operateFileInsert = "YOUR_AD_PLACEMENT_ID_1";
        public static String mainInsert = "YOUR_AD_PLACEMENT_ID_2";
        public static String previewPhotosInsert = "YOUR_AD_PLACEMENT_ID_3";
        public static String privateAppsInsert = "YOUR_AD_PLACEMENT_ID_4";
        public static String privateBrowserInsert = "YOUR_AD_PLACEMENT_ID_5";
        public static String msgBoxInsert = "YOUR_AD_PLACEMENT_ID_6";
        public static String boostResultInsert = "YOUR_AD_PLACEMENT_ID_7";
        public static String cleanResultInsert = "YOUR_AD_PLACEMENT_ID_8";
        public static String mainOpenAd = "YOUR_AD_PLACEMENT_ID_9";
        public static String importPhotoNative = "YOUR_AD_PLACEMENT_ID_10";
        public static String importVideoNative = "YOUR_AD_PLACEMENT_ID_11";
        public static String allImageNative = "YOUR_AD_PLACEMENT_ID_12";
        public static String allVideoNative = "YOUR_AD_PLACEMENT_ID_13";
        public static String msgBoxNative = "YOUR_AD_PLACEMENT_ID_14";
        public static String boostResultNative = "YOUR_AD_PLACEMENT_ID_15";
        public static String cleanResultNative = "YOUR_AD_PLACEMENT_ID_16";
        public static String msgBoxBanner = "YOUR_AD_PLACEMENT_ID_17";
        /**
         * The only field here not named after a scene.
         */
        public static String mopubAdUnitId = "YOUR_MOPUB_AD_UNIT_ID";

    }


    /**
     * Fifteen unit ids numbered rather than named by scene, so none can be matched to a scene key
     * by field name.
     */
    public static class NumericAdUnitIds {

        public static String unit1 = "YOUR_AD_UNIT_ID_1";
        public static String unit2 = "YOUR_AD_UNIT_ID_2";
        public static String unit3 = "YOUR_AD_UNIT_ID_3";
        public static String unit4 = "YOUR_AD_UNIT_ID_4";
        public static String unit5 = "YOUR_AD_UNIT_ID_5";
        public static String unit6 = "YOUR_AD_UNIT_ID_6";
        public static String unit7 = "YOUR_AD_UNIT_ID_7";
        public static String unit8 = "YOUR_AD_UNIT_ID_8";
        public static String unit9 = "YOUR_AD_UNIT_ID_9";
        public static String unit10 = "YOUR_AD_UNIT_ID_10";
        public static String unit11 = "YOUR_AD_UNIT_ID_11";
        public static String unit12 = "YOUR_AD_UNIT_ID_12";
        public static String unit13 = "YOUR_AD_UNIT_ID_13";
        public static String unit14 = "YOUR_AD_UNIT_ID_14";
        public static String unit15 = "YOUR_AD_UNIT_ID_15";

    }

    /**
     * Fifteen placements named with their own terms, such as vappInsert and messageboxInsert, not
     * the AdSceneKeys field names. Any mapping to scenes has to be written out by hand.
     */
    public static class VungleAdPlacements {

        public static String mainInsert = "YOUR_VUNGLE_PLACEMENT_ID_MAIN_INSERT";
        public static String vappInsert = "YOUR_VUNGLE_PLACEMENT_ID_VAPP_INSERT";
        public static String previewPvInsert = "YOUR_VUNGLE_PLACEMENT_ID_PREVIEW_PV_INSERT";
        public static String messageboxInsert = "YOUR_VUNGLE_PLACEMENT_ID_MESSAGEBOX_INSERT";
        public static String fileInsert = "YOUR_VUNGLE_PLACEMENT_ID_FILE_INSERT";
        public static String browserInsert = "YOUR_VUNGLE_PLACEMENT_ID_BROWSER_INSERT";
        public static String cleanInsert = "YOUR_VUNGLE_PLACEMENT_ID_CLEAN_INSERT";
        public static String boostInsert = "YOUR_VUNGLE_PLACEMENT_ID_BOOST_INSERT";
        public static String mainResumeInsert = "YOUR_VUNGLE_PLACEMENT_ID_MAIN_RESUME_INSERT";
        public static String imgNative = "YOUR_VUNGLE_PLACEMENT_ID_IMG_NATIVE";
        public static String videoNative = "YOUR_VUNGLE_PLACEMENT_ID_VIDEO_NATIVE";
        public static String messagelistNative = "YOUR_VUNGLE_PLACEMENT_ID_MESSAGELIST_NATIVE";
        public static String cleanNative = "YOUR_VUNGLE_PLACEMENT_ID_CLEAN_NATIVE";
        public static String boostNative = "YOUR_VUNGLE_PLACEMENT_ID_BOOST_NATIVE";
        public static String messageboxBanner = "YOUR_VUNGLE_PLACEMENT_ID_MESSAGEBOX_BANNER";

    }

    /**
     * Covers fifteen scenes, all except the allImageNative and allVideoNative native scenes.
     */
    public static class PhotoLockAdUnits {

        public static String operateFileInsert = "YOUR_AD_MANAGER_UNIT_ID_CP01";
        public static String mainInsert = "YOUR_AD_MANAGER_UNIT_ID_CP02";
        public static String previewPhotosInsert = "YOUR_AD_MANAGER_UNIT_ID_CP03";
        public static String privateAppsInsert = "YOUR_AD_MANAGER_UNIT_ID_CP04";
        public static String privateBrowserInsert = "YOUR_AD_MANAGER_UNIT_ID_CP05";
        public static String msgBoxInsert = "YOUR_AD_MANAGER_UNIT_ID_CP06";
        public static String boostResultInsert = "YOUR_AD_MANAGER_UNIT_ID_CP07";
        public static String cleanResultInsert = "YOUR_AD_MANAGER_UNIT_ID_CP08";
        public static String mainOpenAd = "YOUR_AD_MANAGER_UNIT_ID_CP09";
        public static String importPhotoNative = "YOUR_AD_MANAGER_UNIT_ID_YS01";
        public static String importVideoNative = "YOUR_AD_MANAGER_UNIT_ID_YS02";
        public static String msgBoxNative = "YOUR_AD_MANAGER_UNIT_ID_YS03";
        public static String boostResultNative = "YOUR_AD_MANAGER_UNIT_ID_YS04";
        public static String cleanResultNative = "YOUR_AD_MANAGER_UNIT_ID_YS05";
        public static String msgBoxBanner = "YOUR_AD_MANAGER_UNIT_ID_BN01";
    }

    /**
     * Covers only the eight insert scenes and mainOpenAd. Every field holds the same string, so
     * each of these scenes resolves to one unit.
     */
    public static class PhotoLockKpAdUnits {

        public static String operateFileInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String mainInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String previewPhotosInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String privateAppsInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String privateBrowserInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String msgBoxInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String boostResultInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String cleanResultInsert = "YOUR_AD_MANAGER_UNIT_ID_KP01";
        public static String mainOpenAd = "YOUR_AD_MANAGER_UNIT_ID_KP01";

    }


    /**
     * Ad kinds that the scene key suffixes follow: insert, native, banner and open ad.
     */
    public enum AdType {
        INSERT, // 插屏广告
        NATIVE, // 原生广告
        BANNER, // 横幅广告
        OPEN_AD; // 开屏广告
    }

    /**
     * Facebook placement ids, one field per placement, named by its scene like the other groups.
     */
    public static class FacebookPlacementIds {

        /**
         * The same fifteen scenes as PhotoLockAdUnits. There is no entry for the all-images or
         * all-videos native scenes.
         */
        public static String operateFileInsert = "YOUR_FACEBOOK_PLACEMENT_ID_1";
        public static String mainInsert = "YOUR_FACEBOOK_PLACEMENT_ID_2";
        public static String previewPhotosInsert = "YOUR_FACEBOOK_PLACEMENT_ID_3";
        public static String privateAppsInsert = "YOUR_FACEBOOK_PLACEMENT_ID_4";
        public static String privateBrowserInsert = "YOUR_FACEBOOK_PLACEMENT_ID_5";
        public static String msgBoxInsert = "YOUR_FACEBOOK_PLACEMENT_ID_6";
        public static String boostResultInsert = "YOUR_FACEBOOK_PLACEMENT_ID_7";
        public static String cleanResultInsert = "YOUR_FACEBOOK_PLACEMENT_ID_8";
        public static String mainOpenAd = "YOUR_FACEBOOK_PLACEMENT_ID_9";
        public static String importPhotoNative = "YOUR_FACEBOOK_PLACEMENT_ID_10";
        public static String importVideoNative = "YOUR_FACEBOOK_PLACEMENT_ID_11";
        public static String msgBoxNative = "YOUR_FACEBOOK_PLACEMENT_ID_12";
        public static String boostResultNative = "YOUR_FACEBOOK_PLACEMENT_ID_13";
        public static String cleanResultNative = "YOUR_FACEBOOK_PLACEMENT_ID_14";
        public static String msgBoxBanner = "YOUR_FACEBOOK_PLACEMENT_ID_15";
    }

}
