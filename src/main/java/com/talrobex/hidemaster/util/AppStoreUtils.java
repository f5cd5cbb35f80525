package com.talrobex.hidemaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's page in the store app, or on the web when no store app handles it. */
public final class AppStoreUtils {
    public static void openAppStore(Context context, String pkg, String store) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("google".equalsIgnoreCase(store)) intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (Exception ignored) {
            }
        }
    }
}
