/*
 * Listens for the app's resume-activity broadcast. It shows the private-apps insert ad when the
 * resumed package equals the package AdManager is tracking. After every matching broadcast it
 * resets AdManager.
 */
package com.talrobex.hidemaster.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils;

/**
 * 应用状态变化通知广播接收者
 * 用于处理从后台回到前台时需要显示广告的逻辑
 */
public class VAppStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.Logger.error("AdMgr", "onReceive intent " + intent);
        if (intent.getAction().equals("com.talrobex.hidemaster.app.RESUME_ACTIVITY")) {
            String toResumeActivityPkg = intent.getStringExtra("resume_activity_pkg_name");
            // A missing package extra, or one that differs from AdManager's current package, skips
            // the ad.
            if (toResumeActivityPkg != null && toResumeActivityPkg.equals(AdManager.getInstance().getCurrentPkgName())) {
                AdManager.getInstance().showInsertAd(AppContext.getContext(), AdIds.AdSceneKeys.privateAppsInsert);
            }
            // Runs whenever the action matches, whether or not an ad was shown.
            AdManager.getInstance().reset();
        }
    }
}
