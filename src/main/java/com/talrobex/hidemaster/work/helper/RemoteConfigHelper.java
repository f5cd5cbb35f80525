/*
 * Pulls remote configuration from the server and stores each part in local settings; it also sends
 * password-recovery emails and user feedback. Each request is an HttpModule that names its
 * endpoint, builds a JSON body and parses the reply in onResult. The static entry points put
 * modules into a list and pass it to HttpClient.requestModules. fetchAllConfigs chooses between
 * one module and the full set using two shared values: the last fetch time, written here only by
 * AppRecommendConfigTask, and the cache interval, written here only by GlobalConfigTask.
 */
package com.talrobex.hidemaster.work.helper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.DisplayUtils;
import com.talrobex.framework.utils.LogUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.ads.AdConfigResponseHandler;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.bean.FeedbackResponse;
import com.talrobex.hidemaster.bean.PushConfigResponse;
import com.talrobex.hidemaster.bean.Recommend;
import com.talrobex.hidemaster.ui.activity.search.SearchCallbacks;
import com.talrobex.hidemaster.ui.activity.videorule.RuleFacade;
import com.talrobex.hidemaster.util.CpuHelper;
import com.talrobex.hidemaster.util.GlideUtils;
import com.talrobex.hidemaster.work.callback.EmailResultCallback;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.versionlink.VersionLinkManager;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.manager.RecommendLockAppsManager;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;
import app.net.http.HttpClient;
import app.net.http.HttpModule;
import app.pay.PayLocalSetting;
import app.recommend.RecommendPrefs;
import com.video.cap.hunter.HostAnalyzer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置相关
 */

public class RemoteConfigHelper {

    /**
     * Generic callback used by uploadFeedback; onFailure carries a status code and the exception.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);
        void onFailure(int code, Exception e);
    }

    /**
     * 拉取配置
     */
    public static void fetchAllConfigs() {

        // The cache decision and the dispatch both run on a background thread, so the settings
        // reads stay off the caller's thread.
        ThreadUtils.executeOnBackground(() -> {
            long httpReqCacheTime = LocalSettings.getHttpReqCacheTime();
            long lastHttpReqTime = LocalSettings.getLastHttpReqTime();
            ArrayList<HttpModule> tasks = new ArrayList<>();
            // The cache interval is stored in seconds and the last request time in milliseconds,
            // so the interval is converted before comparing. Example: an interval of 3600 s gives
            // 3,600,000 ms; a last fetch 600,000 ms ago is inside the window, so only the global
            // config is requested. With an interval of 0 the window is empty and the full list is
            // sent.
            if (System.currentTimeMillis() - lastHttpReqTime < TimeUnit.SECONDS.toMillis(httpReqCacheTime)) {
                // Inside the window only GlobalConfigTask is refreshed, which keeps the interval
                // value itself current.
                tasks.add(new GlobalConfigTask());
            } else {
                // Outside the window every module is queued. AppRecommendConfigTask is the one
                // that moves the last request time forward, and only when its reply has errno 0.
                tasks.add(new AppRecommendConfigTask());
                tasks.add(new GlobalConfigTask());
                tasks.add(new UpdateConfigTask());
                tasks.add(new PrivacyBrowserConfigTask());
                tasks.add(new UrlRecommendConfigTask());
                tasks.add(new NavControlConfigTask());
                // Ad-scene modules follow; each pairs one request name with one AdIds scene key.
                tasks.add(new ChayeMainStartAdTask());
                tasks.add(new ChayeOperateFileResultAdTask());
                tasks.add(new ChayeAddHideAppsAdTask());
                tasks.add(new ChayePreviewImageVideoAdTask());
                tasks.add(new ChayeBrowserInitAdTask());
                tasks.add(new ChayeMessageListCleanAdTask());
                tasks.add(new ChayeSpeedResultAdTask());
                tasks.add(new ChayeCleanResultAdTask());
                tasks.add(new YuanshengMessageResultAdTask());

                tasks.add(new YuanshengPhotoListAdTask());
                tasks.add(new YuanshengVideoListAdTask());
                tasks.add(new YuanshengAllPhotoAdTask());
                tasks.add(new YuanshengAllVideoAdTask());

                tasks.add(new YuanshengCleanResultAdTask());
                tasks.add(new YuanshengSpeedResultAdTask());

                tasks.add(new BannerMessageListAdTask());

                tasks.add(new HotKeywordConfigTask());
                tasks.add(new VideoRuleConfigTask());
                tasks.add(new CardRecommendConfigTask());
                tasks.add(new PushNoticeConfigTask());
                tasks.add(new OpenScreenAdRecoveryTask());
                // The search callbacks are HttpModules too and go out in the same batch as the
                // config tasks.
                tasks.add(new SearchCallbacks.KeywordCallback());
                tasks.add(new SearchCallbacks.MatchUrlCallback());
            }
            // The whole list is passed in one call; how the modules are sent and in what order is
            // left to HttpClient.
            HttpClient.getInstance().requestModules(tasks);
        });
    }

    /**
     * 找回密码
     */
    public static void sendPasswdEmail(String email, String passwd, EmailResultCallback callback) {
        // Unlike fetchAllConfigs, this calls requestModules on the caller's thread and skips the
        // cache check.
        ArrayList<HttpModule> tasks = new ArrayList<>(1);
        tasks.add(new PasswdEmailTask(email, passwd, callback));
        HttpClient.getInstance().requestModules(tasks);
    }


    /**
     * 意见反馈
     */
    public static void uploadFeedback(String contact, String message, String dirDetail, ResultCallback<FeedbackResponse> callback) {
        // Follows the same single-module pattern as sendPasswdEmail; the callback is driven by
        // FeedbackUploadTask.onResult.
        ArrayList<HttpModule> tasks = new ArrayList<>(1);
        tasks.add(new FeedbackUploadTask(contact, message, dirDetail, callback));
        HttpClient.getInstance().requestModules(tasks);
    }

    /**
     * Carries the user's feedback text and contact details plus a device description, and reports
     * the parsed reply through ResultCallback.
     */
    public static class FeedbackUploadTask implements HttpModule {
        private String contact;
        private String feedbackMessage;
        private String dirDetail;
        /**
         * May be null; onResult checks it before each call.
         */
        private ResultCallback<FeedbackResponse> callback;

        FeedbackUploadTask(String contact, String feedbackMessage, String dirDetail, ResultCallback<FeedbackResponse> callback) {
            this.feedbackMessage = feedbackMessage;
            this.contact = contact;
            this.dirDetail = dirDetail;
            this.callback = callback;
        }

        @Override
        public String getName() {
            return KEY;
        }

        public static final String KEY = "uploadUserFeedback";

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            // There is no errno check here. Any successful reply with a body is converted whole
            // into a FeedbackResponse. A failed or empty reply reports code -1 with an Exception
            // that carries no message.
            if (success && data != null) {
                if (callback != null) {
                    FeedbackResponse response = JsonUtils.fromJson(data.toString(), FeedbackResponse.class);
                    callback.onSuccess(response);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(-1, new Exception());
                }
            }
            // Returns true whether or not the upload worked.
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            // The device fields are collected when the body is built, so they reflect the device
            // at send time.
            JSONObject object = new JSONObject();
            try {
                object.put("firmware_info", "");
                object.put("sys_version", Build.VERSION.RELEASE);
                // Locale.ENGLISH keeps ASCII digits whatever the device language is; a 1080 by
                // 2340 screen yields "1080x2340".
                object.put("screen_resolution", String.format(Locale.ENGLISH, "%dx%d", DisplayUtils.getScreenWidth(AppContext.getContext()), DisplayUtils.getScreenHeight(AppContext.getContext())));
                object.put("cpu_core", CpuHelper.getCoreCount());
                object.put("cpu_model", CpuHelper.getModel());
                object.put("cpu_freq", CpuHelper.getFrequency());
                object.put("cpu_hd", CpuHelper.getHardDisk());
                object.put("update_log", VersionLinkManager.getInstance().getLinkString());
                object.put("message", feedbackMessage);
                object.put("contact", contact);
                object.put("gpu", "");
                object.put("dir_detail",dirDetail);

            } catch (JSONException e) {
                // A JSONException stops the filling at the failing key, and the object is still
                // returned with the fields put so far.
                LogUtils.Logger.error("SDCardUtils", Log.getStackTraceString(e));
            }
            return object;
        }
    }

    /**
     * 找回密码
     */
    public static class PasswdEmailTask implements HttpModule {
        /**
         * Holds the address and password given to sendPasswdEmail for the request body.
         */
        String email;
        String passwd;
        EmailResultCallback callback;

        @Override
        public String getName() {
            return KEY;
        }

        PasswdEmailTask(String email, String passwd, EmailResultCallback callback) {
            this.email = email;
            this.passwd = passwd;
            this.callback = callback;
        }

        public static final String KEY = "sendPasswdEmail";

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            // errno is read with optInt, so a reply without that field reads as 0 and is reported
            // as success. Any other errno, a failed request or a missing body calls onFailure
            // instead.
            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    if (callback != null) {
                        callback.success();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            // The body has only the two fields. A JSONException is printed and the partly built
            // object is sent anyway.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", email);
                jsonObject.put("passwd", passwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Fetches the system and third-party app lists recommended for locking and hands the combined
     * names to RecommendLockAppsManager and AppManager.
     */
    public static class AppRecommendConfigTask implements HttpModule {

        public static final String KEY = "getAppRecommendConfig";

        /**
         * Collects names from both arrays of one reply. It belongs to this instance, and
         * fetchAllConfigs creates new instances for every batch.
         */
        ArrayList<String> appNames = new ArrayList<>();

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    // The timestamp is written as soon as errno is 0, before parsing. Even an
                    // empty data object therefore restarts the cache window used by
                    // fetchAllConfigs.
                    LocalSettings.setLastHttpReqTime(System.currentTimeMillis());
                    try {
                        data = data.optJSONObject("data");
                        if (data != null && data.length() > 0) {
                            JSONArray systemArray = data.optJSONArray("app_system");
                            addAppNames(systemArray);
                            JSONArray normalArray = data.optJSONArray("app_thirdpart");
                            addAppNames(normalArray);
                        }
                        // Saving only a non-empty list means an empty reply leaves the previously
                        // stored recommendations in place.
                        if (!appNames.isEmpty()) {
                            RecommendLockAppsManager.getInstance().saveRecommendApps(appNames);
                            AppManager.getInstance().setRecommendedPackages(appNames);
                        }
                    } catch (Throwable e) {
                        LogUtils.Logger.error(KEY, e);
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            return new JSONObject();
        }

        /**
         * Appends each element cast to String. An element that is not a String throws inside the
         * loop and is skipped on its own. Example: ["a", 5, "b"] adds "a" and "b". A null or empty
         * array adds nothing.
         */
        void addAppNames(JSONArray jsonArray) {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        appNames.add((String) jsonArray.get(i));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Reads the privacy-browser flags. Unlike the other tasks here, onResult returns false when
     * the request fails, errno is non-zero, or data is missing or empty. It returns true
     * otherwise, including after a caught exception.
     */
    public static class PrivacyBrowserConfigTask implements HttpModule {

        @Override
        public String getName() {
            return "getPrivacyBrowserConfig";
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    try {
                        data = data.optJSONObject("data");
                        if (data == null || data.length() == 0) {
                            return false;
                        }
                        // Missing keys fall back to opt defaults: 0 for the badge duration and
                        // false for the two guide flags, but true for show_download_guide.
                        LocalSettings.setDurationPrivacyBrowserUpdateBadge(data.optInt("update_badge_duration"));
                        LocalSettings.updateUserAssistant(2, data.optBoolean("show_user_assistant", false));
                        LocalSettings.updateShowSpecialGuide(2, data.optBoolean("show_special_guide", false));
                        LocalSettings.setShowDownloadGuideServer(data.optBoolean("show_download_guide", true));
                    } catch (Throwable e) {
                        LogUtils.Logger.error(getName(), e);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }
    }

    /**
     * Stores the update data object as a raw JSON string and leaves parsing to whoever reads that
     * setting. A missing data object stores nothing.
     */
    public static class UpdateConfigTask implements HttpModule {

        public static final String KEY = "getUpdateConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    try {
                        JSONObject json = data.optJSONObject("data");
                        if (json != null) {
                            LocalSettings.setAppUpdateInfo(json.toString());
                        }
                    } catch (Throwable e) {
                        LogUtils.Logger.error(KEY, e);
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            return new JSONObject();
        }
    }


    /**
     * Stores the recommended URL list as a JSON string in PayLocalSetting.
     */
    public static class UrlRecommendConfigTask implements HttpModule {

        public static final String KEY = "getUrlRecommendConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {

            // Every reply, successful or not, is logged at error level with its success flag and
            // body.
            if (data != null) {
                LogUtils.Logger.error(KEY, success + "---" + data);
            } else {
                LogUtils.Logger.error(KEY, success + "---");
            }

            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    data = data.optJSONObject("data");
                    // Only a non-empty data object overwrites the stored list.
                    if (data != null && data.length() > 0) {
                        PayLocalSetting.setRecommendUrlList(data.toString());
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            return new JSONObject();
        }
    }

    /**
     * Reads the navigation settings: two display flags and the order of the main top functions.
     */
    public static class NavControlConfigTask implements HttpModule {

        public static final String KEY = "getNavControlAndFunHide";

        @Override
        public String getName() {
            return KEY;
        }


        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                if (data.optInt("errno") == 0) {
                    data = data.optJSONObject("data");
                    if (data != null && data.length() > 0) {
                        // optBoolean gives false for a missing key, so an absent msgBoxStatus or
                        // firstIntroduceStatus turns that option off.
                        LocalSettings.setShowHideAppPrivateMsgList(data.optBoolean("msgBoxStatus"));
                        LocalSettings.setShowDeleteSystemAppDialog(data.optBoolean("firstIntroduceStatus"));
                        JSONArray jsonArray = data.optJSONArray("navOrder");
                        if (jsonArray != null) {
                            // The array is sized from the reply. If getString throws partway
                            // through, the remaining slots stay null and the array is still saved.
                            // An empty navOrder saves an empty array, while a missing one leaves
                            // the stored order unchanged.
                            String[] tabs = new String[jsonArray.length()];
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    tabs[i] = jsonArray.getString(i);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LocalSettings.setMainTopFunctionList(tabs);
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            return new JSONObject();
        }
    }

    /**
     * Reads the general app settings, including pull_config_interval_second, which sets the cache
     * window that fetchAllConfigs checks.
     */
    public static class GlobalConfigTask implements HttpModule {
        public static final String KEY = "getGlobalConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                // The inner data object is logged at debug level before its fields are applied.
                if (data.optInt("errno") == 0) {
                    try {
                        data = data.optJSONObject("data");
                        if (data != null) {
                            LogUtils.Logger.debug("global", "dealResponse: " + data.toString());
                        }
                        // Fields are read with opt methods, so a missing key stores 0, false or an
                        // empty string rather than keeping the old value. Both branches return
                        // true.
                        if (data != null && data.length() > 0) {
                            LocalSettings.setMarkIntervalDays(data.optInt("five_star_interval_day"));
                            LocalSettings.setMaxUntreatedCount(data.optInt("scoring_dialog_count"));
                            LocalSettings.setInsertAdIntervalTime(data.optInt("chaping_show_interval"));
                            LocalSettings.setBackInsertMaxVersion(data.optInt("backstage_screen_ad_version"));
                            LocalSettings.setAppLockInsertMaxVer(data.optInt("unlock_screen_ad_version"));
                            LocalSettings.setPrivateMsgTipsOpen(data.optBoolean("is_open", false));
                            LocalSettings.setAppSystemCloudBackup(data.optBoolean("entrance_for_cloud_back"));
                            LocalSettings.setAppSystemMemorandumEnable(data.optBoolean("entrance_for_memorandum"));
                            LocalSettings.setBrowserGuideImageUrl(data.optString("guide_map"));
                            LocalSettings.setSearchHotShowMaxLines(data.optInt("hot_key_line_number"));
                            LocalSettings.setSupport32bitPlugin(data.optBoolean("is_support_32bit"));
                            LocalSettings.setSyncOnlyInWifiSwitch(data.optString("Sync_Only_In_Wifi_Switch"));

                            PayLocalSetting.setVipDialogShowTimeInterval(data.optInt("subscribe_dialog_interval"));
                            PayLocalSetting.setExpiredVipDialogMaxShowTimes(data.optInt("subscribe_dialog_count_old"));
                            PayLocalSetting.setVipDialogMaxShowTimes(data.optInt("subscribe_dialog_count_new"));
                            PayLocalSetting.setNewAdMaxShowTimes(data.optInt("new_user_sub_dialog_count"));
                            PayLocalSetting.setExpiredAdMaxShowTimes(data.optInt("old_user_sub_dialog_count"));
                            // Stored in seconds, and fetchAllConfigs converts it to milliseconds.
                            // A missing key stores 0, which makes every later fetch a full one.
                            LocalSettings.setHttpReqCacheTime(data.optLong("pull_config_interval_second"));
                            LocalSettings.setSniffFeedbackTimeOutTime(data.optLong("pendant_not_flash_timeout"));
                            LocalSettings.setSafeEmailGuideInterval(data.optLong("safe_email_guide_interval"));
                            LocalSettings.setShowSafeEmailGuide(data.optBoolean("show_safe_email_guide"));
                            LocalSettings.setSafeEmailGuideLimit(data.optInt("safe_email_guide_limit"));
                            // The guide image URL is read back from settings after being stored
                            // above, then preloaded in the background.
                            GlideUtils.preloadImageInBackground(PrivacySpaceApplication.getAppContext(), LocalSettings.getBrowserGuideImageUrl());

                            return true;
                        }
                    } catch (Throwable e) {
                        LogUtils.Logger.error(KEY, e);
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() {
            return new JSONObject();
        }
    }

    //插屏广告
    public static class ChayeMainStartAdTask extends AdConfigResponseHandler {
        /**
         * None of the ad tasks defines onResult or buildPostData, so reply handling comes from
         * AdConfigResponseHandler. Each subclass supplies only its request name and its AdIds
         * scene key, here mainInsert.
         */
        public static final String KEY = "getChayeAdMainStartConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.mainInsert;
        }
    }

    public static class ChayeOperateFileResultAdTask extends AdConfigResponseHandler {
        /**
         * Links the file-operation result request to the operateFileInsert scene key.
         */
        public static final String KEY = "getChayeAdOperateFileResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.operateFileInsert;
        }
    }

    public static class ChayeAddHideAppsAdTask extends AdConfigResponseHandler {
        /**
         * Links the hidden-apps request to the privateAppsInsert scene key.
         */
        public static final String KEY = "getChayeAdAddHideAppsConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.privateAppsInsert;
        }
    }

    public static class ChayePreviewImageVideoAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getChayeAdPreviewImageVideoConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.previewPhotosInsert;
        }
    }


    public static class ChayeBrowserInitAdTask extends AdConfigResponseHandler {
        /**
         * Links the browser-start request to the privateBrowserInsert scene key.
         */
        public static final String KEY = "getChayeAdBrowserInitConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.privateBrowserInsert;
        }
    }

    public static class ChayeMessageListCleanAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getChayeAdMessageListCleanConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.msgBoxInsert;
        }
    }

    public static class YuanshengMessageResultAdTask extends AdConfigResponseHandler {
        /**
         * Links the message result request to the msgBoxNative scene key.
         */
        public static final String KEY = "getYuanshenAdMessageResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.msgBoxNative;
        }

    }


    public static class YuanshengPhotoListAdTask extends AdConfigResponseHandler {
        /**
         * Links the photo list request to the importPhotoNative scene key, alongside the video
         * list task below.
         */
        public static final String KEY = "getYuanshengAdPhotoList";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.importPhotoNative;
        }
    }

    public static class YuanshengVideoListAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getYuanshengAdVideoList";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.importVideoNative;
        }
    }

    public static class YuanshengAllPhotoAdTask extends AdConfigResponseHandler {
        /**
         * Links the all-photos request to the allImageNative scene key.
         */
        public static final String KEY = "getYuanshengAdAllPhoto";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.allImageNative;
        }
    }

    public static class YuanshengAllVideoAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getYuanshengAdAllVideo";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.allVideoNative;
        }
    }

    public static class BannerMessageListAdTask extends AdConfigResponseHandler {
        /**
         * Links this request to msgBoxBanner, the only banner scene key used in this file.
         */
        public static final String KEY = "getBannerAdMessageListConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.msgBoxBanner;
        }
    }

    public static class ChayeSpeedResultAdTask extends AdConfigResponseHandler {
        /**
         * Links the speed result request to boostResultInsert; YuanshengSpeedResultAdTask uses
         * boostResultNative for the same result screen.
         */
        public static final String KEY = "getChayeAdSpeedResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.boostResultInsert;
        }
    }

    public static class YuanshengSpeedResultAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getYuanshengAdSpeedResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.boostResultNative;
        }
    }

    public static class ChayeCleanResultAdTask extends AdConfigResponseHandler {
        /**
         * Links the clean result request to cleanResultInsert, paired with cleanResultNative
         * below.
         */
        public static final String KEY = "getChayeAdCleanResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.cleanResultInsert;
        }
    }

    public static class YuanshengCleanResultAdTask extends AdConfigResponseHandler {
        public static final String KEY = "getYuanshengAdCleanResultConfig";

        @Override
        public String getName() {
            return KEY;
        }

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.cleanResultNative;
        }
    }

    public static class HotKeywordConfigTask implements HttpModule {

        @Override
        public String getName() {
            return "getHotKeywordConfig";
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            // Stores the hot keyword data object as a JSON string, with no errno check.
            // getJSONObject throws when data is missing or is not an object, and the exception is
            // printed without saving anything.
            if (success && data != null) {
                try {
                    data = data.getJSONObject("data");
                    LocalSettings.setBrowserHotSearch(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }

    }

    public static class VideoRuleConfigTask implements HttpModule {

        @Override
        public String getName() {
            return "getVideoRuleConfig";
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                try {
                    // getJSONObject runs before the cache is cleared, so a reply without data
                    // leaves the existing rules in HostAnalyzer untouched.
                    data = data.getJSONObject("data");
                    // The old rules are dropped first, and then RuleFacade loads the new set
                    // asynchronously.
                    HostAnalyzer.getInstance().getRuleCache().clear();
                    RuleFacade.fetchRulesAsync(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }

    }

    /**
     * Saves the card recommendation config, and resets the closed states when the scene order has
     * changed.
     */
    public static class CardRecommendConfigTask implements HttpModule {

        @Override
        public String getName() {
            return "getCardRecommendConfig";
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                try {
                    data = data.optJSONObject("data");
                    Recommend oldConfig = RecommendPrefs.getConfig();
                    // The stored scenes are serialized back to JSON so they can be compared as
                    // text with function_display_order. With no stored config, oldOrder is null.
                    String oldOrder = oldConfig!=null ? JsonUtils.toJson(oldConfig.getScenes()) : null;
                    // optString returns an empty string for a missing key, and
                    // TextUtils.equals(null, "") is false, so a missing order on first run still
                    // triggers a reset. If data itself is missing, optString throws and the catch
                    // block logs the error without saving.
                    if (!TextUtils.equals(oldOrder, data.optString("function_display_order"))) {
                        RecommendPrefs.resetClosedStates();
                        LogUtils.Logger.debug("Recommend", "配置的推荐数据发生变化，清除本地缓存");
                    }
                    // The new config is saved only after the comparison, because the comparison
                    // reads the stored old one.
                    RecommendPrefs.saveConfigJson(data.toString());
                } catch (Exception e) {
                    LogUtils.Logger.error(getName(), e);
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }

    }

    /**
     * Uses the mainOpenAd scene key. Unlike the other ad tasks, it returns its request name inline
     * and has no KEY constant.
     */
    public static class OpenScreenAdRecoveryTask extends AdConfigResponseHandler {

        @Override
        protected String getConfigKey() {
            return AdIds.AdSceneKeys.mainOpenAd;
        }

        @Override
        public String getName() {
            return "getOpenScreenAdRecoveryHomePage";
        }
    }
    /**
     * Converts the whole reply into a PushConfigResponse, then copies on/off states, thresholds
     * and intervals for the USER_PRESENT and APP_LOCK triggers.
     */
    public static class PushNoticeConfigTask implements HttpModule {

        @Override
        public String getName() {
            return "getPushNoticeConfig";
        }

        @Override
        public boolean onResult(boolean success, JSONObject data) {
            if (success && data != null) {
                // isSuccess on the parsed response takes the place of the errno check used
                // elsewhere. A null parse result stores nothing.
                PushConfigResponse response = JsonUtils.fromJson(data.toString(), PushConfigResponse.class);
                if (response != null && response.isSuccess()) {
                    // The full config is stored first and then split into per-trigger values. A
                    // null config is still passed to setPushConfig before the null check.
                    PushConfigPrefs.setPushConfig(response.getData());
                    PushConfigResponse.PushConfig config = response.getData();
                    if (config != null) {
                        // For both triggers, slot 1 takes the clean flag and slot 2 takes the
                        // speed flag, and the two groups of calls keep that same pairing.
                        PushConfigPrefs.setPushEnabled("USER_PRESENT", 1, config.isSystemNotificationCleanState());
                        PushConfigPrefs.setPushEnabled("USER_PRESENT", 2, config.isSystemNoticeSpeedState());
                        // The trash size is cast to float for setTrashThreshold, while the memory
                        // thresholds and intervals are passed as the getters return them.
                        PushConfigPrefs.setTrashThreshold("USER_PRESENT", (float) config.getSystemNotificationCleanSize());
                        PushConfigPrefs.setMemoryThreshold("USER_PRESENT", config.getSystemNoticeSpeedPercent());
                        PushConfigPrefs.setPushInterval("USER_PRESENT", config.getPushInterval());
                        PushConfigPrefs.setPushEnabled("APP_LOCK", 2, config.isLockSpeedState());
                        PushConfigPrefs.setPushEnabled("APP_LOCK", 1, config.isLockCleanTipState());
                        PushConfigPrefs.setTrashThreshold("APP_LOCK", (float) config.getLockCleanGarbageSize());
                        PushConfigPrefs.setMemoryThreshold("APP_LOCK", config.getLockSpeedPercent());
                        PushConfigPrefs.setPushInterval("APP_LOCK", config.getLockScreenIntervalTime());
                    }
                }
            }
            return true;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }
    }


}
