/*
 * Persists ad settings through SharedPrefHelper. Config JSON goes to its own file under a prefixed
 * key. Show timestamps and source priority go under the placement id plus a suffix, with no file
 * name. loadAdConfig turns the stored JSON back into an AdConfig, or a default one. AdConfig reads
 * the last show time here for its interval check.
 */
package com.talrobex.hidemaster.ads;

import android.text.TextUtils;

import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AdConfigStore {
	private static final String CONFIG_FILE = "ads_config.cfg";
	private static final String CONFIG_KEY_PREFIX = "key_ad_config_prefix_";
	private static ConcurrentHashMap<String, AdConfig> configCache = new ConcurrentHashMap<>();
	public static void saveConfigJson(String placementId, String json) {
		try {
			if (json != null) {
				// For example, placement "ad_scene_main_insert" is stored under
				// "key_ad_config_prefix_ad_scene_main_insert" in file "ads_config.cfg".
				// loadAdConfig builds the same key and file.
				SharedPrefHelper.setString(
						CONFIG_KEY_PREFIX + placementId,
						json,
						CONFIG_FILE
				);
				LogUtils.Logger.debug("AdMgr",placementId+"云控："+json);
			} else {
				// A null json only logs an error, so any earlier saved config stays in place.
				LogUtils.Logger.error("AdMgr", "save ad data config is null", placementId);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setSourcePriority(String placementId, String source) {
		SharedPrefHelper.setString(placementId + "_source_priority_suffix", source);
	}

	public static long getLastAdShowTime(String placementId) {
		return SharedPrefHelper.getLong3(placementId + "_last_ad_show_suffix", 0L);
	}

	/**
	 * Reads the same key as getLastAdShowTime, so both return the same value for the same id.
	 */
	public static long getLastShowTime(String exitAds_scene_) {
		return SharedPrefHelper.getLong3(exitAds_scene_ + "_last_ad_show_suffix", 0L);
	}

    /**
     * Open-ad shows use their own suffix, so AdConfig.isInShowInterval does not see them.
     */
    public static long getLastOpenAdShowTime(String placementId) {
        return SharedPrefHelper.getLong3(placementId + "_last_show_open_ad_suffix", 0L);
    }

    public static String getSourcePriority(String placementId) {
        // Returns an empty string when no priority has been set.
        return SharedPrefHelper.getString3(placementId + "_source_priority_suffix", "");
    }

    public static void setLastOpenAdShowTime(String placementId, long timestamp) {
        SharedPrefHelper.setLong(placementId + "_last_show_open_ad_suffix", timestamp);
    }

    /**
     * Writes the same key as setLastAdShowTime, so either setter updates the value that
     * getLastAdShowTime returns.
     */
    public static void setLastAdShowTimeValue(String placementId, long timeMillis) {
        SharedPrefHelper.setLong(placementId + "_last_ad_show_suffix", timeMillis);
    }

    public static AdConfig loadAdConfig(String placementId) {
        String config = SharedPrefHelper.getString2(
                CONFIG_KEY_PREFIX + placementId,
                "",
                CONFIG_FILE
        );
        // A missing or empty value falls back to the default config, which keeps ads off.
        if (TextUtils.isEmpty(config)) {
            return AdConfig.createDefaultConfig(placementId);
        }
        return JsonUtils.fromJson(config, AdConfig.class);
    }

    public static void setLastAdShowTime(String placementId, long timeMillis) {
        SharedPrefHelper.setLong(placementId + "_last_ad_show_suffix", timeMillis);
    }
}
