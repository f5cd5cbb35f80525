/*
 * Captures crashes and handled exceptions as text logs, keeps the newest one as a pending file in
 * a crash directory, and later uploads it as JSON to a crash-report service. uncaughtException
 * (active after install), reportException and reportExceptionDetails each build a
 * "<code>===<app>===" prefixed log and save it. reportPendingCrashes, called separately, uploads
 * the pending log only with network, while the daily quota of ten allows, and when it differs from
 * the last reported text. A reply with a positive id moves the pending log to a reported file and
 * bumps the daily counter kept in shared preferences.
 */
package com.talrobex.hidemaster.util.crash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.TimeUtils;
import com.talrobex.framework.utils.log.Logger;
import com.talrobex.framework.utils.permission.LogSwitch;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.versionlink.VersionLinkManager;

import app.net.http.HttpClient;
import app.net.http.HttpModule;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String REPORT_FILE_NAME = "crash_report";
    private static final String REPORTED_FILE_NAME = "crash_reported";
    private static final String CRASH_DIR_NAME = "crash";
    /**
     * Start of the current daily reporting window in epoch milliseconds; 0 means no report has
     * been recorded yet.
     */
    private static final String KEY_LAST_REPORT_TIME = "last_report_crash_time";
    /**
     * Number of reports recorded inside that window; shouldReport stops uploads once it reaches
     * ten.
     */
    private static final String KEY_REPORT_COUNT = "report_crash_count";
    private static final String SEPARATOR = "===";
    private static final String REPORT_URL = "https://api.crash-report.example/errorlog/crash.php";

    private static CrashHandler INSTANCE;

    private CrashHandler() {
    }

    /**
     * Records a finished report with no log text, so the pending file itself is renamed to the
     * reported file.
     */
    static void markReported() {
        recordReportAttempt();
    }

    @SuppressLint("DefaultLocale")
    private static void uploadCrashLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }

        try {
            String trimmed = log.trim();
            // A saved log starts with "<version>===<app>==="; everything after it, including any
            // further fields, is the log text. Anything else is sent whole
            String[] parts = trimmed.split(SEPARATOR, 3);
            String appVersion;
            String channel;
            // For example, "2===hidemaster===java.lang.X..." gives version "2", channel
            // "hidemaster", and the rest as LOGCAT; without two separators the fixed defaults
            // apply.
            if (parts.length == 3) {
                appVersion = parts[0];
                channel = parts[1];
                trimmed = parts[2];
            } else {
                channel = "hidemaster";
                appVersion = "2";
            }
            String appInfo = TextUtils.isEmpty(channel) ? "" : channel;

            JSONObject json = new JSONObject();
            json.put("my_app_info", appInfo);
            json.put("APP_VERSION_CODE", appVersion);
            json.put("APP_VERSION_NAME", AppUtils.getVersionName());
            json.put("PHONE_MODEL", Build.MODEL);
            json.put("ANDROID_VERSION", Build.VERSION.RELEASE);
            json.put("BRAND", Build.BRAND);
            json.put("LOGCAT", trimmed);
            json.put("MID", DeviceIdHelper.getDeviceId());
            json.put("appVer", appVersion);
            json.put("lang", AppConfig.language);
            json.put("area", "apse");
            json.put("pname", "hidemaster");
            json.put("update_log", VersionLinkManager.getInstance().getLinkString());
            // fetchModules hands the reply to ReportCallback.onResult, which marks the log reported.
            HttpClient.getInstance().fetchModules(Collections.singletonList(new ReportCallback(json, log)));
        } catch (Throwable e) {
            // Any failure while building the payload or starting the request is only logged, and
            // the pending file stays for a later call.
            Logger.warn(TAG, e);
        }
    }

    private static boolean hasStoragePermission() {
        return LogSwitch.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Tries external storage, then the app's external files dir, then an internal "crash" dir; a
     * null result makes callers' new File(null, name) a bare relative name.
     */
    private static File getCrashDir() {
        File dir;
        if (LogSwitch.isExternalStorageAvailable()) {
            dir = new File(Environment.getExternalStorageDirectory(), AppConfig.PathConstants.CRASH_DIR);
        } else {
            dir = new File(AppContext.getContext().getExternalFilesDir(null), AppConfig.PathConstants.CRASH_DIR);
        }
        if (dir.exists()) {
            return dir;
        }
        boolean made = dir.mkdirs();
        if (made) {
            return dir;
        }
        File internalDir = PrivacySpaceApplication.getInstance().getFilesDir();
        return internalDir == null ? null : FileUtils.ensureDir(new File(internalDir.getAbsolutePath(), CRASH_DIR_NAME));
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    public static void reportPendingCrashes() {
        if (!NetworkUtils.isNetworkAvailable() || !shouldReport()) {
            return;
        }

        File reportFile = new File(getCrashDir(), REPORT_FILE_NAME);
        String pendingLog = FileUtils.readFile(reportFile);
        String reportedLog = FileUtils.readFile(new File(getCrashDir(), REPORTED_FILE_NAME));

        // An empty pending log, or one equal to the reported text, counts as already sent: the
        // pending file is deleted and no request is made.
        if (TextUtils.isEmpty(pendingLog) || TextUtils.equals(pendingLog, reportedLog)) {
            FileUtils.deleteFile(reportFile);
            return;
        }

        uploadCrashLog(pendingLog);
    }

    private static void recordReportAttempt() {
        recordReportAttempt(null);
    }

    private static void recordReportAttempt(String log) {
        File reportedFile = new File(getCrashDir(), REPORTED_FILE_NAME);
        FileUtils.deleteFile(reportedFile);
        File reportFile = new File(getCrashDir(), REPORT_FILE_NAME);
        if (log != null && !TextUtils.equals(log, FileUtils.readFile(reportFile))) {
            // A newer log replaced the uploaded one; it stays pending and only the uploaded text
            // is kept as reported.
            FileUtils.writeFile(log, reportedFile);
        } else if (reportFile.exists() && !reportFile.renameTo(reportedFile)) {
            // When the rename fails, the pending file is still deleted so the same log is not
            // uploaded again.
            FileUtils.deleteFile(reportFile);
        }

        // Same-day check: after three reports today the count becomes 4; the first report on a
        // later day resets it to 1 and restarts the window.
        long lastReportTime = SharedPrefHelper.getLong(KEY_LAST_REPORT_TIME, 0L);
        if (lastReportTime != 0L && TimeUtils.dayDiffFromNow(lastReportTime) <= 0) {
            int count = SharedPrefHelper.getInt(KEY_REPORT_COUNT, 0);
            SharedPrefHelper.setInt(KEY_REPORT_COUNT, count + 1);
        } else {
            SharedPrefHelper.setInt(KEY_REPORT_COUNT, 1);
            SharedPrefHelper.setLong(KEY_LAST_REPORT_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Saves the log under the 10002 prefix without ending the process; the literal is never empty,
     * so the app field is always "hidemaster".
     */
    public void reportException(Throwable throwable) {
        Logger.error(TAG, "Crash Log BEGIN");
        Logger.error(TAG, throwable);
        Logger.error(TAG, "Crash Log END");
        String prefix = "10002===" + (TextUtils.isEmpty("hidemaster") ? "NULL" : "hidemaster") + SEPARATOR;
        saveCrashLog(prefix + buildCrashLog(throwable));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger.error(TAG, "Crash Log BEGIN");
        Logger.error(TAG, e);
        Logger.error(TAG, "Crash Log END");
        // The int 2 joins the strings, giving "2===hidemaster===".
        String prefix = 2 + SEPARATOR + (TextUtils.isEmpty("hidemaster") ? "NULL" : "hidemaster") + SEPARATOR;
        saveCrashLog(prefix + buildCrashLog(e));
        // The process ends right after saving; upload happens only when reportPendingCrashes runs
        // later.
        System.exit(1);
    }

    /**
     * Follows the whole cause chain. In each line that mentions neither "talrobex" nor "qihoo",
     * every digit run is replaced. For example, "Looper.java:223" becomes "Looper.java:L0", and
     * cause lines use "L00".
     */
    private String buildCrashLog(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        Throwable current = throwable;
        // Walks getCause until it returns null, skipping empty toString results and stack
        // elements.
        while (current != null) {
            String cause = current.toString();
            if (!TextUtils.isEmpty(cause)) {
                if (!cause.contains("talrobex") && !cause.contains("qihoo")) {
                    cause = cause.replaceAll("\\d+", "L00");
                }
                sb.append(cause);
                sb.append("\n");
            }
            StackTraceElement[] stackTrace = current.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                String line = element.toString();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (!line.contains("talrobex") && !line.contains("qihoo")) {
                    line = line.replaceAll("\\d+", "L0");
                }
                sb.append(line);
                sb.append("\n");
            }
            current = current.getCause();
        }
        // Digits in unmarked lines are already replaced, so the pid/uid/user patterns below only
        // change lines containing the package markers.
        return sanitizeLog(sb.toString());
    }

    public void reportExceptionDetails(Throwable throwable, int errorType, String scenario, String scenarioMap, String fallbackActivity) {
        Logger.error(TAG, "Crash Log BEGIN");
        Logger.error(TAG, throwable);
        Logger.error(TAG, "Crash Log END");
        // errorType + 2 is added as ints first: errorType 3 gives "5===". Scenario, map and
        // activity land in the third split part, so they are uploaded inside LOGCAT.
        String prefix = errorType + 2 + SEPARATOR
                + (TextUtils.isEmpty("hidemaster") ? "NULL" : "hidemaster") + SEPARATOR + scenario + SEPARATOR + scenarioMap + SEPARATOR + fallbackActivity + SEPARATOR;
        String crashLog = buildCrashLog(throwable);
        Logger.error(TAG, "=====crashLog=" + crashLog);
        saveCrashLog(prefix + crashLog);
    }

    /**
     * Must be called once for uncaughtException to receive crashes from any thread.
     */
    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private String sanitizeLog(String crashLog) {
        if (TextUtils.isEmpty(crashLog)) {
            return crashLog;
        }
        // For example, "pid=812, uid=10045" becomes "pid=1, uid=2", "user 0" becomes "user 3", and
        // "uid 10045" becomes "uid 4".
        return crashLog.replaceAll("pid=\\d+, uid=\\d+", "pid=1, uid=2")
                .replaceAll("user \\d+", "user 3")
                .replaceAll("uid \\d+", "uid 4");
    }

    private static void saveCrashLog(String content) {
        File dir = getCrashDir();
        FileUtils.writeFile(content, new File(dir, REPORT_FILE_NAME));
    }

    /**
     * True when nothing has been reported, when the window began on an earlier day, or when fewer
     * than ten reports were recorded today.
     */
    private static boolean shouldReport() {
        long lastReportTime = SharedPrefHelper.getLong(KEY_LAST_REPORT_TIME, 0L);
        return lastReportTime == 0L || TimeUtils.dayDiffFromNow(lastReportTime) > 0
                || SharedPrefHelper.getInt(KEY_REPORT_COUNT, 0) < 10;
    }

    /**
     * Carries the prepared payload to the HTTP client and, on a positive reply, records the
     * uploaded log text as reported.
     */
    private static class ReportCallback implements HttpModule {
        private final JSONObject payload;
        private final String log;

        /**
         * With no log text, a success renames whatever pending file exists at that moment.
         */
        ReportCallback(JSONObject payload) {
            this(payload, null);
        }

        ReportCallback(JSONObject payload, String log) {
            this.payload = payload;
            this.log = log;
        }

        @Override
        public boolean onResult(boolean success, JSONObject jsonObject) {
            try {
                // Only a reply whose data.id is positive counts; failed or malformed replies leave
                // the pending file, and a JSONException is just printed.
                if (success && jsonObject != null) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int id = data.getInt("id");
                    if (id > 0) {
                        recordReportAttempt(log);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns true whatever the outcome.
            return true;
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return payload;
        }

        @Override
        public String getName() {
            return "crashLog";
        }
    }
}
