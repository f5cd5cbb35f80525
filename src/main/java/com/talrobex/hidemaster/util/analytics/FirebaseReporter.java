/*
 * Sends the same usage events as FacebookReporter to Firebase Analytics through a lazily created
 * singleton. The first getInstance call may initialize FirebaseApp and then fetches the analytics
 * handle. Each log method fills a Bundle with shared device fields plus any event-specific ones
 * and logs it under a fixed name. Unlike the Facebook version, app_version and old_version are
 * stored as ints.
 */
package com.talrobex.hidemaster.util.analytics;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrobex.framework.utils.TimeUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.AppVariant;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

import java.util.Date;

public class FirebaseReporter {
    
    private FirebaseAnalytics analytics;
    
    private static volatile FirebaseReporter instance;
    
    private FirebaseReporter(){
        init();
    }
    
    public static FirebaseReporter getInstance(){
        if (instance == null){
            synchronized (FirebaseReporter.class){
                if (instance == null){
                    instance = new FirebaseReporter();
                }
            }
        }
        
        return instance;
    }

    private void init() {
        // FirebaseApp is only initialized explicitly when AppVariant allows it, whereas
        // FirebaseAnalytics.getInstance is called in either case.
        if (AppVariant.shouldInitFirebase()) {
            FirebaseApp.initializeApp(PrivacySpaceApplication.getInstance());
        }
        
        analytics = FirebaseAnalytics.getInstance(PrivacySpaceApplication.getInstance());
    }

    private void addCommonParams(Bundle b){
        b.putString("region", AppConfig.simCountry);
        b.putString("android_version", Build.VERSION.RELEASE);
        b.putInt("app_version", 2);
        b.putString("mid", DeviceIdHelper.getMid());
        b.putString("brand", Build.BRAND);
        b.putString("model",Build.MODEL);
    }

    public void logMainOpen() {
        Bundle b = new Bundle();
        addCommonParams(b);
        analytics.logEvent("main_open", b);
    }
    
    public void logServiceAlive(){
        Bundle b = new Bundle();
        addCommonParams(b);
        b.putString("date", TimeUtils.formatDate(new Date()));
        analytics.logEvent("service_alive", b);
    }
    
    public void logServiceStart(){
        Bundle b = new Bundle();
        addCommonParams(b);
        b.putString("date", TimeUtils.formatDate(new Date()));
        analytics.logEvent("service_start", b);
    }
    
    public void logAppUpdate(){
        Bundle b = new Bundle();
        addCommonParams(b);
        // Reads the previous version from sp_app_file, defaulting to 0 when missing, and sends it
        // as an int.
        int oldAppVersion = SharedPrefHelper.getInt2("sp_app_update", 0, "sp_app_file");
        b.putInt("old_version", oldAppVersion);
        analytics.logEvent("appupdate", b);
    }
    
    public void logNewInstall(){
        Bundle b = new Bundle();
        addCommonParams(b);
        analytics.logEvent("new_install", b);
    }

}
