/*
 * Builds a store link for this app's package, or for the package named by the update config, and
 * opens it.
 */
package com.talrobex.hidemaster.work.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talrobex.hidemaster.bean.UpdateConfig;
import com.talrobex.hidemaster.work.data.LocalSettings;

/**
 * Opens the store page of the app the update config names (this app by default).
 */
public class PasswordHelper {
    public static void openUpdatePage(Activity activity) {
        String pkg = activity.getPackageName();
        UpdateConfig config = LocalSettings.getAppUpdateConfig();
        // Only type 2 with a non-null package name redirects; any other type, or a missing config,
        // keeps this app's own package.
        if (config != null && config.getType() == 2 && config.getPackageName() != null) {
            pkg = config.getPackageName();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            // When no app handles market links, the same package is opened as a Play Store web
            // URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
