/*
 * Queues a theme install. start packs the channel, package and APK path into extras. The
 * IntentService then runs onHandleIntent for each intent on its worker thread, one at a time, and
 * passes those extras to ThemeManager.installTheme.
 */
package com.talrobex.hidemaster.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.lock.common.theme.core.ThemeManager;
import app.lock.common.theme.core.callback.DownloadCallback;

/**
 * Applies the theme of an install channel in the background.
 */
public class ChangeSkinService extends IntentService {
    public ChangeSkinService() {
        super("ChangeSkinService");
    }

    public static void start(Context context, String channel, String pkg, String apkPath) {
        context.startService(new Intent(context, ChangeSkinService.class)
                .putExtra("channel", channel).putExtra("pkg", pkg).putExtra("apk", apkPath));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A restarted service can be handed a null intent, and then there is nothing to install.
        if (intent == null) {
            return;
        }
        ThemeManager.getInstance().installTheme(intent.getStringExtra("apk"), intent.getStringExtra("pkg"),
                intent.getStringExtra("channel"), new DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Exception error) {
                        // Errors are only logged; nothing tells the caller that the install
                        // failed.
                        error.printStackTrace();
                    }
                });
    }
}
