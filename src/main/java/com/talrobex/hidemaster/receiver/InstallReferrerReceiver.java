/*
 * Reads the install referrer from the broadcast and reports it, and its utm_source value, to
 * statistics. When that source is a preset or theme channel according to ChannelChecker, it starts
 * ChangeSkinService with the matching theme package, provided that package's APK path is found.
 */
package com.talrobex.hidemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talrobex.framework.utils.AppUtils;
import com.talrobex.hidemaster.service.ChangeSkinService;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import app.lock.theme.channel.util.ChannelChecker;

/**
 * 安装渠道
 */

public class InstallReferrerReceiver extends BroadcastReceiver {

    public static final String TAG = "InstallReferrerReceiver";
    private static final String UTM_SOURCE_ENCODED = "utm_source%3D";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        Log.i(TAG, "onReceive referrer " + referrer);
        // A null or empty referrer stops processing before anything is reported.
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        // The raw referrer is reported even when it later turns out to have no utm_source.
        StatisticsManager.getInstance().sendWithExtra("app_env", "app_new_install_referrer", referrer, false);
        // Prefixing '?' lets Uri parse the raw referrer as a query string; for example
        // 'utm_source=abc&utm_medium=x' gives the channel 'abc'.
        Uri uri = Uri.parse("?" + referrer);
        String channel = uri.getQueryParameter("utm_source");
        Log.i(TAG, "onReceive channel " + channel);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        StatisticsManager.getInstance().sendWithExtra("app_env", "app_new_install_channel", channel, true);
        boolean isChannelValid = ChannelChecker.isPresetChannel(channel) || ChannelChecker.isThemeChannel(channel);
        if (!TextUtils.isEmpty(channel) && isChannelValid) {
            // Only preset or theme channels map to a package, e.g. "abc" gives
            // com.talrobex.hidemaster.theme.abc. The skin changes only if that package has an APK
            // path.
            String packageName = String.format("com.talrobex.hidemaster.theme.%s", channel);
            String apkPath = AppUtils.getApkPath(packageName);
            if (!TextUtils.isEmpty(apkPath)) {
                ChangeSkinService.start(context, channel, packageName, apkPath);
            } else {
                Log.e(TAG, packageName + "not install");
            }
        }
    }
}
