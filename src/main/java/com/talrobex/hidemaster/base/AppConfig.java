/*
 * Holds app-wide constants (preference file and key names, storage subpaths, time and size units)
 * and two values read from the device: the UI language and the SIM country. The static initializer
 * fills both on first use of the class. Both lookups go through
 * PrivacySpaceApplication.getInstance(), so that first use relies on the application instance
 * being available. Install-time checks read the timestamp stored under KEY_APP_INSTALL_TIME in the
 * PREF_APP_FILE preferences.
 */
package com.talrobex.hidemaster.base;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppConfig {
    public static final String PRIVACY_NAME = "privacy";

    public static boolean initialized;

    public final static String PACKAGE_NAME = "com.talrobex.hidemaster";

    public final static String KEY_DAILY_NOTIFY_SUCC_TIME = "sp_report_daily_notify_succ_timestamp";

    public final static String KEY_DAILY_NOTIFY_FAILED_TIME = "sp_report_daily_notify_failed_timestamp";
    public final static String KEY_CACHE_REPORT_PREFIX = "sp_cache_report_prefix_";
    /**
     * Derived keys share KEY_CACHE_REPORT_PREFIX; this one works out to
     * "sp_cache_report_prefix_app_new_install".
     */
    public final static String KEY_CACHE_REPORT_NEW_INSTALL = KEY_CACHE_REPORT_PREFIX + "app_new_install";
    public final static String KEY_CACHE_REPORT_UPDATE = KEY_CACHE_REPORT_PREFIX + "app_update";
    public final static String KEY_CACHE_REPORT_OPEN = KEY_CACHE_REPORT_PREFIX + "app_open";

    /**
     * app 记录
     */
    public final static String PREF_APP_FILE = "sp_app_file";


    public final static String KEY_APP_NEW_INSTALL = "sp_app_new_install";
    public final static String KEY_DATA_FIRST_LOAD = "sp_data_first_load";
    public final static String KEY_SHOW_DIG_DIALOG = "sp_show_dig_dialog";
    public final static String KEY_SHOW_ADD_BUTTON_GUIDE = "sp_show_add_button_guide";
    public final static String KEY_SHOW_BROWSER_GUIDE = "sp_show_browser_guide";
    public final static String KEY_APP_UPDATE = "sp_app_update";

    public final static String KEY_APP_INSTALL_TIME = "sp_app_install_time";

    public final static String KEY_APP_LAST_UPDATE_TIME = "sp_app_last_update_time";

    /**
     * 路径常量
     */
    public interface PathConstants {
        String PRIVACY_DIR = "privacy";
        /**
         * Relative paths joined with the platform separator, giving "privacy/log" on Android.
         */
        String LOG_DIR = PRIVACY_DIR + File.separator + "log";
        String CRASH_DIR = PRIVACY_DIR + File.separator + "crash";
        /**
         * APK 目录
         */
        String APK_DIR = PRIVACY_DIR + File.separator + "apk";
    }

    /**
     * Upper-case SIM country code; stays null when there is no TelephonyManager or the SIM country
     * comes back null.
     */
    public static String simCountry;

    public static final String APP_VERSION_LINK_FILE = "app_version_link_file";

    /**
     * 时间常量
     */
    public interface TimeConstants {
        long MILLIS_PER_SECOND = 1000;
        long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
        long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
        /**
         * Works out to 1000 * 60 * 60 * 24 = 86,400,000 ms.
         */
        long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    }


    private static void initSimCountry() {
        TelephonyManager tm = (TelephonyManager)
                PrivacySpaceApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        String simCountryIso = tm.getSimCountryIso();
        if (simCountryIso == null) {
            return;
        }
        simCountry = simCountryIso.toUpperCase();
        // An empty SIM code falls back to the default locale's country; a null code returned
        // earlier and left simCountry unchanged.
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = Locale.getDefault().getCountry().toUpperCase();
        }
    }

    public static String language;

    private static void initLanguage() {
        Locale locale = PrivacySpaceApplication.getInstance().getResources().getConfiguration().locale;
        language = locale.getLanguage(); //语言
        // An empty language code falls back to "en".
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
    }

    static {
        // Language first, then SIM country; each runs once, when the class is initialized.
        initLanguage();
        initSimCountry();
    }

    public static long getAppInstallTime() {
        return SharedPrefHelper.getLong2(KEY_APP_INSTALL_TIME, 0L, PREF_APP_FILE);
    }

    public static boolean isInstalledWithin24Hours() {
        long current = System.currentTimeMillis();
        // A missing install time reads as 0, so the duration equals the current epoch time and the
        // result is false. An install at 10:00 checked at 09:59 the next day gives 23h59m and
        // true.
        long appInstallTime = SharedPrefHelper.getLong2(KEY_APP_INSTALL_TIME, 0L, PREF_APP_FILE);
        long duration = current - appInstallTime;
        if (duration < TimeUnit.HOURS.toMillis(24)) {
            return true;
        } else {
            return false;
        }
    }


    public interface SizeConstants {
        /**
         * 1024 * 1024 = 1,048,576 bytes.
         */
        long MEGABYTE = 1024 * 1024;
    }

    public interface UrlConstants {
        String PRIVACY_POLICY_URL = "https://www.appvendor.example/cms/privacy_policy.html";
    }
}
