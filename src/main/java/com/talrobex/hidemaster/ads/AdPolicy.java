/*
 * Static gates consulted before ads load or show. Each check reads a scene's config or local
 * settings and compares elapsed wall-clock milliseconds against an interval given in seconds.
 * Checks run in order, and the first failing check logs its reason under the shared tag and
 * returns false.
 */
package com.talrobex.hidemaster.ads;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.util.concurrent.TimeUnit;

public class AdPolicy {
    private static final String LOG_TAG = "AdMgr";

    /**
     * The comparison is strict. Example: with the default interval of 60 s and the last insert at
     * 100000 ms, a call at 160000 ms gives 60000 > 60000, which is false, so the cooldown is still
     * on.
     */
    private static boolean isSplashCooldownOver() {
        return System.currentTimeMillis() - LocalSettings.getLastInsertAdTime() >
                TimeUnit.SECONDS.toMillis(LocalSettings.getInsertAdIntervalTime(60));
    }

    /**
     * Reads the msgBoxBanner config for every caller, whatever scene is being loaded or shown.
     */
    public static boolean isInsertAllowed() {
        AdConfig config = AdConfigStore.loadAdConfig(AdIds.AdSceneKeys.msgBoxBanner);
        if (!config.isShow) {
            return false;
        }
        return !config.isInNewUserAvoidPeriod();
    }

    /**
     * The default protection is 300 s, and the comparison is inclusive. Example: installed 299 s
     * ago gives false; installed exactly 300 s ago gives true.
     */
    public static boolean isNativeAllowed() {
        long installTime = AppConfig.getAppInstallTime();
        long protectTimeSecond = LocalSettings.getAdNewUserAvoidTime(300);
        return System.currentTimeMillis() - installTime >=
                TimeUnit.SECONDS.toMillis(protectTimeSecond);
    }

    public static boolean canShowInterstitial(String scene) {
        if (!isSplashCooldownOver()) {
            Logger.d(LOG_TAG, "全局插屏广告间隔时间内");
            return false;
        }

        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (!adData.isShow) {
            Logger.d(LOG_TAG, "广告功能关闭:" + scene);
            return false;
        }
        if (adData.isInNewUserAvoidPeriod()) {
            Logger.d(LOG_TAG, "自身广告屏蔽新用户时间:" + scene);
            return false;
        }
        // The per-scene interval is checked last, after the global insert cooldown, the switch and
        // the new-user period.
        if (adData.isInShowInterval(scene)) {
            Logger.d(LOG_TAG, "自身广告间隔时间内:" + scene);
            return false;
        }
        return true;
    }

    public static boolean canShowSplash(String scene) {
        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (!adData.isShow) {
            logPolicySkip(scene, "云控开关，不展示开屏广告");
            return false;
        }
        if (adData.isInNewUserAvoidPeriod()) {
            logPolicySkip(scene, "新用户屏蔽开屏广告");
            return false;
        }
        long passedTime =
                System.currentTimeMillis() - AdConfigStore.getLastOpenAdShowTime(scene);
        // Measures time since the scene's last open-ad show, while canShowNative measures from its
        // last general show time.
        if (passedTime < TimeUnit.SECONDS.toMillis(adData.showInterval)) {
            logPolicySkip(scene, "自身广告时间屏蔽开屏广告");
            return false;
        }
        return true;
    }

    public static boolean canShowNative(String scene) {
        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (!adData.isShow) {
            logPolicySkip(scene, "adData isShow is false");
            return false;
        }
        if (adData.isInNewUserAvoidPeriod()) {
            logPolicySkip(scene, "新用户屏蔽");
            return false;
        }
        long passedTime =
                System.currentTimeMillis() - AdConfigStore.getLastShowTime(scene);
        if (passedTime < TimeUnit.SECONDS.toMillis(adData.showInterval)) {
            logPolicySkip(scene, "自身广告时间屏蔽");
            return false;
        }
        return true;
    }


    public static void logPolicySkip(String scene, String message) {
        Logger.d(LOG_TAG, message + "(scene=" + scene + ")");
    }
}
