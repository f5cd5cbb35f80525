/*
 * Checks whether the app holds the usage-stats app-op each time the service starts the helper or
 * passes an intent through. If it does not, the helper sends a usage-denied event through
 * DispatchContentProvider to the callbacks in the main process. Nothing is kept between checks, so
 * stop has nothing to release.
 */
package com.talrobex.hidemaster.lib.core.service.helper;

import android.app.AppOpsManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.talrobex.hidemaster.lib.core.dispatch.DispatchContentProvider;

/**
 * Watches the usage-access permission the monitor needs and reports when it is missing.
 */
public class AppMonitorHelper {
    private final Service service;

    public AppMonitorHelper(Service service) {
        this.service = service;
    }

    public void start() {
        checkUsagePermission();
    }

    public void stop() {
    }

    public void handleIntent(Intent intent) {
        checkUsagePermission();
    }

    private void checkUsagePermission() {
        // Below Lollipop the check is skipped, so no event is ever sent there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        AppOpsManager ops = (AppOpsManager) service.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Any mode other than MODE_ALLOWED
        // counts as denied, including MODE_DEFAULT for an op the user never set.
        if (ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                service.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            Bundle bundle = new Bundle();
            bundle.putString("key_action", "android.action.service.usage.denied");
            DispatchContentProvider.dispatch(service.getApplicationContext(), bundle);
        }
    }
}
