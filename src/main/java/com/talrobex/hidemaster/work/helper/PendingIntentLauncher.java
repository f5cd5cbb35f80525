/*
 * Opens the app behind a notification click. Packages on a fixed list are opened through their
 * launch intent; otherwise the PendingIntent is sent. If it was cancelled, its inner Intent is
 * read by reflection and started, and if that fails too, the app's launch intent is used.
 */
package com.talrobex.hidemaster.work.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 这个类是用来启动app通知通知栏与第三方app点击交互
 */
public class PendingIntentLauncher {
    // 这些包直接通过启动 Intent 打开应用，不走 PendingIntent
    private static final List<String> preferredPackages = new ArrayList<>();

    static {
        // Only these two packages skip the PendingIntent.
        preferredPackages.add("com.google.android.gm");
        preferredPackages.add("com.twitter.android");
    }

    /**
     * 先尝试直接启动优选应用，否则发送 PendingIntent；发送失败时依次尝试其内部 Intent 和应用的启动 Intent
     */
    public static void launch(Context context, PendingIntent pendingIntent, String pkg) {
        // Returns early only when the package is listed and has a launch intent; a listed package
        // without one still takes the PendingIntent path.
        if(launchPreferred(context, pkg)) return;
        // For an unlisted package, a null PendingIntent opens nothing.
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                Intent intent = null;
                // getIntent is called by reflection; a null or non-Intent result makes startIntent
                // return false, which leads to the launch-intent fallback.
                Object obj = ReflectionUtils.invokeMethod(pendingIntent, "getIntent", null, null);
                if(obj instanceof Intent) {
                    intent = (Intent) obj;
                }
                boolean result = startIntent(context, intent);
                //内部 Intent 启动失败时的处理
                if(!result) {
                    //直接启动app!
                    Intent launchIntent = AppUtils.getLaunchIntent(AppContext.getContext(), pkg);
                    if(launchIntent!=null) {
                        //需要加这个flag!
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startIntent(context, launchIntent);
                    }
                }
            }
        }
    }

    /**
     * 优先启动app!
     * @param pkg
     */
    private static boolean launchPreferred(Context context, String pkg) {
        if(preferredPackages.contains(pkg)) {
            Intent launchIntent = AppUtils.getLaunchIntent(AppContext.getContext(), pkg);
            if(launchIntent!=null) {
                //需要加这个flag!
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent(context, launchIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * 安全的启动
     * @param intent
     */
    private static boolean startIntent(Context context, Intent intent) {
        // NEW_TASK is needed because the context may not be an activity; a null intent or any
        // exception from startActivity gives false.
        if(intent !=null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
