/*
 * Removes the hidden copy of a package when the system reports that package permanently removed
 * from the device.
 */
package com.talrobex.hidemaster.hider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hider.engine.core.virtual.data.AppDataManager;

/** When a hidden app's package leaves the device its clone goes too. */
public class AppUninstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING is true when the removal is part of an update, so upgrades are skipped
        // and the hidden copy is kept. The scheme-specific part of the "package:" data URI is the
        // package name.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && intent.getData() != null
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            AppDataManager.getInstance().removeApp(intent.getData().getSchemeSpecificPart());
        }
    }
}
