/*
 * Holds push-notification settings and bookkeeping as static accessors over SharedPrefHelper,
 * mostly in the "push_config" preference file. Most keys are built as scene + "_" + base key, and
 * a few add "_" + a push type, so each scene and each type has its own value. PushNotifier reads
 * the interval, last push time, last index and enable flags, and writes the index and timestamps
 * after it shows a notification. Defaults apply when nothing is stored: a 60 memory threshold, a
 * 500 trash threshold, a 720-minute interval, a last index of -1 and timestamps of 0.
 */
package com.talrobex.hidemaster.work.pushconfig;

import com.talrobex.hidemaster.bean.PushConfigResponse;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import java.util.concurrent.TimeUnit;

public class PushConfigPrefs {
    public static final String TAG = "PushConfigSetting";
    public static final String PREF_FILE = "push_config";
    public static final String KEY_MEMORY_THRESHOLD = "key_memory_threshold";
    public static final String KEY_PUSH_INTERVAL = "key_push_interval";
    public static final String KEY_PUSH_ENABLE = "key_push_enable";
    public static final String KEY_LAST_PUSH_TIME = "key_last_push_time";
    public static final String KEY_LAST_PUSH_TIME_WITH_ID = "key_last_push_time_with_id";
    public static final String KEY_LAST_PUSH_INDEX = "key_last_push_index";
    public static final String KEY_TRASH_THRESHOLD = "key_trash_threshold";
    public static final String KEY_LAST_PUSH_CLICK_TIME = "key_last_push_click_time";
    public static final String ROCKET_DOT_TAG = "rocket_dot_tag";
    public static final String KEY_PUSH_USER_PRESENT_THIS_TIME = "key_push_user_present_this_time";
    private static final String KEY_PUSH_CONFIG = "key_push_config";
    public static final String KEY_LAST_PUSH_ONCE_TIME = "key_last_push_once_time";



    /**
     * Stored in minutes (12 h = 720). tryPush multiplies the interval by 60 * 1000, so anything
     * saved with setPushInterval must also be in minutes.
     */
    private static final long DEFAULT_PUSH_INTERVAL = TimeUnit.HOURS.toMinutes(12);

    /**
     * <p>设置最后点击push的时间戳</p>
     *
     * @param bigDataPushType push类型
     * @param timestamp       点击的时间戳
     */
    public static void setLastPushClickTime(int bigDataPushType, long timestamp) {
        // Keyed only by push type, with no scene prefix, for example "key_last_push_click_time_1".
        SharedPrefHelper.setLong(KEY_LAST_PUSH_CLICK_TIME + "_" + bigDataPushType, timestamp, PushConfigPrefs.PREF_FILE);
    }

    /**
     * 返回小火箭红点的show真假
     *
     * @return 是否show过红点
     */
    public static boolean getRocketDotTag() {
        return SharedPrefHelper.getBoolean2(ROCKET_DOT_TAG, false, PREF_FILE);
    }

    public static int getMemoryThreshold(String key) {
        // The key looks like "USER_PRESENT_key_memory_threshold", and 60 is returned when it is
        // unset.
        return SharedPrefHelper.getInt2(key + "_" + KEY_MEMORY_THRESHOLD, 60, PREF_FILE);
    }

    /**
     * 设置小火箭红点的show真假
     */
    public static void setRocketDotTag() {
        // Can only write true; nothing in this class sets the flag back to false.
        SharedPrefHelper.setBoolean(ROCKET_DOT_TAG, true, PREF_FILE);
    }


    public static float getTrashThreshold(String key) {
        // Returns 500 when no threshold is stored for the scene.
        return SharedPrefHelper.getFloat2(key + "_" + KEY_TRASH_THRESHOLD, 500, PREF_FILE);
    }

    /**
     * 读取push的最后点击时间，若无点击，返回0
     *
     * @param bigDataPushType push类型
     * @return 时间戳
     */
    public static long getLastPushClickTime(int bigDataPushType) {
        return SharedPrefHelper.getLong2(KEY_LAST_PUSH_CLICK_TIME + "_" + bigDataPushType, 0, PushConfigPrefs.PREF_FILE);
    }

    public static void setPushInterval(String key, long value) {
        // The value must be in minutes, the same unit as DEFAULT_PUSH_INTERVAL.
        SharedPrefHelper.setLong(key + "_" + KEY_PUSH_INTERVAL, value, PREF_FILE);
    }

    public static void setLastPushIndex(String key, int i) {
        // Stores a position in PushNotifier.CONDITIONS, and pickConditionIndex starts its next
        // search one after it.
        SharedPrefHelper.setInt(key + "_" + KEY_LAST_PUSH_INDEX, i, PREF_FILE);
    }

    public static void setMemoryThreshold(String key, int value) {
        SharedPrefHelper.setInt(key + "_" + KEY_MEMORY_THRESHOLD, value, PREF_FILE);
    }

    public static void setTrashThreshold(String key, float value) {
        SharedPrefHelper.setFloat(key + "_" + KEY_TRASH_THRESHOLD, value, PREF_FILE);
    }

    public static boolean isPushEnabled(String key, int type) {
        // Defaults to false, so pickConditionIndex skips every type until setPushEnabled stores
        // true for that scene and type.
        return SharedPrefHelper.getBoolean2(key + "_" + KEY_PUSH_ENABLE + "_" + type, false, PREF_FILE);
    }

    public static boolean isUserPresentThisTime() {
        // Unlike most accessors, this one passes no PREF_FILE, matching setUserPresentThisTime.
        return SharedPrefHelper.getBoolean3(KEY_PUSH_USER_PRESENT_THIS_TIME, false);
    }

    public static long getPushInterval(String key) {
        return SharedPrefHelper.getLong2(key + "_" + KEY_PUSH_INTERVAL, DEFAULT_PUSH_INTERVAL, PREF_FILE);
    }

    public static void setPushEnabled(String key, int type, boolean enable) {
        SharedPrefHelper.setBoolean(key + "_" + KEY_PUSH_ENABLE + "_" +type, enable, PREF_FILE);
    }

    public static long getLastPushTime(String key) {
        // The default of 0 makes the first interval check in tryPush pass, because the current
        // time minus 0 exceeds any interval.
        return SharedPrefHelper.getLong2(key + "_" + KEY_LAST_PUSH_TIME, 0, PREF_FILE);
    }

    public static void setLastPushTime(String key, long value) {
        SharedPrefHelper.setLong(key + "_" + KEY_LAST_PUSH_TIME, value, PREF_FILE);
    }

    public static int getLastPushIndex(String key) {
        // Returns -1 when nothing is stored. pickConditionIndex treats -1 as having no earlier
        // push.
        return SharedPrefHelper.getInt2(key + "_" + KEY_LAST_PUSH_INDEX, -1, PREF_FILE);
    }


    public static void setLastPushTimeWithId(String key, int type, long value) {
        // Holds a separate timestamp for each scene and condition type, written by tryPush after a
        // push is shown.
        SharedPrefHelper.setLong(key + "_" + KEY_LAST_PUSH_TIME_WITH_ID + "_" + type, value, PREF_FILE);
    }

    public static long getLastPushTimeWithId(String key, int type) {
        return SharedPrefHelper.getLong2(key + "_" + KEY_LAST_PUSH_TIME_WITH_ID + "_" + type, 0, PREF_FILE);
    }

    public static void setUserPresentThisTime(boolean tag) {
        SharedPrefHelper.setBoolean(KEY_PUSH_USER_PRESENT_THIS_TIME, tag);
    }

    public static void setPushConfig(PushConfigResponse.PushConfig value) {
        // Stores the whole config as one JSON string under a single key, shared by all scenes
        // rather than kept per scene.
        SharedPrefHelper.setString(KEY_PUSH_CONFIG, JsonUtils.toJson(value), PREF_FILE);
    }

    public static PushConfigResponse.PushConfig getPushConfig() {
        // An empty string is the default, so fromJson gets "" when no config has been saved.
        String config = SharedPrefHelper.getString2(KEY_PUSH_CONFIG, "", PREF_FILE);
        return JsonUtils.fromJson(config, PushConfigResponse.PushConfig.class);
    }
}
