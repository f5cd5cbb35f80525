/*
 * Keeps a '#'-separated package whitelist in NotificationServiceConfigManager in step with the
 * user's toggles. Each toggle splits the stored string into a set, adds or removes the package,
 * and sets the AppInfo's enabled flag to the new checked state. startScan loads the app list in
 * the background for the view.
 */
package com.talrobex.hidemaster.work.presenter;

import android.text.TextUtils;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.ScanContract;
import com.talrobex.hidemaster.work.manager.AppListManager;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通知栏屏蔽显示设置
 */
public class NotificationSettingPresenter extends BasePresenter<ScanContract.View2> implements ScanContract.Presenter {

    public static final String logTag = "NotificationSettingPresenter";

    @Override
    public void onCategorySelected(AppInfo category, boolean isChecked) {
        String whitelist = NotificationServiceConfigManager.getWhiteList();

        // A leading '#' makes split return an empty first element, so "#a#b" gives the set {"",
        // "a", "b"}.
        Set<String> serverFlags = new HashSet<>(Arrays.asList(whitelist.split("#")));
        if (!isChecked) {
            removeFromShowList(category, whitelist, serverFlags);
            category.enabled = false;
        } else {
            addToShowList(category, whitelist, serverFlags);
            category.enabled = true;
        }
    }

    private void removeFromShowList(AppInfo category, String whitelist, Set<String> serverFlags) {
        if (serverFlags.contains(category.packageName)) {
            serverFlags.remove(category.packageName);
            StringBuilder builder = new StringBuilder();
            // The string is rebuilt from a HashSet, so entry order may change. Empty entries are
            // dropped and each kept one gets a leading '#': removing "a" from "#a#b" stores "#b".
            // Removing the last package stores "#" rather than an empty string.
            for (String serverFlag : serverFlags) {
                if (!TextUtils.isEmpty(serverFlag)) {
                    builder.append("#");
                    builder.append(serverFlag);
                }
            }
            String value = builder.toString();
            Logger.info(logTag, "removeToShowListSP " + category.toString() + " whiteList " + whitelist);
            if (TextUtils.isEmpty(value)) {
                NotificationServiceConfigManager.setWhiteList("#");
            } else {
                NotificationServiceConfigManager.setWhiteList(value);
            }
        }
    }

    @Override
    public void startScan() {
        ThreadUtils.runInBackground(() -> {
            List<AppInfo> notificationList = AppListManager.getInstance().loadApps();
            // The view is looked up on the UI thread when results arrive, so a view detached
            // during the load receives nothing.
            ThreadUtils.runOnUiThread(() -> {
                ScanContract.View2 view = getView3();
                if( null != view ) {
                    view.showResults(notificationList);
                }
            });
        });
    }

    private void addToShowList(AppInfo category, String whitelist, Set<String> serverFlags) {
        if (!serverFlags.contains(category.packageName)) {
            // Appends to the raw stored string and keeps its order, so "#b" plus "a" becomes
            // "#b#a".
            NotificationServiceConfigManager.setWhiteList(whitelist + "#" + category.packageName);
            Logger.info(logTag, "addToShowListSP " + category.toString() + " whiteList " + whitelist + "#" + category.packageName);
        }
    }
}
