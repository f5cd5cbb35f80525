/*
 * Persists the app's local settings as static accessors over SharedPrefHelper. Each getter reads
 * one fixed key with a default that applies while nothing is stored, and its setter writes the
 * same key. Most values are single booleans, ints, longs or strings, but some are encoded before
 * storage: comma-joined string arrays, string maps handed to replaceAll and read back with
 * getAll2, JSON text built and parsed with JsonUtils or org.json, and integer flag words updated
 * through SwitchResult.Companion. Many accessors come in pairs where one name just delegates to
 * the other, so both names read and write the same key. The SD-card root accessors skip
 * SharedPrefHelper and use the default SharedPreferences directly, moving a legacy value forward
 * on read, while flagOverride is the one value held only in memory.
 */
package com.talrobex.hidemaster.work.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.api.services.drive.model.About;
import com.google.gson.reflect.TypeToken;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.bean.UpdateConfig;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地配置存取类
 */
public class LocalSettings {
    // 用户绑定的google 邮箱账号
    private static final String googleAccount = "key_google_account";
    /**
     * Each constant holds the key string under which one value is stored, not the value itself.
     * Stored data is found only by this exact string, so editing a key's text, including its
     * spelling or letter case, makes the earlier value unreachable and the getter returns its
     * default again.
     */
    private static final String admobAppId = "key_admob_app_id";
    // 找回邮箱
    private static final String retrieveEmail = "key_retrieve_email";
    // 找回邮箱验证码
    private static final String retrieveEmailCode = "key_retrieve_email_code";
    /**
     * Read by both isHideAppLockSwitchOn and isHideAppLockSwitch and written by
     * setHideAppLockSwitch, with default false.
     */
    private static final String hideAppLockSwitch = "key_hide_app_lock_switch";
    // 入侵者自拍开关
    private static final String intruderSelfieSwitch = "key_intruder_selfie_switch";
    /**
     * Holds whatever JSON text the caller passes to setSelfieSaveData. This class neither builds
     * nor parses it, and an absent value reads back as an empty string.
     */
    private static final String selfieSaveData = "key_selfie_save_data";
    /**
     * Default false in isShowSelfieTipsDialog, so the value is true only after
     * setShowSelfieTipsDialog(true) has been written.
     */
    private static final String showSelfieTipsDialog = "key_show_selfie_tips_dialog";
    // 获取是否有使用过换肤功能
    private static final String disguiseBefore = "key_disguise_before";
    /**
     * Written by setEnableDisguise but read through alwaysEnabled, not through a getter named
     * after this key. Both use default false.
     */
    private static final String enableDisguise = "key_enable_disguise";
    // 皮肤服务端配置信息
    private static final String themeServerConfig = "key_theme_server_config";
    // 是否首次初始化完成
    private static final String firstInitFinish = "key_first_init_finish";

    /**
     * Kept only in memory and never written to preferences, so it starts as false in every new
     * process, whatever earlier calls to setFlagOverride did.
     */
    private static boolean flagOverride = false;

    // 系统备忘录开关
    private static final String appSystemMemorandumEnable = "key_app_system_memorandum_enable";
    // 系统云备份开关
    private static final String appSystemCloudBackup = "key_app_system_cloud_backup";

    // 主activity是否跳过go home
    private static final String mainActivityAvoidGoHome = "key_main_activity_avoid_go_home";
    // 本地已加锁应用
    private static final String localLockedApps = "key_local_locked_apps";
    // 本地已删除的推荐应用
    private static final String localDelRecommendApps = "key_local_del_recommend_apps";
    // 本地最大未处理次数
    private static final String localMaxUntreatedCount = "key_local_max_untreated_count";
    // 后台最大未处理次数
    private static final String maxUntreatedCount = "key_max_untreated_count";
    // 默认顶部系统列表
    private static final String defaultTopFunctionList = "1001,1003,1004";
    // 顶部系统列表
    private static final String mainTopFunctionList = "key_main_top_function_list";
    // 用户关闭推荐功能
    public static final String userCloseRecommendFunction = "key_user_close_recommend_function";
    // 标记间隔
    private static final String markIntervalDays = "key_mark_interval_days";

    // 视频栏目状态缓存
    private static final String videoColumnLastState = "video_colume_last_state";

    // 检查sd card
    private static final String checkSdcardRootKey = "check_sdcard_root_key";

    /**
     * 推荐场景场景的缓存id
     */
    public static final String lastShowRecommendScene = "key_last_show_recommend_scene";

    private static final String importFileCount = "key_import_file_count";
    /**
     * Its getter, getInsertAdIntervalTime, logs each value it reads. The setter writes without
     * logging.
     */
    private static final String insertAdIntervalTime = "key_insert_ad_interval_time";
    private static final String lastInsertAdTime = "key_last_insert_ad_time";
    private static final String showUserAssistant = "key_show_user_assistant";
    private static final String showUserAssistantTips = "key_show_user_assistant_tips";
    private static final String appLockInsertMaxVer = "key_app_lock_insert_max_ver";
    private static final String backInsertMaxVersion = "key_back_insert_max_version";
    /**
     * Counter that increaseInsertAndOpenAdShowCount stops raising once it passes 3, and that
     * resetInsertAndOpenAdShowCount sets back to 0.
     */
    private static final String insertAndOpenAdShowCount = "key_insert_and_open_ad_show_count";
    private static final String lastOutsideDialogShowTime = "key_last_outside_dialog_show_time";
    private static final String hasShowGuideOnce = "key_has_show_guide_once";
    private static final String showPrivacyBrowserUpdateBadge = "key_show_privacy_browser_update_badge";
    /**
     * Stored as a long by setPrivacyBrowserBadgeFirstShownMills and read with default 0 by
     * getPrivacyBrowserBadgeFirstShownMills.
     */
    private static final String privacyBrowserBadgeFirstShownMills = "key_privacy_browser_badge_first_shown_mills";
    /**
     * Stored as an int, but returned as a long by getPrivacyBrowserUpdateBadgeDuration, which
     * widens it. The default when unset is 7.
     */
    private static final String durationPrivacyBrowserUpdateBadge = "key_duration_privacy_browser_update_badge";
    private static final String lastShowUpdateDialogTime = "key_last_show_update_dialog_time";
    private static final String firstInitAppLockFinish = "key_first_init_app_lock_finish";
    // app锁是否启用
    public static final String newInstallAppLockEnable = "key_new_install_app_lock_enable";
    /**
     * Names a string map rather than a single value: setInitLockedApps hands the whole map to
     * SharedPrefHelper.replaceAll, and getInitLockedApps reads it back with getAll2.
     */
    private static final String initLockedApps = "key_init_locked_apps";
    private static final String lastScreenOffTime = "key_last_screen_off_time";
    /**
     * Has no fixed default here. getLockTimeType takes the default from its caller, so different
     * callers may see different values while nothing is stored.
     */
    private static final String lockTimeType = "key_lock_time_type";
    private static final String feedbackEmail = "key_feedback_email";
    private static final String showSpecialGuide = "key_show_special_guide";
    public static final String lastShowRecommendCompleteTime = "key_last_show_recommend_complete_time";
    private static final String trashCleanIntervalMinutes = "key_trash_clean_interval_minutes";
    private static final String adNewUserAvoidTime = "key_ad_new_user_avoid_time";
    public static final String recyclerCountOffset = "key_recycler_count_offset";
    private static final String privateMsgTipsOpen = "key_private_msg_tips_open";
    private static final String isFirstShowLockPrivateMsgDialog = "key_is_first_show_lock_private_msg_dialog";
    private static final String showHideAppPrivateMsgList = "key_show_hide_app_private_msg_list";
    private static final String showSniffGuideTips = "key_show_sniff_guide_tips";
    /**
     * Counter that wraps to 0 after 999; see increaseUnlockSucCount.
     */
    private static final String unlockSucCount = "key_unlock_suc_count";
    private static final String privateMessageIntervalCount = "key_private_message_interval_count";
    private static final String privateMessageShowCount = "key_private_message_show_count";
    private static final String appLockRedDot = "key_app_lock_red_dot";
    private static final String firstUsagePrivateMsg = "key_first_usage_private_msg";
    // 展现app使用情况权限弹窗
    public static final String hideAppUsageConform = "key_hide_app_useage_conform";
    private static final String lastSafeEmailGuideTime = "key_last_safe_email_guide_time";
    private static final String lastShowFiveStarTime = "key_last_show_five_star_time";
    private static final String showSafeEmailGuide = "key_show_safe_email_guide";
    private static final String safeEmailGuideLimit = "key_safe_email_guide_limit";
    private static final String safeEmailGuideLimitLocal = "key_safe_email_guide_limit_local";
    private static final String boostIntervalMinutes = "key_boost_interval_minutes";
    private static final String safeEmailGuideInterval = "key_safe_email_guide_interval";
    private static final String fiveStarSubmit = "key_five_star_submit";
    private static final String automaticOpenSelectDialogBefore = "key_automatic_open_select_dialog_before";
    private static final String appUpdateInfo = "key_app_update_info";
    private static final String lastHttpReqTime = "key_last_http_req_time";
    /**
     * Read with default 1800 when no value has been written.
     */
    private static final String httpReqCacheTime = "key_http_req_cache_time";
    private static final String selfUpdateInfo = "key_self_update_info";
    private static final String selfUpdateEnable = "key_self_update_enable";
    private static final String selfUpdateForceUpdate = "key_self_update_force_update";
    private static final String selfUpdateType = "key_self_update_type";
    private static final String selfUpdateAddress = "key_self_update_address";
    private static final String selfUpdateVersion = "key_self_update_version";
    private static final String showDeleteSystemAppDialog = "key_show_delete_system_app_dialog";
    private static final String unlockNativeShowCount = "key_unlock_native_show_count";
    private static final String unlockNativeIntervalCount = "key_unlock_native_interval_count";
    /**
     * Upper-case key text. The stored value is found only by this exact case, so the string must
     * stay as written.
     */
    private static final String scanUselessApk = "KEY_SCAN_USELESS_APK";
    private static final String showSettingDotNew = "key_show_setting_dot_new";
    private static final String settingClicked = "key_setting_clicked";
    private static final String showMidTabDot = "key_show_mid_tab_dot";
    private static final String showLastTabDot = "key_show_last_tab_dot";
    private static final String securityEmailTabDot = "key_security_email_tab_dot";
    private static final String sniffFeedbackTimeOutTime = "key_sniff_feedback_time_out_time";
    private static final String showHideAppIconTips = "key_show_hide_app_icon_tips";
    /**
     * Holds one string chosen by the caller of setReplaceAppIconAlias, and reads back as empty
     * text when unset.
     */
    private static final String replaceAppIconAlias = "key_replace_app_icon_alias";
    private static final String support32bitPlugin = "key_support_32bit_plugin";
    private static final String browserGuideImageUrl = "browser_guide_image_url";
    private static final String browserBookmarkEditGuide = "key_browser_bookmark_edit_guide";
    // ===== 云端备份 ======
    // 图片云端同步状态
    private static final String cloudBackupImageSyncStatus = "key_cloud_backup_image_sync_status";
    // 视频云端同步状态
    private static final String cloudBackupVideoSyncStatus = "key_cloud_backup_video_sync_status";
    // 音频同步状态
    private static final String cloudBackupAudioSyncStatus = "key_cloud_backup_audio_sync_status";
    // 文档同步状态
    private static final String cloudBackupDocSyncStatus = "key_cloud_backup_doc_sync_status";
    // 仅仅允许wifi同步开关
    private static final String cloudBackupSyncOnlyInWifi = "key_cloud_backup_sync_only_in_wifi";
    /**
     * Holds the text "on" or "off" rather than a boolean. isCloudBackupSyncOnlyInWifi consults it
     * only while the boolean key cloudBackupSyncOnlyInWifi has never been written.
     */
    private static final String syncOnlyInWifiSwitch = "key_sync_only_in_wifi_switch";
    // 云端备份
    private static final String cloudBackUpAlbum = "key_cloud_back_up_album";
    // 云端备份空间
    private static final String cloudSpaceQuota = "key_cloud_space_quota";
    // 云端备份是否已弹窗开通
    private static final String cloudBackupAutoSyncShown = "key_cloud_backup_auto_sync_shown";
    // 开启自动备份
    private static final String cloudBackupAutoSync = "key_cloud_backup_auto_sync";
    // 设置页面的四种备份状态
    private static final String cloudBackupAllSyncStatus = "key_cloud_backup_all_sync_status";
    /**
     * The two keys ending in Write are booleans separate from cloudBackupSyncOnlyInWifi and
     * cloudBackupAutoSync. Writing one of them never changes its counterpart, so each must be set
     * on its own.
     */
    private static final String cloudBackupSyncOnlyInWifiWrite = "key_cloud_backup_sync_only_in_wifi_write";
    private static final String cloudBackupAutoSyncWrite = "key_cloud_backup_auto_sync_write";
    /**
     * Used only as a prefix: the pop-window accessors append the caller's action string to it,
     * giving one stored flag per distinct action.
     */
    private static final String cloudHasShowPopWindow = "key_cloud_has_show_pop_window";

    // ===== 推广导出 ======
    //导出图片的开关
    private static final String showDownloadTipsGuide = "show_downlod_tips_guide";
    //保存的导出文件夹名称
    private static final String saveDownloadFolderName = "key_save_download_folder_name";
    //保存服务端设置的导出开关的值，默认是true
    private static final String showDownloadGuideServer = "key_show_download_guide_server";
    //本地保存的导出开关值
    private static final String showDownloadGuideLocal = "key_show_download_guide_local";
    /**
     * These three keys are upper case and, unlike most keys here, public. Their accessors store
     * longs and read them with default 0.
     */
    public static final String lastAllSelectedCleanTrashTime = "LAST_ALL_SELECTED_CLEAN_TRASH_TIME";
    public static final String lastCleanProcessTime = "LAST_CLEAN_PROCESS_TIME";
    public static final String lastCleanTrashTime = "LAST_CLEAN_TRASH_TIME";
    // 来源最高优先级 后缀相同 但是值不同
    public static final String sourcePrioritySuffix = "_source_priority_suffix";
    // 最后显示广告的未知 后缀相同, 但是值不同
    public static final String lastAdShowSuffix = "_last_ad_show_suffix";

    // 上次显示开屏广告的位置 后缀相同, 但是值不同
    public static final String lastShowOpenAdSuffix = "_last_show_open_ad_suffix";

    // 导入文件时是否可以显示五星好评
    private static final String canShowFiveStarInImportFile = "key_can_show_five_star_in_import_file";

    // 搜索热词最大行数，即展示热词的限制行数
    private static final String searchHotShowMaxLines = "key_search_hot_show_max_lines";
    // 热词搜索服务端数据
    private static final String browserHotSearch = "browser_hot_search";
    // 服务端推荐
    public static final String serverRecommendConfigs = "key_server_recommend_configs";

    /**
     * 用户关闭推荐引导
     */
    public static final String userCloseRecommendGuide = "key_user_close_recommend_guide";

    /**
     * Reads the stored interval, falling back to the caller's defaultTime, logs it through
     * LogUtils with the label LocalSetting, and returns it unchanged. The log runs on every call,
     * including when the default is used.
     */
    public static int getInsertAdIntervalTime(int defaultTime) {
        int interval = SharedPrefHelper.getInt3(insertAdIntervalTime, defaultTime);
        LogUtils.log("LocalSetting", new Object[]{"\u5168\u5c40\u5e7f\u544ainsert interval : " + interval});
        return interval;
    }

    public static void setInsertAdIntervalTime(int time) {
        SharedPrefHelper.setInt(insertAdIntervalTime, time);
    }

    /**
     * Passes null as the default, unlike getAdmobAppId, which falls back to an empty string.
     */
    @NonNull
    public static String getGoogleAccount() {
        return SharedPrefHelper.getString3(googleAccount, null);
    }

    public static void setGoogleAccount(String account) {
        SharedPrefHelper.setString(googleAccount, account);
    }

    /** Root URL of the Drive server; null means Google's own (a stand-in on this machine otherwise). */
    public static String getDriveRootUrl() {
        // The key text is written inline here and again in setDriveRootUrl rather than held in a
        // constant. Both literals must stay identical for a saved URL to be found.
        return SharedPrefHelper.getString3("key_drive_root_url", null);
    }

    public static void setDriveRootUrl(String url) {
        SharedPrefHelper.setString("key_drive_root_url", url);
    }

    /**
     * 获取是否有使用过换肤功能
     */
    public static boolean isDisguiseBefore() {
        // Defaults to false, so a fresh install reports the feature as unused until
        // setDisguiseBefore(true) is called.
        return SharedPrefHelper.getBoolean3(disguiseBefore, false);
    }

    /**
     * 设置换肤状态
     */
    public static void setDisguiseBefore(boolean isChange) {
        SharedPrefHelper.setBoolean(disguiseBefore, isChange);
    }

    /**
     * 设置是否开启换肤
     */
    public static void setEnableDisguise(boolean enable) {
        SharedPrefHelper.setBoolean(enableDisguise, enable);
    }

    /**
     * 是否开启计算器伪装
     */
    public static boolean alwaysEnabled() {
        // Reads the enableDisguise key written by setEnableDisguise. Despite the method name, the
        // result comes from storage and is false until set.
        return SharedPrefHelper.getBoolean3(enableDisguise, false);
    }

    /**
     * APP状态初始化是否完成
     */
    public static boolean isFirstInitFinished() {
        return SharedPrefHelper.getBoolean3(firstInitFinish, false);
    }

    /**
     * APP状态初始化完成
     */
    public static void setFirstInitFinished(boolean isFinish) {
        SharedPrefHelper.setBoolean(firstInitFinish, isFinish);
    }

    /**
     * Alias of isFirstInitFinished. Both names read the firstInitFinish key, so either getter
     * pairs with either setter.
     */
    public static boolean isFirstInitFinish() {
        return isFirstInitFinished();
    }

    public static void setFirstInitFinish(boolean isFinish) {
        setFirstInitFinished(isFinish);
    }

    public static String getAdmobAppId() {
        // An unset value reads back as an empty string, so callers test for emptiness rather than
        // null.
        return SharedPrefHelper.getString3(admobAppId, "");
    }

    /**
     * 设置admobAppId
     *
     * @param admobAppId id
     */
    public static void setAdmobAppId(String admobAppId) {
        // The key constant is qualified with the class name because the parameter admobAppId
        // shadows it. Without the qualifier, the parameter value itself would be used as the key.
        SharedPrefHelper.setString(LocalSettings.admobAppId, admobAppId);
    }

    public static boolean isHideAppLockSwitchOn() {
        return SharedPrefHelper.getBoolean3(hideAppLockSwitch, false);
    }

    /**
     * Alias that reads the same hideAppLockSwitch key as isHideAppLockSwitchOn.
     */
    public static boolean isHideAppLockSwitch() {
        return isHideAppLockSwitchOn();
    }

    public static void setHideAppLockSwitch(boolean showPassword) {
        SharedPrefHelper.setBoolean(hideAppLockSwitch, showPassword);
    }

    /**
     * 获取找回邮箱
     */
    public static String getRetrieveEmail() {
        // An unset value reads as an empty string. getRetrieveEmailCode uses the same empty
        // default on its own key.
        return SharedPrefHelper.getString3(retrieveEmail, "");
    }

    /**
     * 设置找回邮箱
     */
    public static void setRetrieveEmail(String email) {
        SharedPrefHelper.setString(retrieveEmail, email);
    }

    /**
     * 获取找回邮箱的验证码
     */
    public static String getRetrieveEmailCode() {
        return SharedPrefHelper.getString3(retrieveEmailCode, "");
    }

    /**
     * 设置找回邮箱验证码
     */
    public static void setRetrieveEmailCode(String code) {
        SharedPrefHelper.setString(retrieveEmailCode, code);
    }

    /**
     * 获取入侵者自拍开关
     */
    public static boolean isIntruderSelfieSwitchOn() {
        // Default false, so the selfie switch stays off until setIntruderSelfieSwitch(true) is
        // written. isIntruderSelfieSwitch delegates here.
        return SharedPrefHelper.getBoolean3(intruderSelfieSwitch, false);
    }

    public static boolean isIntruderSelfieSwitch() {
        return isIntruderSelfieSwitchOn();
    }

    /**
     * 入侵者自拍开关设置
     */
    public static void setIntruderSelfieSwitch(boolean open) {
        SharedPrefHelper.setBoolean(intruderSelfieSwitch, open);
    }

    /**
     * cache selfie data to sp
     */
    public static void setSelfieSaveData(String jsonData) {
        SharedPrefHelper.setString(selfieSaveData, jsonData);
    }

    /**
     * get cached selfie data
     */
    public static String getSelfieSaveData() {
        // Returns an empty string when setSelfieSaveData has never been called.
        return SharedPrefHelper.getString3(selfieSaveData, "");
    }

    /**
     * 设置主activity跳过go home
     *
     * @param avoid 是否跳过
     */
    public static void setMainActivityAvoidGoHome(boolean avoid) {
        SharedPrefHelper.setBoolean(mainActivityAvoidGoHome, avoid);
    }

    /**
     * 获取主activity是否跳过go home
     *
     * @return true 跳过
     */
    public static boolean isMainActivityAvoidGoHome() {
        // Default false until setMainActivityAvoidGoHome stores a value.
        return SharedPrefHelper.getBoolean3(mainActivityAvoidGoHome, false);
    }

    /**
     * Returns the in-memory flag only; nothing is read from preferences.
     */
    public static boolean isFlagOverride() {
        return flagOverride;
    }

    /**
     * The change lasts only until the process ends, because the value is never persisted.
     */
    public static void setFlagOverride(boolean ignoreAntiHijack) {
        LocalSettings.flagOverride = ignoreAntiHijack;
    }

    /**
     * Hands the whole map to SharedPrefHelper.replaceAll under the localLockedApps key. This class
     * has no per-entry write, so adding one app means reading the map with getLocalLockedApps,
     * changing it, and writing it back through here.
     */
    public static void setLocalLockedApps(HashMap<String, String> gpName) {
        SharedPrefHelper.replaceAll(localLockedApps, gpName);
    }

    /**
     * Returns the map from SharedPrefHelper.getAll2 for the same key that setLocalLockedApps
     * writes.
     */
    public static HashMap<String, String> getLocalLockedApps() {
        return SharedPrefHelper.getAll2(localLockedApps);
    }

    /**
     * 添加删除推荐应用到本地
     *
     * @param packageName 具体包名
     */
    public static void setLocalDelRecommendApps(HashMap<String, String> packageName) {
        // Same whole-map write as setLocalLockedApps, but under its own key,
        // localDelRecommendApps.
        SharedPrefHelper.replaceAll(localDelRecommendApps, packageName);
    }

    /**
     * 获取本地删除推荐应用列表
     */
    public static HashMap<String, String> getLocalDelRecommendApps() {
        return SharedPrefHelper.getAll2(localDelRecommendApps);
    }

    /**
     * 本地最大未处理次数
     */
    public static int getLocalMaxUntreatedCount() {
        // Counter with default 0. This class offers no setter or reset for it, only
        // increaseLocalMaxUntreatedCount.
        return SharedPrefHelper.getInt3(localMaxUntreatedCount, 0);
    }

    /**
     * 本地最大未处理次数添加
     */
    public static void increaseLocalMaxUntreatedCount() {
        // Reads the current count and writes it plus one, with no wrap: 0 becomes 1 and 5 becomes
        // 6. The read and the write are separate helper calls.
        SharedPrefHelper.setInt(localMaxUntreatedCount, getLocalMaxUntreatedCount() + 1);
    }

    /**
     * 设置顶部功能列表，以逗号分隔保存
     */
    public static void setMainTopFunctionList(String[] params) {
        // A null array leaves the stored list untouched, so getMainTopFunctionList keeps returning
        // the previous value or the default.
        if (params == null) {
            return;
        }
        StringBuilder param = new StringBuilder();
        // Joins the elements with commas and no trailing comma: {"a","b","c"} becomes "a,b,c", and
        // a one-element array is stored without any comma. An empty array stores an empty string.
        // Elements that themselves contain a comma split into extra entries when read back.
        for (int i = 0; i < params.length; i++) {
            param.append(params[i]);
            if (i != params.length - 1) {
                param.append(",");
            }
        }
        SharedPrefHelper.setString(mainTopFunctionList, param.toString());
    }

    /**
     * Splits the stored comma-joined text back into an array. When nothing has been stored, it
     * splits the defaultTopFunctionList string, giving three entries.
     */
    public static String[] getMainTopFunctionList() {
        String params = SharedPrefHelper.getString3(mainTopFunctionList, defaultTopFunctionList);

        // An empty stored string, such as the one written for an empty array, yields null rather
        // than an empty array, so callers must handle null.
        if (TextUtils.isEmpty(params)) {
            return null;
        }

        // String.split drops trailing empty strings, so stored text "a,b," returns {"a","b"},
        // while "a,,b" keeps the empty middle entry.
        String[] csv = params.split(",");
        if (csv == null) {
            return null;
        }
        return csv;
    }

    /**
     * Default false. The value is readable under two names, this one and getAppSystemCloudBackup.
     */
    public static boolean isAppSystemCloudBackup() {
        return SharedPrefHelper.getBoolean3(appSystemCloudBackup, false);
    }

    public static boolean getAppSystemCloudBackup() {
        return isAppSystemCloudBackup();
    }

    public static void setAppSystemMemorandumEnable(boolean enable) {
        SharedPrefHelper.setBoolean(appSystemMemorandumEnable, enable);
    }

    public static void setAppSystemCloudBackup(boolean enable) {
        SharedPrefHelper.setBoolean(appSystemCloudBackup, enable);
    }

    public static void setReplaceAppIconAlias(String packageName) {
        SharedPrefHelper.setString(replaceAppIconAlias, packageName);
    }

    /**
     * 获取已经选择的替换的图标别名
     */
    public static String getReplaceAppIconAlias() {
        // An empty string when no alias has been saved by setReplaceAppIconAlias.
        return SharedPrefHelper.getString3(replaceAppIconAlias, "");
    }

    /**
     * 获取标记间隔
     *
     * @param days 默认天数
     * @return 天数
     */
    public static int getMarkIntervalDays(int days) {
        // The default comes from the caller's days argument. setMarkIntervalDays, near the end of
        // the class, writes the same key.
        return SharedPrefHelper.getInt3(markIntervalDays, days);
    }

    /**
     * 视频tab状态
     */
    public static boolean getVideoColumnLastState() {
        // Default false. The value is readable as getVideoColumnLastState or
        // isVideoColumnLastState.
        return SharedPrefHelper.getBoolean3(videoColumnLastState, false);
    }

    public static boolean isVideoColumnLastState() {
        return getVideoColumnLastState();
    }

    /**
     * 设置视频tab状态
     */
    public static void setVideoColumnLastState(boolean isVideo) {
        SharedPrefHelper.setBoolean(videoColumnLastState, isVideo);
    }

    /**
     * 获取根路径SDCARD
     */
    public static String getCheckSdcardRoot() {
        // Uses the app context from PrivacySpaceApplication and the default SharedPreferences
        // directly, not SharedPrefHelper. setCheckSdcardRoot writes through the same default
        // SharedPreferences using its context argument.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PrivacySpaceApplication.getAppContext());
        String key = sp.getString(checkSdcardRootKey, "");
        //读取旧值
        if (TextUtils.isEmpty(key)) {
            // Falls back to the legacy key "e" only when the current key is empty. A non-empty
            // legacy value is copied to the current key so later reads find it directly, and the
            // legacy entry itself is left in place.
            key = sp.getString("e", "");
            //复制到新值
            if (!TextUtils.isEmpty(key)) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after this call already sees the copied value.
                sp.edit().putString(checkSdcardRootKey, key).apply();
            }
        }
        // Returns an empty string when neither the current key nor the legacy key holds a value.
        return key;
    }

    /**
     * 作用作为标记位缓存检查sd卡路径
     */
    public static void setCheckSdcardRoot(Context context, String root) {
        // Writes only the current key; the legacy key read by getCheckSdcardRoot is not touched.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(checkSdcardRootKey, root);
        editor.apply();
    }

    /**
     * 设置最后进入后台时间
     */
    public static void setLastScreenOffTime(long time) {
        SharedPrefHelper.setLong(lastScreenOffTime, time);
    }

    /**
     * 获取最后进入后台时间
     */
    public static long getLastScreenOffTime() {
        // Returns 0 until setLastScreenOffTime has stored a time.
        return SharedPrefHelper.getLong3(lastScreenOffTime, 0L);
    }

    /**
     * 获取锁定时间类型
     */
    public static int getLockTimeType(int type) {
        // The default is supplied by the caller's type argument, as with getMarkIntervalDays.
        return SharedPrefHelper.getInt3(lockTimeType, type);
    }

    public static void setLockTimeType(int type) {
        SharedPrefHelper.setInt(lockTimeType, type);
    }

    public static int getSearchHotShowMaxLines() {
        // Default 0 when no limit has been saved.
        return SharedPrefHelper.getInt3(searchHotShowMaxLines, 0);
    }

    public static void setSearchHotShowMaxLines(int maxLine) {
        SharedPrefHelper.setInt(searchHotShowMaxLines, maxLine);
    }

    /**
     * Returns true on every call without consulting storage.
     */
    public static boolean isFeatureAvailable() {
        return true;
    }

    /**
     * 获取feedback邮箱
     */
    public static String getFeedbackEmail() {
        return SharedPrefHelper.getString3(feedbackEmail, "");
    }

    /**
     * 设置feedback邮箱
     */
    public static void setFeedbackEmail(String email) {
        SharedPrefHelper.setString(feedbackEmail, email);
    }

    public static boolean isShowHideAppPrivateMsgList() {
        return SharedPrefHelper.getBoolean3(showHideAppPrivateMsgList, false);
    }

    public static boolean isSupport32bitPlugin() {
        return SharedPrefHelper.getBoolean3(support32bitPlugin, false);
    }

    public static void setSupport32bitPlugin(boolean show32bitView) {
        SharedPrefHelper.setBoolean(support32bitPlugin, show32bitView);
    }

    public static boolean isShowDownloadGuideLocal() {
        // Defaults to true, unlike most booleans here, so the guide counts as enabled until
        // setShowDownloadGuideLocal(false) is written.
        return SharedPrefHelper.getBoolean3(showDownloadGuideLocal, true);
    }

    public static void setShowDownloadGuideLocal(boolean showDownload) {
        SharedPrefHelper.setBoolean(showDownloadGuideLocal, showDownload);
    }

    public static boolean isShowDownloadGuideServer() {
        // Server copy of the same switch, also default true. It is stored under a key separate
        // from the local value, and this class does not combine the two.
        return SharedPrefHelper.getBoolean3(showDownloadGuideServer, true);
    }
    public static void setShowDownloadGuideServer(boolean showDownload) {
        SharedPrefHelper.setBoolean(showDownloadGuideServer, showDownload);
    }

    public static String getSaveDownloadFolderName() {
        // Returns the text "Default" when no folder name has been saved.
        return SharedPrefHelper.getString3(saveDownloadFolderName, "Default");
    }

    public static void setSaveDownloadFolderName(String folderName) {
        SharedPrefHelper.setString(saveDownloadFolderName, folderName);
    }

    public static void setShowDownloadTipsGuide(boolean showDownload) {
        SharedPrefHelper.setBoolean(showDownloadTipsGuide, showDownload);
    }

    public static boolean isShowDownloadTipsGuide() {
        // Default true until setShowDownloadTipsGuide stores a value.
        return SharedPrefHelper.getBoolean3(showDownloadTipsGuide, true);
    }

    public static boolean isNewInstallAppLockEnable() {
        // Default true. The key constant is public, so code elsewhere can address the same stored
        // value.
        return SharedPrefHelper.getBoolean3(LocalSettings.newInstallAppLockEnable, true);
    }

    public static int getPrivateMessageShowCount() {
        return SharedPrefHelper.getInt3(privateMessageShowCount, 0);
    }

    public static void increasePrivateMessageShowCount() {
        // Increments modulo 1000, so the stored count stays within 0..999 and wraps: 998 becomes
        // 999, and 999 becomes 0.
        SharedPrefHelper.setInt(privateMessageShowCount, (getPrivateMessageShowCount() + 1) % 1000);
    }

    /**
     * Like isFeatureAvailable, returns true on every call without reading storage.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isShowSecurityEmailTabDot() {
        // Default true, so the dot shows until clearSecurityEmailTabDot stores false. No method
        // here sets it back to true.
        return SharedPrefHelper.getBoolean3(securityEmailTabDot, true);
    }

    public static boolean isSecurityEmailTabDot() {
        return isShowSecurityEmailTabDot();
    }

    public static void clearSecurityEmailTabDot() {
        SharedPrefHelper.setBoolean(securityEmailTabDot, false);
    }

    public static void setShowDeleteSystemAppDialog(boolean state) {
        SharedPrefHelper.setBoolean(showDeleteSystemAppDialog, state);
    }

    public static boolean isShowDeleteSystemAppDialog() {
        return SharedPrefHelper.getBoolean3(showDeleteSystemAppDialog, false);
    }

    /**
     * 最后一次弹出推荐安全邮箱时间
     */
    public static long getLastSafeEmailGuideTime() {
        return SharedPrefHelper.getLong3(lastSafeEmailGuideTime, 0L);
    }

    public static void setLastSafeEmailGuideTime(long time) {
        SharedPrefHelper.setLong(lastSafeEmailGuideTime, time);
    }

    public static boolean isShowSafeEmailGuide() {
        return SharedPrefHelper.getBoolean3(showSafeEmailGuide, true);
    }

    public static void setShowSafeEmailGuide(boolean show) {
        SharedPrefHelper.setBoolean(showSafeEmailGuide, show);
    }


    /**
     * 安全邮箱引导间隔时间
     */
    public static long getSafeEmailGuideInterval() {
        // Default 0, so an unset interval reads as zero.
        return SharedPrefHelper.getLong3(safeEmailGuideInterval, 0L);
    }


    public static void setSafeEmailGuideInterval(long time) {
        SharedPrefHelper.setLong(safeEmailGuideInterval, time);
    }

    public static boolean isFiveStarSubmitted() {
        return SharedPrefHelper.getBoolean3(fiveStarSubmit, false);
    }

    public static void setFiveStarSubmitted(boolean show) {
        SharedPrefHelper.setBoolean(fiveStarSubmit, show);
    }

    /**
     * Alias of isFiveStarSubmitted, and setFiveStarSubmit likewise delegates to
     * setFiveStarSubmitted, so all four names share the fiveStarSubmit key.
     */
    public static boolean isFiveStarSubmit() {
        return isFiveStarSubmitted();
    }

    public static void setFiveStarSubmit(boolean submit) {
        setFiveStarSubmitted(submit);
    }

    /**
     * 根据保存的标记位判断对应类型的引导是否展现
     */
    public static boolean isShowUserAssistant(int type) {
        // Chooses the flag test by type: 1 and 2 each check one flag, and 4 checks both, each
        // against the stored word with default 1. Any other type, including 3, returns false
        // without reading storage.
        switch (type) {
            case 1:
                return SwitchResult.Companion.hasFirstFlag(SharedPrefHelper.getInt3(showUserAssistant, 1));
            case 2:
                return SwitchResult.Companion.hasSecondFlag(SharedPrefHelper.getInt3(showUserAssistant, 1));
            case 4:
                return SwitchResult.Companion.hasBothFlags(SharedPrefHelper.getInt3(showUserAssistant, 1));
            default:
                return false;
        }
    }

    /**
     * 记录和清除对应的flag
     */
    public static void setShowUserAssistant(int type, boolean isNeedApply) {
        // Reads the current word (1 when unset), passes type, that word and isNeedApply to
        // SwitchResult.Companion.applyFlag, and stores what it returns.
        int oldStatus = SharedPrefHelper.getInt3(showUserAssistant, 1);
        SharedPrefHelper.setInt(showUserAssistant, SwitchResult.Companion.applyFlag(type, oldStatus, isNeedApply));
    }

    public static boolean isUserAssistantEnabled(int type) {
        return isShowUserAssistant(type);
    }

    public static void updateUserAssistant(int type, boolean isNeedApply) {
        setShowUserAssistant(type, isNeedApply);
    }

    public static void setShowSpecialGuide(int type, boolean isNeedApply) {
        // Same read-modify-write as setShowUserAssistant, but on the showSpecialGuide word, also
        // with default 1.
        int oldStatus = SharedPrefHelper.getInt3(showSpecialGuide, 1);
        SharedPrefHelper.setInt(showSpecialGuide, SwitchResult.Companion.applyFlag(type, oldStatus, isNeedApply));
    }

    public static void updateShowSpecialGuide(int type, boolean isNeedApply) {
        setShowSpecialGuide(type, isNeedApply);
    }

    public static boolean isShowSpecialGuide() {
        // Takes no type: the answer comes from the both-flags test on the stored word, with
        // default 1.
        return SwitchResult.Companion.hasBothFlags(SharedPrefHelper.getInt3(showSpecialGuide,1));
    }

    public static boolean isFirstInitAppLockFinished() {
        return SharedPrefHelper.getBoolean3(firstInitAppLockFinish, false);
    }

    public static void setFirstInitAppLockFinished(boolean isFinish) {
        SharedPrefHelper.setBoolean(firstInitAppLockFinish, isFinish);
    }

    /**
     * Alias pair for isFirstInitAppLockFinished and setFirstInitAppLockFinished, sharing the
     * firstInitAppLockFinish key.
     */
    public static boolean isFirstInitAppLockFinish() {
        return isFirstInitAppLockFinished();
    }

    public static void setFirstInitAppLockFinish(boolean isFinish) {
        setFirstInitAppLockFinished(isFinish);
    }

    public static void setFirstUsagePrivateMsg(boolean first) {
        SharedPrefHelper.setBoolean(firstUsagePrivateMsg, first);
    }

    public static boolean isFirstUsagePrivateMsg() {
        // Default true, so the first-use state holds until setFirstUsagePrivateMsg(false) is
        // written.
        return SharedPrefHelper.getBoolean3(firstUsagePrivateMsg, true);
    }

    public static int getPrivateMessageIntervalCount() {
        return SharedPrefHelper.getInt3(privateMessageIntervalCount, 0);
    }

    public static void setPrivateMessageIntervalCount(int count) {
        SharedPrefHelper.setInt(privateMessageIntervalCount, count);
    }

    public static boolean isShowHideAppIconTips() {
        return SharedPrefHelper.getBoolean3(showHideAppIconTips, false);
    }

    public static void setShowHideAppIconTips(boolean show) {
        SharedPrefHelper.setBoolean(showHideAppIconTips, show);
    }

    public static void increaseUnlockNativeShowCount() {
        // Same wrap-at-1000 counting as the private message count: 999 becomes 0.
        SharedPrefHelper.setInt(unlockNativeShowCount, (getUnlockNativeShowCount() + 1) % 1000);
    }

    public static void incrementUnlockNativeShowCount() {
        increaseUnlockNativeShowCount();
    }

    public static int getUnlockNativeShowCount() {
        return SharedPrefHelper.getInt3(unlockNativeShowCount, 0);
    }

    public static int getUnlockNativeIntervalCount() {
        return SharedPrefHelper.getInt3(unlockNativeIntervalCount, 0);
    }

    public static void setUnlockNativeIntervalCount(int interval) {
        SharedPrefHelper.setInt(unlockNativeIntervalCount, interval);
    }

    public static void setGuideShownOnce(boolean hide) {
        SharedPrefHelper.setBoolean(hasShowGuideOnce, hide);
    }

    public static boolean isGuideShownOnce() {
        return SharedPrefHelper.getBoolean3(hasShowGuideOnce, false);
    }

    /**
     * hasShowGuideOnce and setHasShowGuideOnce delegate to isGuideShownOnce and setGuideShownOnce,
     * so all four names share one key.
     */
    public static boolean hasShowGuideOnce() {
        return isGuideShownOnce();
    }

    public static void setHasShowGuideOnce(boolean shown) {
        setGuideShownOnce(shown);
    }

    /**
     * 设置最后一次展示更新弹窗时间
     *
     * @param time 时间戳
     */
    public static void setLastShowUpdateDialogTime(long time) {
        SharedPrefHelper.setLong(lastShowUpdateDialogTime, time);
    }

    /**
     * 获取最后一次展示更新弹窗时间
     */
    public static long getLastShowUpdateDialogTime() {
        return SharedPrefHelper.getLong3(lastShowUpdateDialogTime, 0L);
    }

    public static int getBackInsertMaxVersion() {
        // Default 0 when unset. getAppLockInsertMaxVer works the same way on its own key.
        return SharedPrefHelper.getInt3(backInsertMaxVersion, 0);
    }

    public static void setBackInsertMaxVersion(int version) {
        SharedPrefHelper.setInt(backInsertMaxVersion, version);
    }

    public static int getAppLockInsertMaxVer() {
        return SharedPrefHelper.getInt3(appLockInsertMaxVer, 0);
    }

    public static void setAppLockInsertMaxVer(int version) {
        SharedPrefHelper.setInt(appLockInsertMaxVer, version);
    }

    public static int getRecyclerCountOffset() {
        // Default 0 until setRecyclerCountOffset stores a value.
        return SharedPrefHelper.getInt3(recyclerCountOffset, 0);
    }

    public static void setRecyclerCountOffset(int count) {
        SharedPrefHelper.setInt(recyclerCountOffset, count);
    }

    public static void setShowHideAppPrivateMsgList(boolean show) {
        SharedPrefHelper.setBoolean(showHideAppPrivateMsgList, show);
    }

    public static boolean isShowSniffGuideTips() {
        return SharedPrefHelper.getBoolean3(showSniffGuideTips, true);
    }

    public static void setShowSniffGuideTips(boolean show) {
        SharedPrefHelper.setBoolean(showSniffGuideTips, show);
    }

    public static int getUnlockSucCount() {
        return SharedPrefHelper.getInt3(unlockSucCount, 0);
    }

    public static void increaseUnlockSucCount() {
        // Wraps at 1000 like the other show counters: once the count is 999, the next increase
        // stores 0, so the stored value never reaches 1000.
        SharedPrefHelper.setInt(unlockSucCount, (getUnlockSucCount() + 1) % 1000);
    }

    public static void incrementUnlockSucCount() {
        increaseUnlockSucCount();
    }

    public static boolean isFirstShowLockPrivateMsgDialog() {
        return SharedPrefHelper.getBoolean3(isFirstShowLockPrivateMsgDialog, false);
    }

    public static void setFirstShowLockPrivateMsgDialog(boolean state) {
        SharedPrefHelper.setBoolean(isFirstShowLockPrivateMsgDialog, state);
    }

    public static boolean isAppLockRedDot() {
        return SharedPrefHelper.getBoolean3(appLockRedDot, false);
    }

    public static void setAppLockRedDot(boolean state) {
        SharedPrefHelper.setBoolean(appLockRedDot, state);
    }

    public static boolean isPrivateMsgTipsOpen() {
        return SharedPrefHelper.getBoolean3(privateMsgTipsOpen, false);
    }

    public static void setPrivateMsgTipsOpen(boolean open) {
        SharedPrefHelper.setBoolean(privateMsgTipsOpen, open);
    }

    public static boolean isCloudPopWindowShown(String action) {
        // Appends action directly to the prefix with no separator, so action "x" reads
        // key_cloud_has_show_pop_windowx. By Java string concatenation, a null action becomes the
        // text "null", so it still maps to one fixed key.
        return SharedPrefHelper.getBoolean3(cloudHasShowPopWindow + action, false);
    }

    public static void setCloudPopWindowShown(String action, boolean hasShow) {
        // Builds the key the same way as isCloudPopWindowShown, so setting the flag for one action
        // leaves every other action's flag unchanged.
        SharedPrefHelper.setBoolean(cloudHasShowPopWindow + action, hasShow);
    }

    public static boolean isCloudHasShowPopWindow(String action) {
        return isCloudPopWindowShown(action);
    }

    public static void setCloudHasShowPopWindow(String action, boolean hasShow) {
        setCloudPopWindowShown(action, hasShow);
    }

    public static void resetInsertAndOpenAdShowCount() {
        // Sets the counter to 0, which lets increaseInsertAndOpenAdShowCount count up again.
        SharedPrefHelper.setInt(insertAndOpenAdShowCount, 0);
    }

    public static int getInsertAndOpenAdShowCount() {
        return SharedPrefHelper.getInt3(insertAndOpenAdShowCount, 0);
    }

    public static void increaseInsertAndOpenAdShowCount() {
        int count = getInsertAndOpenAdShowCount();
        // The cap test is count > 3, so the stored value can reach 4: 3 is raised to 4, and from 4
        // on nothing is written. Starting at 0, five calls give 1, 2, 3, 4, 4.
        if (count > 3) {
            // 超过3次后不再累加
            return;
        }
        count++;
        SharedPrefHelper.setInt(insertAndOpenAdShowCount, count);
    }

    public static void incrementInsertAndOpenAdShowCount() {
        increaseInsertAndOpenAdShowCount();
    }

    public static void setPrivacyBrowserBadgeFirstShownMills(long time) {
        SharedPrefHelper.setLong(privacyBrowserBadgeFirstShownMills, time);
    }

    public static void setPrivacyBrowserUpdateBadgeDuration(int duration) {
        SharedPrefHelper.setInt(durationPrivacyBrowserUpdateBadge, duration);
    }


    public static boolean isShowPrivacyBrowserUpdateBadge() {
        // Default true, so the badge counts as shown until setShowPrivacyBrowserUpdateBadge(false)
        // is written.
        return SharedPrefHelper.getBoolean3(showPrivacyBrowserUpdateBadge, true);
    }

    public static void setShowPrivacyBrowserUpdateBadge(boolean show) {
        SharedPrefHelper.setBoolean(showPrivacyBrowserUpdateBadge, show);

    }

    public static void setLastOutsideDialogShowTime(long time) {
        SharedPrefHelper.setLong(lastOutsideDialogShowTime, time);
    }

    public static long getLastOutsideDialogShowTime() {
        return SharedPrefHelper.getLong3(lastOutsideDialogShowTime, 0L);
    }

    public static void setHttpReqCacheTime(long time) {
        SharedPrefHelper.setLong(httpReqCacheTime, time);
    }

    public static long getHttpReqCacheTime() {
        // Falls back to 1800 when nothing is stored; setHttpReqCacheTime overrides it.
        return SharedPrefHelper.getLong3(httpReqCacheTime, 1800L);
    }

    public static boolean isFiveStarInImportFileAllowed() {
        // Default true. The value is readable under this name and as canShowFiveStarInImportFile.
        return SharedPrefHelper.getBoolean3(canShowFiveStarInImportFile, true);
    }

    public static boolean canShowFiveStarInImportFile() {
        return isFiveStarInImportFileAllowed();
    }

    public static void setCanShowFiveStarInImportFile(boolean showFiveStarInImportFile) {
        SharedPrefHelper.setBoolean(canShowFiveStarInImportFile, showFiveStarInImportFile);
    }

    public static int getImportFileCount() {
        return SharedPrefHelper.getInt3(importFileCount, 0);
    }

    public static void setImportFileCount(int count) {
        SharedPrefHelper.setInt(importFileCount, count);
    }

    /** Imports counted since the last rate prompt. */
    public static int getRateImportCount() {
        // The key text is inline here and in setRateImportCount, so the two literals must match.
        // It is a different key from importFileCount, so the two counts change independently.
        return SharedPrefHelper.getInt3("key_rate_import_count", 0);
    }

    public static void setRateImportCount(int count) {
        SharedPrefHelper.setInt("key_rate_import_count", count);
    }

    public static UpdateConfig getAppUpdateConfig() {
        // An unset value reads as an empty string, which is passed to JsonUtils.fromJson as is.
        // The result is whatever that call yields for empty or malformed text.
        String jsonData = SharedPrefHelper.getString3(appUpdateInfo, "");
        return JsonUtils.fromJson(jsonData, UpdateConfig.class);
    }

    public static void setAppUpdateInfo(String info) {
        // Stores the raw text. It is parsed only when getAppUpdateConfig runs, so malformed text
        // is not detected here.
        SharedPrefHelper.setString(appUpdateInfo, info);
    }

    public static long getPrivacyBrowserUpdateBadgeDuration() {
        // Reads an int with default 7 and widens it to long. setPrivacyBrowserUpdateBadgeDuration
        // takes an int, so stored values stay within int range.
        return SharedPrefHelper.getInt3(durationPrivacyBrowserUpdateBadge, 7);
    }

    public static long getDurationPrivacyBrowserUpdateBadge() {
        return getPrivacyBrowserUpdateBadgeDuration();
    }

    public static void setDurationPrivacyBrowserUpdateBadge(int duration) {
        setPrivacyBrowserUpdateBadgeDuration(duration);
    }

    public static int getTrashCleanIntervalMinutes() {
        // Default 5 when unset. getBoostIntervalMinutes uses the same default under its own key.
        return SharedPrefHelper.getInt3(trashCleanIntervalMinutes, 5);
    }

    public static void setTrashCleanIntervalMinutes(int interval) {
        SharedPrefHelper.setInt(trashCleanIntervalMinutes, interval);
    }

    public static int getBoostIntervalMinutes() {
        return SharedPrefHelper.getInt3(boostIntervalMinutes, 5);
    }

    public static void setBoostIntervalMinutes(int minutes) {
        SharedPrefHelper.setInt(boostIntervalMinutes, minutes);
    }

    public static int getAdNewUserAvoidTime(int time) {
        // The default is supplied by the caller's time argument.
        return SharedPrefHelper.getInt3(adNewUserAvoidTime, time);
    }

    public static void setAdNewUserAvoidTime(int time) {
        SharedPrefHelper.setInt(adNewUserAvoidTime, time);
    }

    public static boolean isShowUserAssistantTips() {
        // Default true. The value is readable under this name and as getIsShowUserAssistantTips.
        return SharedPrefHelper.getBoolean3(showUserAssistantTips, true);
    }

    public static void setShowUserAssistantTips(boolean show) {
        SharedPrefHelper.setBoolean(showUserAssistantTips, show);
    }

    public static boolean getIsShowUserAssistantTips() {
        return isShowUserAssistantTips();
    }

    public static void setIsShowUserAssistantTips(boolean show) {
        setShowUserAssistantTips(show);
    }

    public static long getLastShowFiveStarTime() {
        return SharedPrefHelper.getLong3(lastShowFiveStarTime, 0L);
    }

    public static void updateLastShowFiveStarTime() {
        // Stores the current wall-clock time in milliseconds instead of taking a value, so the
        // recorded time is the moment this call runs.
        SharedPrefHelper.setLong(lastShowFiveStarTime, System.currentTimeMillis());
    }

    public static boolean isHideAppUsageConfirmed() {
        return SharedPrefHelper.getBoolean3(hideAppUsageConform, false);
    }

    public static void setHideAppUsageConfirmed(boolean show) {
        SharedPrefHelper.setBoolean(hideAppUsageConform, show);
    }

    public static boolean isHideAppUsageConform() {
        return isHideAppUsageConfirmed();
    }

    public static void setHideAppUsageConform(boolean confirmed) {
        setHideAppUsageConfirmed(confirmed);
    }

    public static boolean isScanUselessApk() {
        // Default false until setScanUselessApk stores a value.
        return SharedPrefHelper.getBoolean3(scanUselessApk, false);
    }

    public static void setScanUselessApk(boolean funcEnable) {
        SharedPrefHelper.setBoolean(scanUselessApk, funcEnable);
    }

    public static void setInitLockedApps(HashMap<String, String> deleteList) {
        SharedPrefHelper.replaceAll(initLockedApps, deleteList);
    }

    public static HashMap<String, String> getInitLockedApps() {
        // Reads back, with getAll2, the map that setInitLockedApps stored under initLockedApps.
        return SharedPrefHelper.getAll2(initLockedApps);
    }

    public static void setLastHttpReqTime(long updateTime) {
        SharedPrefHelper.setLong(lastHttpReqTime, updateTime);
    }

    public static long getLastHttpReqTime() {
        // Default 0 when no request time has been stored.
        return SharedPrefHelper.getLong3(lastHttpReqTime, 0L);
    }

    public static void setLastAllSelectedCleanTrashTime(long clean) {
        SharedPrefHelper.setLong(lastAllSelectedCleanTrashTime, clean);
    }

    public static long getLastAllSelectedCleanTrashTime() {
        return SharedPrefHelper.getLong3(lastAllSelectedCleanTrashTime, 0L);
    }

    public static void setLastCleanProcessTime(long processClean) {
        SharedPrefHelper.setLong(lastCleanProcessTime, processClean);
    }

    public static long getLastCleanProcessTime() {
        return SharedPrefHelper.getLong3(lastCleanProcessTime, 0L);
    }

    public static void setLastCleanTrashTime(long clean) {
        SharedPrefHelper.setLong(lastCleanTrashTime, clean);
    }

    public static long getLastCleanTrashTime() {
        return SharedPrefHelper.getLong3(lastCleanTrashTime, 0L);
    }

    public static void setLastCleanReminderTime(long time) {
        // The key text is inline, and this class has no getter for it, so any reader must use the
        // exact same literal.
        SharedPrefHelper.setLong("LAST_CLEAN_REMINDER_TIME", time);
    }

    public static void setLastCleanTime(long time) {
        // Also an inline key, separate from LAST_CLEAN_TRASH_TIME and LAST_CLEAN_PROCESS_TIME.
        SharedPrefHelper.setLong("LAST_CLEAN_TIME", time);
    }

    public static void setLastInsertAdTime(long insertTime) {
        SharedPrefHelper.setLong(lastInsertAdTime, insertTime);
    }

    public static long getLastInsertAdTime() {
        return SharedPrefHelper.getLong3(lastInsertAdTime, 0L);
    }

    public static void setSniffFeedbackTimeOutTime(long closeTime) {
        SharedPrefHelper.setLong(sniffFeedbackTimeOutTime, closeTime);
    }

    public static long getSniffFeedbackTimeOutTime() {
        // Falls back to 15 when nothing is stored.
        return SharedPrefHelper.getLong3(sniffFeedbackTimeOutTime, 15L);
    }

    /**
     * 获取大图链接地址
     */
    public static String getBrowserGuideImageUrl() {
        // Empty string when unset; the URL is stored and returned as given.
        return SharedPrefHelper.getString3(browserGuideImageUrl, "");
    }

    /**
     * 缓存大图链接地址
     */
    public static void setBrowserGuideImageUrl(String data) {
        SharedPrefHelper.setString(browserGuideImageUrl, data);
    }

    /**
     * 获取热词的服务端数据
     */
    public static String getBrowserHotSearch() {
        // Empty string when unset. The server text is kept and returned without parsing.
        return SharedPrefHelper.getString3(browserHotSearch, "");
    }

    /**
     * 缓存热词数据
     */
    public static void setBrowserHotSearch(String data) {
        SharedPrefHelper.setString(browserHotSearch, data);
    }


    /**
     * 添加备份空间到shared
     */
    public static void setCloudSpaceQuota(About.StorageQuota storageQuota) {
        // Serializes the quota with JsonUtils.toJson. getCloudSpaceQuota reads the fields back by
        // the names limit, usage, usageInDrive and usageInDriveTrash, so the stored JSON must
        // carry those names.
        SharedPrefHelper.setString(LocalSettings.cloudSpaceQuota, JsonUtils.toJson(storageQuota));
    }

    /**
     * 获取已经存到的容量
     */
    public static About.StorageQuota getCloudSpaceQuota() {
        try {
            // An unset value is an empty string, and new JSONObject("") throws JSONException,
            // which the catch turns into a null return.
            String data = SharedPrefHelper.getString3(LocalSettings.cloudSpaceQuota, "");
            JSONObject jsonObject = new JSONObject(data);
            About.StorageQuota storageQuota = new About.StorageQuota();
            // JSONObject.getLong throws when a name is missing or not numeric, so a quota missing
            // any of the four fields also yields null rather than a partly filled object. getLong
            // also accepts numbers stored as numeric strings; for example, "1024" reads as 1024.
            storageQuota.setLimit(jsonObject.getLong("limit"));
            storageQuota.setUsage(jsonObject.getLong("usage"));
            storageQuota.setUsageInDrive(jsonObject.getLong("usageInDrive"));
            storageQuota.setUsageInDriveTrash(jsonObject.getLong("usageInDriveTrash"));
            return storageQuota;
        } catch (JSONException e) {
            // Only JSONException is caught. The failure is printed, and the method falls through
            // to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取已经存在shared的备份文件夹列表
     *
     * @return <album, cloud id>
     */
    @NonNull
    public static Map<String, CloudFolderConfig> getCloudBackUpAlbums() {
        // Reads the JSON map text, which is empty when unset, and parses it through
        // JsonUtils.fromJsonType with a TypeToken, so the values come back as CloudFolderConfig
        // objects keyed by album.
        String data = SharedPrefHelper.getString3(LocalSettings.cloudBackUpAlbum, "");
        Map<String, CloudFolderConfig> result = JsonUtils.fromJsonType(data,
                new TypeToken<Map<String, CloudFolderConfig>>() {
                });
        // A null parse result becomes a new empty HashMap, so this method never returns null, in
        // line with its NonNull annotation.
        if (result == null) {
            result = new HashMap<>();
        }
        return result;
    }

    /**
     * 设置云端备份的文件夹列表
     */
    public static void setCloudBackUpAlbums(Map<String, CloudFolderConfig> folderList) {
        // A null map is ignored and the stored list is kept. To clear the list, pass an empty map,
        // which is stored in its JSON form.
        if (folderList != null) {
            SharedPrefHelper.setString(LocalSettings.cloudBackUpAlbum, JsonUtils.toJson(folderList));
        }
    }

    /**
     * getCloudBackUpAlbumMap and getCloudFolderConfigs both delegate to getCloudBackUpAlbums, so
     * each call parses the stored text again.
     */
    public static Map<String, CloudFolderConfig> getCloudBackUpAlbumMap() {
        return getCloudBackUpAlbums();
    }

    public static Map<String, CloudFolderConfig> getCloudFolderConfigs() {
        return getCloudBackUpAlbums();
    }

    public static void setCloudBackUpAlbum(Map<String, CloudFolderConfig> folderList) {
        setCloudBackUpAlbums(folderList);
    }

    /**
     * 获取已经存到shared里面的备份文件夹列表
     */
    public static String getCloudBackUpAlbumJson() {
        // Returns the raw stored JSON, empty when unset, without parsing it, unlike
        // getCloudBackUpAlbums.
        return SharedPrefHelper.getString3(LocalSettings.cloudBackUpAlbum, "");
    }

    public static String getCloudBackUpAlbum() {
        return getCloudBackUpAlbumJson();
    }

    /**
     * 保存图片备份状态
     */
    public static void setCloudBackupImageSyncStatus(int status) {
        // Stores whatever int the caller passes; no range check is made.
        SharedPrefHelper.setInt(LocalSettings.cloudBackupImageSyncStatus, status);
    }

    /**
     * 获取图片备份状态
     */
    public static int getCloudBackupImageSyncStatus() {
        // Default 0. The image, video, audio and doc statuses each use their own key with the same
        // default.
        return SharedPrefHelper.getInt3(LocalSettings.cloudBackupImageSyncStatus, 0);
    }

    /**
     * 保存视频备份状态
     */
    public static void setCloudBackupVideoSyncStatus(int status) {
        SharedPrefHelper.setInt(LocalSettings.cloudBackupVideoSyncStatus, status);
    }

    /**
     * 获取视频备份状态
     */
    public static int getCloudBackupVideoSyncStatus() {
        return SharedPrefHelper.getInt3(LocalSettings.cloudBackupVideoSyncStatus, 0);
    }

    /**
     * 保存音频备份状态
     */
    public static void setCloudBackupAudioSyncStatus(int status) {
        SharedPrefHelper.setInt(LocalSettings.cloudBackupAudioSyncStatus, status);
    }

    /**
     * 获取音频备份状态
     */
    public static int getCloudBackupAudioSyncStatus() {
        return SharedPrefHelper.getInt3(LocalSettings.cloudBackupAudioSyncStatus, 0);
    }

    /**
     * 保存文档备份状态
     */
    public static void setCloudBackupDocSyncStatus(int status) {
        SharedPrefHelper.setInt(LocalSettings.cloudBackupDocSyncStatus, status);
    }

    /**
     * 获取文档备份状态
     */
    public static int getCloudBackupDocSyncStatus() {
        return SharedPrefHelper.getInt3(LocalSettings.cloudBackupDocSyncStatus, 0);
    }

    /**
     * 保存是否允许只在wifi下进行同步 写到提示弹窗
     */
    public static void setCloudBackupSyncOnlyInWifiWrite(boolean syncOnlyInWifi) {
        SharedPrefHelper.setBoolean(LocalSettings.cloudBackupSyncOnlyInWifiWrite, syncOnlyInWifi);
    }

    /**
     * 保存是否允许只在wifi下进行同步
     */
    public static void setCloudBackupSyncOnlyInWifi(boolean syncOnlyInWifi) {
        SharedPrefHelper.setBoolean(LocalSettings.cloudBackupSyncOnlyInWifi, syncOnlyInWifi);
    }

    /**
     * 保存是否已经弹窗开通了
     */
    public static void setCloudBackupAutoSyncShown(boolean shown) {
        SharedPrefHelper.setBoolean(LocalSettings.cloudBackupAutoSyncShown, shown);
    }

    /**
     * 获取云端备份是否已弹窗开通
     */
    public static boolean isCloudBackupAutoSyncShown() {
        // Default false until setCloudBackupAutoSyncShown stores a value.
        return SharedPrefHelper.getBoolean3(LocalSettings.cloudBackupAutoSyncShown, false);
    }

    /**
     * 是否开启备份了
     */
    public static void setCloudBackupAutoSync(boolean open) {
        SharedPrefHelper.setBoolean(LocalSettings.cloudBackupAutoSync, open);
    }

    /**
     * 用于开启备份的时候判断是否开启或关闭
     */
    public static boolean isCloudBackupAutoSync() {
        // Default false, so auto sync counts as off until setCloudBackupAutoSync(true) is written.
        return SharedPrefHelper.getBoolean3(LocalSettings.cloudBackupAutoSync, false);
    }

    /**
     * 设置4种备份状态
     */
    public static void setCloudBackupAllSyncStatus(int status) {
        SharedPrefHelper.setInt(LocalSettings.cloudBackupAllSyncStatus, status);
    }

    /**
     * 获取4种备份状态
     */
    public static int getCloudBackupAllSyncStatus() {
        // Default 0 until setCloudBackupAllSyncStatus stores a value.
        return SharedPrefHelper.getInt3(LocalSettings.cloudBackupAllSyncStatus, 0);
    }

    /**
     * 是否仅仅允许wifi下备份，写到弹窗
     */
    public static boolean isCloudBackupSyncOnlyInWifiWrite() {
        // Default false. This value is independent of isCloudBackupSyncOnlyInWifi and its string
        // fallback.
        return SharedPrefHelper.getBoolean3(LocalSettings.cloudBackupSyncOnlyInWifiWrite, false);
    }

    /**
     * 仅wifi下备份开关的取值，on 或 off
     */
    public static String getSyncOnlyInWifiSwitch() {
        // Returns the text "off" when unset.
        return SharedPrefHelper.getString3(LocalSettings.syncOnlyInWifiSwitch, "off");
    }

    /**
     * 保存仅wifi下备份开关的取值，为空时保存off
     */
    public static void setSyncOnlyInWifiSwitch(String rlt) {
        // Null or empty input is stored as "off". Any other text is stored as given, so values
        // other than "on" and "off" can be stored.
        SharedPrefHelper.setString(LocalSettings.syncOnlyInWifiSwitch, TextUtils.isEmpty(rlt) ? "off" : rlt);
    }

    /**
     * 是否仅仅允许wifi下备份，未设置时按开关取值是否为on
     */
    public static boolean isCloudBackupSyncOnlyInWifi() {
        // The switch text only supplies the default, which is true only when that text equals "on"
        // exactly under the case-sensitive TextUtils.equals. Once setCloudBackupSyncOnlyInWifi has
        // stored a boolean, that boolean wins and the text no longer matters. For example, with
        // the boolean unset and the switch set to "ON", the result is false.
        return SharedPrefHelper.getBoolean3(LocalSettings.cloudBackupSyncOnlyInWifi, TextUtils.equals(getSyncOnlyInWifiSwitch(), "on"));
    }

    public static boolean isCloudBackupAutoSyncWrite() {
        // Default false, under a key separate from cloudBackupAutoSync.
        return SharedPrefHelper.getBoolean3(LocalSettings.cloudBackupAutoSyncWrite, false);
    }

    public static void setCloudBackupAutoSyncWrite(boolean write) {
        SharedPrefHelper.setBoolean(LocalSettings.cloudBackupAutoSyncWrite, write);
    }

    public static void setShowSelfieTipsDialog(boolean show) {
        SharedPrefHelper.setBoolean(showSelfieTipsDialog, show);
    }

    public static boolean isShowSelfieTipsDialog() {
        return SharedPrefHelper.getBoolean3(showSelfieTipsDialog, false);
    }

    public static String getThemeServerConfig() {
        // Raw server config text, empty when unset, stored and returned without parsing.
        return SharedPrefHelper.getString3(themeServerConfig, "");
    }

    public static void setThemeServerConfig(String config) {
        SharedPrefHelper.setString(themeServerConfig, config);
    }

    public static boolean isAutomaticOpenSelectDialogBefore() {
        return SharedPrefHelper.getBoolean3(automaticOpenSelectDialogBefore, false);
    }

    public static void setAutomaticOpenSelectDialogBefore(boolean opened) {
        SharedPrefHelper.setBoolean(automaticOpenSelectDialogBefore, opened);
    }

    public static boolean isBrowserBookmarkEditGuideShown() {
        return SharedPrefHelper.getBoolean3(browserBookmarkEditGuide, false);
    }

    public static void setBrowserBookmarkEditGuideShown(boolean shown) {
        SharedPrefHelper.setBoolean(browserBookmarkEditGuide, shown);
    }

    public static int getMaxUntreatedCount(int count) {
        // The default comes from the caller's count. This key is separate from the local counter
        // read by getLocalMaxUntreatedCount.
        return SharedPrefHelper.getInt3(maxUntreatedCount, count);
    }

    public static void setMaxUntreatedCount(int count) {
        SharedPrefHelper.setInt(maxUntreatedCount, count);
    }

    public static int getSafeEmailGuideLimit() {
        // Default 5 when unset.
        return SharedPrefHelper.getInt3(safeEmailGuideLimit, 5);
    }

    public static void setSafeEmailGuideLimit(int limit) {
        SharedPrefHelper.setInt(safeEmailGuideLimit, limit);
    }

    public static int getSafeEmailGuideLimitLocal() {
        // Default 0. This local value is stored apart from the limit read by
        // getSafeEmailGuideLimit, and this class does not compare the two.
        return SharedPrefHelper.getInt3(safeEmailGuideLimitLocal, 0);
    }

    public static void setSafeEmailGuideLimitLocal(int limit) {
        SharedPrefHelper.setInt(safeEmailGuideLimitLocal, limit);
    }

    /**
     * 设置标记间隔
     *
     * @param days 天数
     */
    public static void setMarkIntervalDays(int days) {
        // Writes the key read by getMarkIntervalDays, which returns its caller's default until
        // this has run.
        SharedPrefHelper.setInt(markIntervalDays, days);
    }

    public static long getPrivacyBrowserBadgeFirstShownMills() {
        // Default 0 until setPrivacyBrowserBadgeFirstShownMills has stored a time.
        return SharedPrefHelper.getLong3(privacyBrowserBadgeFirstShownMills, 0L);
    }
}
