/*
 * Static accessors read and write recommendation settings in one preference file named by
 * PREF_NAME, through SharedPrefHelper. The file holds one switch per recommendation kind, the
 * index and time of the last recommendation shown, a repeat interval, and the order of
 * recommendations as a comma-joined string. setLastShowIndex also stamps the current time, so
 * index and time are stored together. The list accessors turn the joined string back into an
 * array, so the two stay symmetric as long as no item contains a comma.
 */
package com.talrobex.hidemaster.work.manager;

import android.text.TextUtils;

import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendConfig {
    private static final String PREF_NAME = "function_recommend_config";

    private static final String KEY_LAST_SHOW_INDEX = "key_last_show_recommend_index";
    private static final String KEY_LAST_SHOW_TIME = "key_last_show_recommend_time";
    private static final String KEY_APP_LOCK_ENABLE = "key_recommend_app_lock_enable";
    private static final String KEY_AUTO_OPTIMIZE_ENABLE = "key_recommend_auto_optimize_enable";
    private static final String KEY_NOTIFICATION_CLEAN_ENABLE = "key_recommend_notification_clean_enable";
    private static final String KEY_RESIDENT_NOTIFICATION_ENABLE = "key_recommend_resident_notification_enable";
    private static final String KEY_CHARGING_ENABLE = "key_recommend_charging_enable";
    private static final String KEY_CYCLIC_INTERVAL = "key_cyclic_interval";
    private static final String KEY_RECOMMEND_LIST = "key_recommend_list";


    private static final String KEY_CARD_RECOMMEND_ENABLE = "key_card_recommend_enable";
    private static final String KEY_EXIT_RECOMMEND_ENABLE = "key_exit_recommend_enable";


    /**
     * Used when no interval is stored; setCyclicInterval names its argument minutes, which makes
     * this value 24 hours.
     */
    private static final long DEFAULT_CYCLIC_INTERVAL = 1440L;
    /**
     * Used when the key was never written; it splits into five items, "2", "3", "4", "1", "5", in
     * that order.
     */
    private static final String DEFAULT_RECOMMEND_LIST = "2,3,4,1,5";

    // 设置最后一次显示推荐项
    public static void setLastShowIndex(int index) {
        // A negative index is ignored completely, and the show time is not updated in that case;
        // otherwise the time is the current wall-clock milliseconds.
        if (index >= 0) {
            SharedPrefHelper.setInt(KEY_LAST_SHOW_INDEX, index, PREF_NAME);
            setLastShowTime(System.currentTimeMillis());
        }
    }

    // 获取最后一次显示推荐项
    public static int getLastShowIndex() {
        // Returns -1 when nothing was stored, a value setLastShowIndex can never write because it
        // rejects negatives.
        return SharedPrefHelper.getInt2(KEY_LAST_SHOW_INDEX, -1, PREF_NAME);
    }

    // 设置最后一次显示推荐项时间
    public static void setLastShowTime(long time) {
        SharedPrefHelper.setLong(KEY_LAST_SHOW_TIME, time, PREF_NAME);
    }

    // 获取最后一次显示推荐项时间
    public static long getLastShowTime() {
        return SharedPrefHelper.getLong2(KEY_LAST_SHOW_TIME, DEFAULT_CYCLIC_INTERVAL, PREF_NAME);
    }


    // 设置应用锁推荐项开关
    public static void setAppLockEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_APP_LOCK_ENABLE, enable, PREF_NAME);
    }

    // 应用锁推荐项是否启用
    public static boolean isAppLockEnabled() {
        // Like every is*Enabled getter here, this returns true until the switch has been written,
        // so a recommendation stays on until it is turned off.
        return SharedPrefHelper.getBoolean2(KEY_APP_LOCK_ENABLE, true, PREF_NAME);
    }

    // 设置自动优化推荐开关
    public static void setAutoOptimizeEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_AUTO_OPTIMIZE_ENABLE, enable, PREF_NAME);
    }

    // 自动优化推荐开关是否启用
    public static boolean isAutoOptimizeEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_AUTO_OPTIMIZE_ENABLE, true, PREF_NAME);
    }

    // 设置通知栏清理推荐开关
    public static void setNotificationCleanEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_NOTIFICATION_CLEAN_ENABLE, enable, PREF_NAME);
    }

    // 通知栏清理推荐开关是否启用
    public static boolean isNotificationCleanEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_NOTIFICATION_CLEAN_ENABLE, true, PREF_NAME);
    }

    // 设置常驻通知栏推荐开关
    public static void setResidentNotificationEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_RESIDENT_NOTIFICATION_ENABLE, enable, PREF_NAME);
    }

    // 常驻通知栏推荐开关是否启用
    public static boolean isResidentNotificationEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_RESIDENT_NOTIFICATION_ENABLE, true, PREF_NAME);
    }

    // 设置充电推荐开关
    public static void setChargingEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_CHARGING_ENABLE, enable, PREF_NAME);
    }

    // 充电推荐开关是否启用
    public static boolean isChargingEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_CHARGING_ENABLE, true, PREF_NAME);
    }

    // 设置推荐项循环间隔
    public static void setCyclicInterval(long minutes) {
        SharedPrefHelper.setLong(KEY_CYCLIC_INTERVAL, minutes, PREF_NAME);
    }

    // 获取推荐项循环间隔
    public static long getCyclicInterval() {
        return SharedPrefHelper.getLong2(KEY_CYCLIC_INTERVAL, DEFAULT_CYCLIC_INTERVAL, PREF_NAME);
    }

    /**
     * 推荐列表
     * 逗号分隔的数组
     * 如 2,3
     */
    public static String[] getRecommendList() {
        // An empty stored string gives null; String.split drops trailing empty items, so "2,3,"
        // gives ["2","3"], while ",2" keeps a leading empty item.
        String text = SharedPrefHelper.getString2(KEY_RECOMMEND_LIST, DEFAULT_RECOMMEND_LIST, PREF_NAME);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] split = text.split(",");
        if (split == null) {
            return null;
        }
        return split;
    }

    /**
     * A null array leaves the stored list unchanged; ["2","3"] is stored as "2,3", and an empty
     * array stores "", which getRecommendList then reports as null.
     */
    public static void setRecommendList(String[] recommendList) {
        if (recommendList == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < recommendList.length; i++) {
            list.add(recommendList[i]);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i));
            if (i != list.size() - 1) {
                buffer.append(",");
            }
        }
        LogUtils.info("RecommendCondition", "setRecommendList " + buffer);
        SharedPrefHelper.setString(KEY_RECOMMEND_LIST, buffer.toString(), PREF_NAME);
    }

    public static void setCardRecommendEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_CARD_RECOMMEND_ENABLE, enable, PREF_NAME);
    }

    public static boolean isCardRecommendEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_CARD_RECOMMEND_ENABLE, true, PREF_NAME);
    }

    public static void setExitRecommendEnabled(boolean enable) {
        SharedPrefHelper.setBoolean(KEY_EXIT_RECOMMEND_ENABLE, enable, PREF_NAME);
    }

    public static boolean isExitRecommendEnabled() {
        return SharedPrefHelper.getBoolean2(KEY_EXIT_RECOMMEND_ENABLE, true, PREF_NAME);
    }
}
