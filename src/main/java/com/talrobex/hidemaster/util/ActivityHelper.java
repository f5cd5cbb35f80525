package com.talrobex.hidemaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class ActivityHelper {
    public static void openMarket(Context context, String pkg, String store) {
        AppStoreUtils.openAppStore(context, pkg, store);
    }

    /** Opens the URL in a browser (in the given package when not empty). */
    public static void openUrl(Context context, String url, String browserPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(browserPkg)) intent.setPackage(browserPkg);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
