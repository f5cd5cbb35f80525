/*
 * Sends app usage events to the Facebook SDK through a lazily created singleton. The first
 * getInstance call initializes the SDK, activates the app and creates the logger. Each log method
 * then fills a Bundle with shared device fields, adds any event-specific fields and logs it under
 * a fixed event name. Fields and event names match FirebaseReporter, but numeric values are sent
 * here as strings.
 */
package com.talrobex.hidemaster.util.analytics;

import android.os.Build;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.talrobex.framework.utils.TimeUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

import java.util.Date;
import java.util.Locale;

public class FacebookReporter {
    private AppEventsLogger logger;

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile FacebookReporter instance;

    private FacebookReporter() {
        init();
    }

    public static FacebookReporter getInstance() {
        if (instance == null) {
            synchronized (FacebookReporter.class) {
                if (instance == null) {
                    instance = new FacebookReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Runs once, from the constructor; sdkInitialize is called first so the SDK is set up before
     * activateApp and newLogger, and all three use the application context.
     */
    private void init() {
        FacebookSdk.sdkInitialize(PrivacySpaceApplication.getInstance());
        AppEventsLogger.activateApp(PrivacySpaceApplication.getInstance());
        logger = AppEventsLogger.newLogger(PrivacySpaceApplication.getInstance());
    }

    private void addCommonParams(Bundle b) {
        b.putString("region", AppConfig.simCountry);
        b.putString("android_version", Build.VERSION.RELEASE);
        // The version is a fixed literal 2, formatted with Locale.US so the digits are always
        // ASCII.
        b.putString("app_version", String.format(Locale.US, "%d", 2));
        b.putString("mid", DeviceIdHelper.getMid());
        b.putString("brand", Build.BRAND);
        b.putString("model", Build.MODEL);
    }

    public void logMainOpen() {
        Bundle b = new Bundle();
        addCommonParams(b);
        logger.logEvent("main_open", b);
    }

    public void logServiceAlive() {
        Bundle b = new Bundle();
        addCommonParams(b);
        b.putString("date", TimeUtils.formatDate(new Date()));
        logger.logEvent("service_alive", b);
    }

    public void logServiceStart() {
        Bundle b = new Bundle();
        addCommonParams(b);
        b.putString("date", TimeUtils.formatDate(new Date()));
        logger.logEvent("service_start", b);
    }

    public void logAppUpdate() {
        Bundle b = new Bundle();
        addCommonParams(b);
        // Reads the stored previous version from the sp_app_file preferences, 0 when none was
        // saved, and sends it formatted as text.
        int oldAppVersion = SharedPrefHelper.getInt2("sp_app_update", 0, "sp_app_file");
        b.putString("old_version", String.format(Locale.US, "%d", oldAppVersion));
        logger.logEvent("appupdate", b);
    }

    public void logNewInstall() {
        Bundle b = new Bundle();
        addCommonParams(b);
        logger.logEvent("new_install", b);
    }

}
