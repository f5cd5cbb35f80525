/*
 * Per-placement ad settings, read from JSON through the Gson field names, with a built-in default
 * for when nothing is stored. The two time checks compare the current clock with the install time
 * and with the last show time kept by AdConfigStore, and they gate whether an ad may appear.
 */
package com.talrobex.hidemaster.ads;

import com.google.gson.annotations.SerializedName;
import com.talrobex.hidemaster.base.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdConfig {
    @SerializedName("is_show")
    public boolean isShow;

    @SerializedName("new_user_avoid_time")
    public int newUserAvoidTime; // 新用户规避时间，单位秒

    @SerializedName("priority_v2")
    public List<AdSourcePriority> priorityList; // 广告源优先级列表

    @SerializedName("show_interval")
    public int showInterval; // 广告展示间隔，单位秒

    public static class AdSourcePriority {
        @SerializedName("source")
        public String source; // 广告源类型

        @SerializedName("ad_id")
        public String adId; // 下发给客户端的广告源id

        public AdSourcePriority(String source, String id) {
            this.source = source;
            this.adId = id;
        }
    }

    /**
     * The default config has isShow false, so ads stay off until a server config is saved. Its
     * single priority entry is the Facebook source with an empty ad id.
     */
    public static AdConfig createDefaultConfig(String adUnitId) {
        AdConfig config = new AdConfig();
        config.isShow = false;
        config.priorityList = new ArrayList<>();
        AdSourcePriority priority = new AdSourcePriority(AdIds.AdSourceIds.SOURCE_FACEBOOK, "");
        priority.source = AdIds.AdSourceIds.SOURCE_FACEBOOK;
        config.priorityList.add(priority);
        config.showInterval = 0;
        config.newUserAvoidTime = 0;
        return config;
    }

    public boolean isInNewUserAvoidPeriod() {
        // The avoid time is converted from seconds to milliseconds. For example, with 3600 the
        // limit is 3,600,000 ms, so an install 600,000 ms ago still counts as inside the period.
        // With 0 this is false whenever the clock is at or after the install time.
        return System.currentTimeMillis() - AppConfig.getAppInstallTime() < TimeUnit.SECONDS.toMillis(newUserAvoidTime);
    }

    public boolean isInShowInterval(String placementId) {
        // No recorded show reads as 0, so the elapsed time is huge and the result is false. With
        // showInterval 30, a show 10,000 ms ago is inside the 30,000 ms window.
        return System.currentTimeMillis() - AdConfigStore.getLastAdShowTime(placementId) < TimeUnit.SECONDS.toMillis(showInterval);
    }
}
