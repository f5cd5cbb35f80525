/*
 * Queues analytics reports and delivers them in the background with retries. Each send method
 * checks its arguments, wraps them in a NetworkReportTask and passes it to enqueue. enqueue calls
 * scheduleWork, which submits this singleton to a single-thread executor unless a pass is already
 * pending. Each pass in run() executes the queued tasks and drops the ones whose execute() returns
 * true. It then posts a delayed re-check, whose wait grows after each failing pass and resets
 * after a pass where every task succeeds. The nested interfaces hold only string constants, used
 * as type, action and extra values.
 */
package com.talrobex.hidemaster.util.analytics;

import android.text.TextUtils;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据统计管理器
 */

public class StatisticsManager implements Runnable {
    private static final String TAG = "Statistics";

    /**
     * Created lazily by getInstance. That method is synchronized on the class, so concurrent first
     * calls share one object.
     */
    private static StatisticsManager instance;
    /**
     * Pending reports, shared between caller threads (enqueue, isUnique) and the executor thread
     * (run). A CopyOnWriteArrayList lets run() walk a snapshot while other threads add, at the
     * cost of copying the array on every add or remove. A task stays here until its execute()
     * returns true.
     */
    CopyOnWriteArrayList<ReportTask> tasks = new CopyOnWriteArrayList<>();
    /**
     * Current retry wait. It is changed only by nextDelay and resetDelay, and both are called only
     * from run(), so only the executor thread touches it.
     */
    private long delayMillis;
    /**
     * Set from the moment scheduleWork() submits a pass until run() finishes it. scheduleWork()
     * checks it so that no second pass is queued while one is queued or in progress.
     */
    private volatile boolean workRunning = false;
    /**
     * There is one worker thread, so passes of run() never overlap and tasks execute one after
     * another.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private StatisticsManager() {
    }

    /**
     * Lazy singleton. Synchronizing the static method means two threads arriving first at the same
     * moment still get the same instance.
     */
    synchronized public static StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }

        return instance;
    }

    /**
     * 返回当前的密码类型key
     *
     * @return String
     */
    public static String getPasswordType() {
        // Any stored setting other than 1, 2 or 3 keeps this default, so it reports the same key
        // as setting 2.
        String passwordType = PasswordTypeEvents.b;
        // 1: 图案密码, 2: 数字密码, 3: 指纹密码
        switch (SettingsStore.getInstance().getPasswordType()) {
            case 1:
                passwordType = PasswordTypeEvents.a;
                break;
            case 2:
                passwordType = PasswordTypeEvents.b;
                break;
            case 3:
                passwordType = PasswordTypeEvents.c;
                break;
        }

        return passwordType;
    }

    /**
     * Adds 300000 to the wait on each failing pass and returns it, capped at 7200000. Successive
     * calls give 300000, 600000, and so on up to 6900000. The 24th call raises the field to
     * 7200000, which fails the less-than test, so the cap is returned. Later calls keep raising
     * the field but still return the cap until resetDelay clears it.
     */
    private long nextDelay() {
        delayMillis += 5 * 60000;
        if (delayMillis < 120 * 60000) {
            return delayMillis;
        }

        return 120 * 60000;
    }


    /**
     * Called only after a pass in which every task succeeded, so the next failing pass starts
     * again at the first step of 300000.
     */
    private void resetDelay() {
        delayMillis = 0;
    }

    /**
     * type and action must both be non-empty. Otherwise the call is logged and dropped without
     * touching the queue or starting a pass.
     */
    public void sendNormal(String type, String action, boolean upload) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action)) {
            Logger.error(TAG, "sendNormalStatistics error!!, type:" + type + " action:" + action);
            return;
        }

        Logger.debug(TAG, "send type", type + " action :" + action);

        // The task constructor takes action before type, the reverse of this method's parameter
        // order.
        NetworkReportTask task = new NetworkReportTask(action, type, upload);
        enqueue(task);
    }

    /**
     * Like sendWithExtra, but it refuses a report whose action, type and ex1 all match a task
     * still in the queue. Tasks already delivered have been removed and don't count, so the same
     * triple can be queued again once the earlier copy has gone out.
     */
    public void sendChecked(String type, String action, String ex1, boolean upload) {

        // Short-circuit || runs the empty checks before isUnique, so isUnique always receives a
        // non-empty ex1.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action) || TextUtils.isEmpty(ex1)
                || !isUnique(action, type, ex1)) {
            Logger.error(TAG, "sendNormalStatistics error!!, type:" + type + " action:" + action);

            // Unlike the other send methods, a rejected call still tries to start a pass, so
            // reports already queued keep moving. scheduleWork returns at once if a pass is
            // pending or the queue is empty.
            scheduleWork();
            return;
        }

        Logger.debug(TAG, "send type", type + " action :" + action);

        NetworkReportTask task = new NetworkReportTask(action, type, ex1, upload);
        enqueue(task);
    }

    /**
     * Needs non-empty type, action and ex1. There is no duplicate check, so repeated calls queue
     * repeated tasks.
     */
    public void sendWithExtra(String type, String action, String ex1, boolean upload) {

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action) || TextUtils.isEmpty(ex1)) {
            Logger.error(TAG, "sendNormalStatistics error!!, type:" + type + " action:" + action);

            return;
        }

        Logger.debug(TAG, "send type", type + " action :" + action + ",ex1:" + ex1);

        NetworkReportTask task = new NetworkReportTask(action, type, ex1, upload);
        enqueue(task);
    }

    /**
     * A null or zero-length expands array rejects the call. Individual entries are not checked, so
     * null or empty elements pass through to the task.
     */
    public void sendWithExpands(String type, String action, String[] expands, boolean upload) {

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action) || (expands == null || expands.length <= 0)) {
            Logger.error(TAG, "sendNormalStatistics error!!, type:" + type + " action:" + action);

            return;
        }
        // Builds text for the debug log only. For {"x","y"} it produces "expands:x|y|", with a
        // trailing bar. The task receives the array itself.
        StringBuilder stringBuilder = new StringBuilder("expands:");
        for (String str : expands) {
            stringBuilder.append(str).append("|");
        }

        Logger.debug(TAG, "send type", type + " action :" + action + "," + stringBuilder.toString());

        NetworkReportTask task = new NetworkReportTask(action, type, expands, upload);
        enqueue(task);
    }

    /**
     * Forwards its arguments unchanged to sendWithExpands.
     */
    public void send(String type, String action, String[] expands, boolean upload) {
        sendWithExpands(type, action, expands, upload);
    }

    /**
     * The two logEvent overloads differ by the third parameter. The String[] form goes to
     * sendWithExpands and the String form goes to sendWithExtra; neither checks for duplicates.
     */
    public void logEvent(String type, String action, String[] expands, boolean upload) {
        sendWithExpands(type, action, expands, upload);
    }

    public void logEvent(String type, String action, String ex1, boolean upload) {
        sendWithExtra(type, action, ex1, upload);
    }

    /**
     * Runs on the executor thread after scheduleWork submits it. Take queue [A, B], where A
     * succeeds and B fails: A is removed and the sweep returns false, so there is no second sweep.
     * The wait grows to 300000 and a delayed re-check is posted with it. When the re-check fires
     * with B still queued, scheduleWork starts another pass.
     */
    @Override
    public void run() {

        Logger.debug(TAG, "start work thread", Thread.currentThread().getId(), tasks.size());
        workRunning = true;

        // A sweep walks a snapshot, so tasks added while it runs are not in it. If every snapshot
        // task succeeded but the queue is not empty, a second sweep picks up the newcomers in the
        // same pass. A failure in that second sweep makes allOver false, so the growing wait
        // applies.
        boolean allOver = removeFinishedTasks();
        if (allOver && !tasks.isEmpty()) {
            allOver = removeFinishedTasks();
        }
        // Only a pass in which every attempted task succeeded resets the wait. A single failure
        // keeps it growing.
        if (allOver) {
            resetDelay();
        }

        // The posted check reads the queue when it fires, not when it is posted, so tasks added in
        // between are covered; an empty queue at that point means no further pass. After a fully
        // successful pass the wait is only 5 rather than a retry step.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!tasks.isEmpty()) {
                    scheduleWork();
                }
            }
        }, allOver ? 5 : nextDelay());


        // Cleared last, after the re-check is posted. From here on scheduleWork can submit a new
        // pass.
        workRunning = false;
        Logger.debug(TAG, "end work thread", Thread.currentThread().getId(), tasks.size(), allOver);
    }

    /**
     * Calls execute() on each task in the list's snapshot and removes those that return true.
     * Removing inside the loop is allowed because the snapshot iterator never sees later changes.
     * Returns true only if no task returned false, which includes an empty list. For example, [A
     * succeeds, B fails, C succeeds] leaves [B] and returns false.
     */
    private boolean removeFinishedTasks() {
        boolean allDone = true;
        for (ReportTask task : tasks) {
            if (task.execute()) {
                tasks.remove(task);
            } else {
                allDone = false;
            }
        }

        return allDone;
    }

    /**
     * Scans the queued tasks in order and returns false at the first task whose action, type and
     * ex1 all match. Each element is cast to NetworkReportTask; enqueue, the only place in this
     * class that adds to the list, accepts only that type.
     */
    private boolean isUnique(String action, String type, String ex1) {
        NetworkReportTask task;
        String tempType;
        String tempAction;
        String tempEx1;

        boolean unique = true;

        for (int i = 0; i < tasks.size(); i++) {
            task = (NetworkReportTask) tasks.get(i);
            tempAction = task.getAction();
            tempType = task.getType();
            tempEx1 = task.getEx1();

            // Matching is exact and case-sensitive, so "Save" and "save" count as different
            // reports.
            if (tempAction.equals(action) && tempType.equals(type) && ex1.equals(tempEx1)) {
                unique = false;
                break;
            }
        }

        return unique;
    }

    /**
     * Every accepted report passes through here, so each add is followed by an attempt to start a
     * pass.
     */
    private void enqueue(NetworkReportTask task) {
        tasks.add(task);
        scheduleWork();
    }

    /**
     * Submits this manager itself to the executor, unless a pass is queued or running or the queue is empty.
     * Both checks keep passes from stacking up or running with nothing to do.
     */
    synchronized void scheduleWork() {
        // The method is synchronized, so two callers can't both see workRunning as false and
        // submit two passes.
        if (workRunning) {
            Logger.debug(TAG, "work thread already started.", tasks.size());
            return;
        }

        if (tasks.isEmpty()) {
            Logger.debug(TAG, "type list is empty.");
            return;
        }

        // Set before submitting, so a call that arrives before run() actually starts still sees a
        // pass as pending.
        workRunning = true;
        executor.execute(this);
    }


    /**
     * 应用环境
     */
    public interface AppEnvEvents {
        /**
         * Members of these nested interfaces are implicitly public, static and final. As
         * compile-time string constants they are copied into calling classes when those are
         * compiled, so changing a value means recompiling its users. In most groups, a holds a
         * short group name and the later members hold event names or values.
         */
        String a = "app_env";
        String b = "app_open";
        String c = "app_open_heart";
        String d = "app_new_install";
        String e = "app_new_install_referrer";
        String f = "app_new_install_channel";
        String g = "app_update";
        String h = "service";
    }

    /**
     * 云空间
     */
    public interface CloudEvents {
        /**
         * Most members are event names, but V through e0 hold short outcome words such as
         * "cancel", "on-off", "success" and account results rather than events. f0 through i0 go
         * back to sync event names.
         */
        String a = "cloud";
        String b = "cloud_login_show";
        String c = "cloud_login_click_back";
        String d = "cloud_login_click_login";
        String e = "cloud_login_result";
        String f = "cloud_relogin_account";
        String g = "cloud_main_show";
        String h = "cloud_main_logoff_click";
        String i = "cloud_main_mobile_click";
        String j = "cloud_main_Automatic_click";
        String k = "cloud_main_Sync_click";
        String l = "cloud_main_setting_click";
        String m = "cloud_setting_show";
        String n = "cloud_setting_Sync_click";
        String o = "cloud_setting_Back_click";
        String p = "cloud_setting_Photo_click";
        String q = "cloud_setting_Video_click";
        String r = "cloud_setting_Audio_click";
        String s = "cloud_setting_Doc_click";
        String t = "cloud_setting_Photo_switch_click";
        String u = "cloud_setting_Video_switch_click";
        String v = "cloud_setting_Audio_switch_click";
        String w = "cloud_setting_Doc_switch_click";
        String x = "cloud_setting_Photo_2_switch_click";
        String y = "cloud_setting_Video_2_switch_click";
        String z = "cloud_setting_Audio_2_switch_click";
        String A = "cloud_setting_Doc_2_switch_click";
        String B = "cloud_gide_Photo_show";
        String C = "cloud_gide_Video_show";
        String D = "cloud_gide_Audio_show";
        String E = "cloud_gide_Doc_show";
        String F = "cloud_gide_Photo_nexttime_click";
        String G = "cloud_gide_Video_nexttime_click";
        String H = "cloud_gide_Audio_nexttime_click";
        String I = "cloud_gide_Doc_nexttime_click";
        String J = "cloud_gide_Photo_turnon_click";
        String K = "cloud_gide_Video_turnon_click";
        String L = "cloud_gide_Audio_turnon_click";
        String M = "cloud_gide_Doc_turnon_click";
        String N = "cloud_Photo_click";
        String O = "cloud_Video_click";
        String P = "cloud_Audio_click";
        String Q = "cloud_Doc_click";
        String R = "cloud_Photo_2_click";
        String S = "cloud_Video_2_click";
        String T = "cloud_Audio_2_click";
        String U = "cloud_Doc_2_click";
        String V = "cancel";
        String W = "confirm";
        String X = "on-off";
        String Y = "off-on";
        String Z = "success";
        String a0 = "suc_account";
        String b0 = "fail_";
        String c0 = "new_account";
        String d0 = "other_account";
        String e0 = "old_account";
        String f0 = "cloud_sync_result";
        String g0 = "cloud_Sync_retry_show";
        String h0 = "cloud_Sync_retry_click";
        String i0 = "cloud_Sync_retry_result";

    }

    /**
     * 笔记
     */
    public interface NoteEvents {
        /**
         * o through t are outcome values, not events. q and r hold the same "on-off" and "off-on"
         * text as members of CloudEvents, IntruderEvents and AdvancedEvents, so those values
         * compare equal across groups.
         */
        String a = "note";
        String b = "note_show";
        String c = "note_back_click";
        String d = "note_add_click";
        String e = "note_list_click";
        String f = "note_info_back";
        String g = "note_save_click";
        String h = "note_back_save_show";
        String i = "note_back_save_click";
        String j = "note_list_edit_show";
        String k = "note_list_edit_all_click";
        String l = "note_list_edit_choose_click";
        String m = "note_list_edit_delete_click";

        String n = "note_list_edit";

        String o = "discard";
        String p = "save";
        String q = "on-off";
        String r = "off-on";
        String s = "delete";
        String t = "cancel";
    }

    /**
     * 锁屏消息
     */
    public interface LockMessageEvents {
        /**
         * a holds "app_lock", the same text as AppLockEvents a, so both groups report under one
         * name.
         */
        String a = "app_lock";
        String b = "from_clean";
        String c = "from_boost";
        String d = "lock_msg_clean_show";
        String e = "lock_msg_clean_click";
        String f = "lock_msg_quick_show";
        String g = "lock_msg_quick_click";
        String h = "lock_quick_bubble_show";
        String i = "lock_quick_bubble_lick";
        String j = "lock_top_quick_show";
        String k = "lock_top_quick_click";
        String l = "lock_newtheme_show";
    }

    /**
     * 推荐
     */
    public interface RecommendEvents {
        String a = "recommend";
        String b = "recommend_insert_show";
        String c = "recommend_insert_open";
        String d = "recommend_insert_close";
        String e = "recommend_exit_popup_show";
        String f = "recommend_exit_popup_open";
        String g = "recommend_exit_popup_close";
    }

    /**
     * 推送事件
     */
    public interface PushEvents {
        String a = "push";
        String b = "push_clean_show";
        String c = "push_clean_click";
        String d = "push_quick_show";
        String e = "push_quick_click";
    }

    /**
     * 隐私清理
     */
    public interface PrivacyEvents {
        /**
         * After the page events in b and c, the names fall into two parallel flows, clean_ and
         * quick_. Each flow has matching tips, permission, scan, quit and result steps.
         */
        String a = "privacy";
        String b = "privacy_page_show";
        String c = "privacy_tab_click";
        String d = "clean_click";
        String e = "clean_permission_tips";
        String f = "clean_permission_click";
        String g = "clean_scan_show";
        String h = "clean_scan_quit";
        String i = "clean_result_show";
        String j = "clean_result_click";
        String k = "quick_click";
        String l = "quick_permission_tips";
        String m = "quick_permission_click";
        String n = "quick_scan_show";
        String o = "quick_scan_quit";
        String p = "quick_result_show";
        String q = "quick_result_click";
    }

    /**
     * 32位插件事件
     */
    public interface Plugin32Events {
        /**
         * a and e hold the same string, so either one yields the same value.
         */
        String a = "32bit_plugin";
        String b = "install_dialog_show";
        String c = "install_dialog_close";
        String d = "install_dialog_click_install";
        String e = "32bit_plugin";
    }

    /**
     * player事件
     */
    public interface PlayerEvents {
        String a = "player";

        String b = "player_open";
        String c = "click_play";
        String d = "click_previous";
        String e = "click_next";
        String f = "click_screen_mode";
        String g = "click_lock";
        String h = "click_mute";
        String i = "click_spin";
    }

    /**
     * downloader事件
     */
    public interface DownloaderEvents {
        /**
         * a is "downloader", which differs from DownloadEvents a, "DOWNLOAD".
         */
        String a = "downloader";

        String b = "list_show";
        String c = "list_click_fold";
        String d = "list_click_unfold";
        String e = "list_more_click";
        String f = "list_more_pause_all";
        String g = "list_more_resume_all";
        String h = "list_more_delete";
        String i = "task_status";
        String j = "list_downloading_click";
        String k = "list_video_click";
        String l = "list_click_setting";
        String m = "list_click_add";
        String n = "task_start";
        String o = "task_finish";
    }

    /**
     * browser事件
     */
    public interface BrowserEvents {
        /**
         * b through g are short values such as "suc", "normal" and "err_". They go alongside the
         * event names that start at h.
         */
        String a = "private_browser";
        String b = "suc";
        String c = "normal";
        String d = "special";
        String e = "err_";
        String f = "recommend";
        String g = "bookmarks";
        String h = "home_show";
        String i = "home_recommend_click";
        String j = "home_mark_click_add";
        String k = "home_mark_add_result";
        String l = "home_mark_click";
        String m = "home_mark_edit_show";
        String n = "home_mark_delete_show";
        String o = "address_click";
        String p = "brower_load";
        String q = "brower_tool_forward";
        String r = "brower_tool_back";
        String s = "brower_tool_mark";
        String t = "home_download_click";
        String u = "search_page_show";
        String v = "address_click_hotsearch";
        String w = "address_click_history";
        String x = "address_click_history_clear";
        String y = "address_click_history_del";
        String z = "sniff_show";
        String A = "sniff_guide_show";
        String B = "sniff_click_close";
        String C = "sniff_null_show";
        String D = "sniff_analyzing_show";
        String E = "sniff_analyzing_cancel";
        String F = "sniff_down_show";
        String G = "sniff_down_click";
        String H = "sniff_down_click_download";
        String I = "sniff_click";
        String J = "sniff_guide_click";
        String K = "exception_tips_show";
        String L = "exception_tips_click";
        String M = "search_suggestion_click";
        String N = "search_relevanthistory_click";
        String O = " user_assistant_show";
        String P = " user_assistant_click";
        String Q = " hottest_web_show";
        String R = " hottest_web_click";
        String S = " hottest_web_off";
        String T = " function_intro_show";
        String U = " function_intro_click";
        String V = " function_intro_off";

    }

    /**
     * 间谍抓拍
     */
    public interface IntruderEvents {
        /**
         * d and e hold the same "off-on" and "on-off" text found in several other groups.
         */
        String a = "intruder";
        String b = "enable_on";
        String c = "enable_off";
        String d = "off-on";
        String e = "on-off";
        String f = "intruder_show";
        String g = "intruder_click_enable";
        String h = "intruder_click_del";
        String i = "intruder_click_img";
        String j = "intruder_window_show";
        String k = "intruder_window_click";
    }

    /**
     * 高级选项
     */
    public interface AdvancedEvents {
        /**
         * b through g are switch and check values; h onward are event names.
         */
        String a = "advanced";
        String b = "off-on";
        String c = "on-off";
        String d = "enable_on";
        String e = "enable_off";
        String f = "check_on";
        String g = "check_off";
        String h = "click_switch";
        String i = "check_vault";
        String j = "check_applock";
        String k = "password_click_vibration";
        String l = "hideicon_show";
        String m = "hideicon_click_enable";
        String n = "hideicon_click_tryit";
        String o = "passwordt_fingerprint_click";
        String p = "passwordt_fingerprint_show";
    }

    /**
     * 密码类型
     */
    public interface PasswordTypeEvents {
        /**
         * getPasswordType returns one of these three. b is also its fallback for unknown settings.
         */
        String a = "pattern_password";
        String b = "number_password";
        String c = "fingerprint_password";
    }

    /**
     * 隐藏应用事件
     */
    public interface HiddenAppEvents {
        /**
         * b through p are short result and mode values such as "suc", "dual" and "64bit". q
         * through C are event names.
         */
        String a = "hidden_app";
        String b = "suc";
        String c = "fail";
        String d = "cancel";
        String e = "delete";

        String f = "dual";
        String g = "hide";
        String h = "click_ok";
        String i = "click_agree";
        String j = "close";
        String k = "check_on";
        String l = "check_off";

        String m = "block";
        String n = "64bit";
        String o = "32bit";
        String p = "32plugin";
        String q = "install_vapp";
        String r = "launch_vapp";
        String s = "uninstall_app";//卸载应用
        String t = "guide_intro_show";
        String u = "guide_intro_click";
        String v = "guide_message_show";
        String w = "guide_message_click";
        String x = "guide_message_permission";
        String y = "deleteapp_select_show";
        String z = "deleteapp_select_click";
        String A = "importapp_select_show";
        String B = "importapp_select_click";

        /**
         * 应用列表点击
         */
        String C = "app_click";

    }

    /**
     * 应用信息
     */
    public interface AppInfoEvents {
        /**
         * b holds "app_new_install_referrer", the same text as AppEnvEvents e.
         */
        String a = "app_info";
        String b = "app_new_install_referrer";
        String c = "app_new_install_pkgname";
        String d = "app_new_install_signature";
    }

    /**
     * 私信事件
     */
    public interface PrivateMsgEvents {
        String a = "private_msg";
        String b = "private_msg_click";
        String c = "msg_intro_show";
        String d = "msg_intro_click";
        String e = "msg_list_switch";
        String f = "msg_list_show";//消息列表 每一次展示
        String g = "msg_app_num";
        String h = "msg_app_switch";
        String i = "box_list_show";//收件箱列表
        String j = "box_list_clean_all";//收件箱一键删除
        String k = "box_null_show";//收件箱空页面
    }

    /**
     * 自更新事件
     */
    public interface SelfUpdateEvents {
        String a = "self_update";
        String b = "self_update_banner_show";
        String c = "self_update_banner_click";
        String d = "self_update_dialog_show";
        String e = "self_update_dialog_click";
    }

    /**
     * 评价
     */
    public interface RateEvents {
        /**
         * f, "feedback_submit", equals FeedbackEvents d.
         */
        String a = "rate";

        String b = "rate_satisfied_click";
        String c = "rate_window_click";
        String d = "rate_window_show";
        String e = "rate_self_click";
        String f = "feedback_submit";
    }

    /**
     * vip事件
     */
    public interface VipEvents {
        String a = "vip";
        String b = "vip_subscribe_show";
        String c = "vip_subscribe_click";
        String d = "vip_restore_click";
        String e = "vip_subscribe_suc";
        String f = "vip_subscribe_fail";
    }

    /**
     * 设置事件
     */
    public interface SettingEvents {
        /**
         * b through f are outcome words shared in text with other groups, such as "suc", "fail"
         * and "cancel". g onward are page and click events.
         */
        String a = "setting";
        String b = "suc";
        String c = "fail";
        String d = "confirm";
        String e = "cancel";
        String f = "back";

        String g = "setting_page_show";
        String h = "setting_rate_click";
        String i = "setting_feedback_show";
        String j = "sidebar_click_autorun";
        String k = "setting_policy_click";
        String l = "setting_code_click";
        String m = "setting_code_change";
        String n = "setting_mail_click";
        String o = "setting_tutor_click";
    }

    /**
     * 反馈事件
     */
    public interface FeedbackEvents {
        String a = "feedback";

        String b = "self_feedback_click";
        String c = "feedback_by_email";
        String d = "feedback_submit";
        String e = "gz_feedback_click";
        String f = "join_google_plus_click";
    }

    /**
     * This group has no separate group-name member; a is itself an event name.
     */
    public interface ShortcutEvents {
        String a = "main_click";

        String b = "add_item_click";
        String c = "app_item_update";

    }

    /**
     * 下载事件
     */
    public interface DownloadEvents {
        /**
         * "DOWNLOAD" is upper case. String comparisons are case-sensitive, so it never equals a
         * lower-case "download".
         */
        String a = "DOWNLOAD";

        String b = "down_start";
        String c = "down_finish";
        String d = "down_fail";

    }


    /**
     * 首次启动设置向导
     */
    public interface FirstGuideEvents {
        /**
         * k and l, "pwd1" and "pwd2", are values rather than event names.
         */
        String a = "first_guide";

        String b = "usage_access_show";
        String c = "usage_access_done";
        String d = "floatwindow_permission_show";
        String e = "floatwindow_permission_done";
        String f = "notification_permission_show";
        String g = "notification_permission_done";
        String h = "newusers_setpwd_show";
        String i = "newusers_add_guide_show";
        String j = "newusers_add_guide_click";
        String k = "pwd1";
        String l = "pwd2";
    }

    /**
     * 弹框事件
     */
    public interface DialogEvents {
        /**
         * Each dialog's events come as show, ok and close triples. The last dialog has only show
         * and ok.
         */
        String a = "dlg_action";
        String b = "install_monitor_show";
        String c = "install_monitor_ok";
        String d = "install_monitor_close";
        String e = "forget_pwd_show";
        String f = "forget_pwd_ok";
        String g = "forget_pwd_close";
        String h = "retrieve_pwd_show";
        String i = "retrieve_pwd_ok";
        String j = "retrieve_pwd_close";
        String k = "advance_finger_show";
        String l = "advance_finger_ok";
        String m = "advance_finger_close";
        String n = "feedback_exit_show";
        String o = "feedback_exit_ok";
        String p = "feedback_exit_close";
        String q = "main_permission_show";
        String r = "main_permission_ok";

    }

    /**
     * 广告事件
     */
    public interface AdEvents {
        /**
         * a is the group value. Every other member is built from a provider, an ad format and a
         * stage, with loading, done and failed for each format.
         */
        String a = "ad_preload_result";

        String b = "fb_insert_loading";
        String c = "fb_insert_done";
        String d = "fb_insert_failed";
        String e = "fb_native_loading";
        String f = "fb_native_done";
        String g = "fb_native_failed";
        String h = "fb_banner_loading";
        String i = "fb_banner_done";
        String j = "fb_banner_failed";
        String k = "admob_insert_loading";
        String l = "admob_insert_done";
        String m = "admob_insert_failed";
        String n = "admob_native_loading";
        String o = "admob_native_done";
        String p = "admob_native_failed";
        String q = "admob_banner_loading";
        String r = "admob_banner_done";
        String s = "admob_banner_failed";
        String t = "admobx_a_open_ad_loading";
        String u = "admobx_a_open_ad_done";
        String v = "admobx_a_open_ad_failed";
        String w = "mopub_insert_loading";
        String x = "mopub_insert_done";
        String y = "mopub_insert_failed";
        String z = "mopub_native_loading";
        String A = "mopub_native_done";
        String B = "mopub_native_failed";
        String C = "mopub_banner_loading";
        String D = "mopub_banner_done";
        String E = "mopub_banner_failed";
        String F = "vungle_banner_loading";
        String G = "vungle_banner_done";
        String H = "vungle_banner_failed";
        String I = "vungle_insert_loading";
        String J = "vungle_insert_done";
        String K = "vungle_insert_failed";
        String L = "vungle_native_loading";
        String M = "vungle_native_done";
        String N = "vungle_native_failed";
        String O = "pangle_insert_loading";
        String P = "pangle_insert_done";
        String Q = "pangle_insert_failed";
        String R = "pangle_native_loading";
        String S = "pangle_native_done";
        String T = "pangle_native_failed";
        String U = "pangle_banner_loading";
        String V = "pangle_banner_done";
        String W = "pangle_banner_failed";
    }

    /**
     * 广告展示事件
     */
    public interface AdShowEvents {
        /**
         * Same naming scheme as AdEvents, with a different group value in a and the stages show
         * and click, plus loading and failed for some formats. Several loading and failed names
         * have the same text as in AdEvents.
         */
        String a = "ad_result";

        String b = "fb_insert_loading";
        String c = "fb_insert_show";
        String d = "fb_insert_failed";
        String e = "fb_insert_click";
        String f = "fb_native_loading";
        String g = "fb_native_show";
        String h = "fb_native_failed";
        String i = "fb_native_click";
        String j = "fb_banner_loading";
        String k = "fb_banner_show";
        String l = "fb_banner_failed";
        String m = "fb_banner_click";
        String n = "admob_insert_loading";
        String o = "admob_insert_show";
        String p = "admob_insert_failed";
        String q = "admob_insert_click";
        String r = "admob_native_loading";
        String s = "admob_native_show";
        String t = "admob_native_failed";
        String u = "admob_native_click";
        String v = "admob_banner_loading";
        String w = "admob_banner_show";
        String x = "admob_banner_failed";
        String y = "admob_banner_click";
        String z = "admobx_a_open_ad_show";
        String A = "mopub_insert_show";
        String B = "mopub_insert_click";
        String C = "mopub_native_show";
        String D = "mopub_native_click";
        String E = "mopub_banner_show";
        String F = "mopub_banner_click";
        String G = "vungle_banner_show";
        String H = "vungle_banner_click";
        String I = "vungle_insert_show";
        String J = "vungle_insert_click";
        String K = "vungle_native_show";
        String L = "vungle_native_click";
        String M = "pangle_banner_show";
        String N = "pangle_banner_click";
        String O = "pangle_insert_show";
        String P = "pangle_insert_click";
        String Q = "pangle_native_show";
        String R = "pangle_native_click";

    }

    /**
     * 应用锁事件
     */
    public interface AppLockEvents {
        /**
         * f and t both hold "lock_list_show". u through x are switch values rather than events.
         */
        String a = "app_lock";

        String b = "guide_intro_show";
        String c = "guide_intro_click";
        String d = "guide_recommend_show";
        String e = "guide_recommend_click";
        String f = "lock_list_show";
        String g = "lock_switch_click";
        String h = "lock_app_num";
        String i = "lock_app_switch";
        String j = "lock_open_suc";
        String k = "lock_open_activity";
        String l = "lock_open_floatwindow";
        String m = "lock_click_theme";
        String n = "lock_click_forget_password";
        String o = "lock_click_setting";

        // APP设置
        String p = "setting_lock_show";
        String q = "lock_permission_banner_show";
        String r = "lock_permission_banner_click";
        //详细事件
        String s = "lock_open_show";
        String t = "lock_list_show";
        String u = "switch_on";
        String v = "switcho_ff";
        String w = "on";
        String x = "off";
        String y = "lock_list_app_num";

    }

    /**
     * 主界面锁事件
     */
    public interface CalculatorLockEvents {

        /**
         * b and c are values; d through f are the event names.
         */
        String a = "main_lock";
        String b = "calculator_password";
        String c = "activity";
        //详细事件
        String d = "main_unlock_show";
        String e = "main_unlock_suc";

        String f = "main_forget_code_click";
    }

    /**
     * 文件浏览
     */
    public interface FileListEvents {
        /**
         * a through o are short values: sort keys, media kinds and options. p onward are event
         * names. Y through a0 keep their mixed capitalisation, which matters because comparisons
         * are exact.
         */
        String a = "space";
        String b = "time";
        String c = "name";
        String d = "size";
        String e = "photo";
        String f = "video";
        String g = "doc";
        String h = "audio";
        String i = "cancel";
        String j = "confirm";
        String k = "folder";
        String l = "list";
        String m = "main";
        String n = "last";
        String o = "restore";
        String p = "all_list_show";
        String q = "photo_list_show";
        String r = "video_list_show";
        String s = "doc_list_show";
        String t = "audio_list_show";
        String u = "folders_list_show";
        String v = "note_list_show";
        String w = "sort_click";
        String x = "sort_pop_show";
        String y = "sort_file_click";
        String z = "sort_folder_click";
        String A = "photo_preview_show";
        String B = "photo_preview_click";
        String C = "video_preview_show";
        String D = "video_preview_click";
        String E = "share";
        String F = "unhide";
        String G = "move";
        String H = "delete";
        String I = "zoom";
        String J = "back";
        String K = "doc_open_click";
        String L = "audio_open_click";
        String M = "folders_click";
        String N = "folders_delete_suc";
        String O = "folders_rename_suc";
        String P = "recycle_list_show";
        String Q = "recycle_all_select";
        String R = "recycle_press_select";
        String S = "restore_click";
        String T = "permanent_delete_click";
        String U = "add_click";
        String V = "add_item_click";
        String W = "add_item_show";
        String X = "audio_folder_list_title_click";
        String Y = "Songs";
        String Z = "Artiest";
        String a0 = "ALBUM";

    }

    /**
     * 统计更新量
     */
    public interface UpdateEvents {
        /**
         * Values are capitalised, such as "Update", unlike the lower-case names in the other
         * groups. An exact comparison with "update" fails.
         */
        String a = "Update";

        String b = "Update_show_F";
        String c = "Update_show_S";
        String d = "Update_F_Exit";
        String e = "Update_F_Update";
        String f = "Update_F_Update_GP";
        String g = "Update_S_Later";
        String h = "Update_S_Update";
        String i = "Update_S_Update_GP";
        String j = "Update_Check";

    }

    /**
     * 导入事件
     */
    public interface ImportEvents {
        /**
         * b through i and y are short values; j through x are event names.
         */
        String a = "import";
        String b = "select_folder";
        String c = "new_folder";
        String d = "OK";
        String e = "start";
        String f = "check_on";
        String g = "check_off";
        String h = "cancel";
        String i = "confirm";
        String j = "import_file_show";
        String k = "import_folder_click";
        String l = "import_file_select";
        String m = "import_infolder_select";
        String n = "import_select_all";
        String o = "import_confirm_click";
        String p = "import_move_suc";
        String q = "import_move_fail";
        String r = "import_move_show";
        String s = "import_move_sdcard_tips";
        String t = "import_move_sdcard_tech_show";
        String u = "import_move_sdcard_tech_click";
        String v = "import_move_sdcard_permit";
        String w = "import_move_err_tips";
        String x = "move_space_tips_show";
        String y = "create";
    }

    /**
     * 空间工具事件
     */
    public interface SpaceToolsEvents {
        /**
         * b, c and d hold "cancel", "confirm" and "back", the same text as members of other
         * groups.
         */
        String a = "space_tools";
        String b = "cancel";
        String c = "confirm";
        String d = "back";
        String e = "share_window_show";
        String f = "unhide_window_show";
        String g = "unhide_window_click";
        String h = "unhide_suc";
        String i = "unhide_suc_num";
        String j = "unhide_fail_num";
        String k = "unhide_fail";
        String l = "move_window_show";
        String m = "move_window_click";
        String n = "move_suc";
        String o = "move_suc_num";
        String p = "delete_window_show";
        String q = "delete_window_click";
        String r = "tools_cache_space_tips";
    }

    /**
     * 主页事件
     */
    public interface MainEvents {
        /**
         * a, "main", has the same text as FileListEvents m.
         */
        String a = "main";
        String b = "main_vault_show";
        String c = "cloud_click";
        String d = "vault_brower_click";
        String e = "vault_applock_click";
        String f = "photo_click";
        String g = "video_click";
        String h = "doc_click";
        String i = "music_click";
        String j = "note_click";
        String k = "search_click";
        String l = "recycle_click";
        String m = "setting_click";
        String n = "adv_password_click";
        String o = "adv_notif_click";
        String p = "adv_hideicon_click";
        String q = "adv_intruder_click";
        String r = "main_hideapp_click";
        String s = "exit_guide_disguise_show";
        String t = "exit_guide_disguise_click";

    }
}
