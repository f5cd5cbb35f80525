/*
 * Turns a package broadcast into a bundle for the dispatch content provider. It skips replacing
 * updates, copies the broadcast action and the package name taken from the intent data, and sends
 * them under a fixed service action.
 */
package com.talrobex.hidemaster.lib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrobex.hidemaster.lib.core.dispatch.DispatchContentProvider;

public class PackageChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // During an upgrade, the removal and add broadcasts carry the replacing flag, so an
        // upgrade is not reported as a removal followed by an add.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;

        final String action = intent.getAction();
        Bundle bundle = new Bundle();
        bundle.putString("key_action", "android.action.service.package.changed");
        bundle.putString("key_package_action", action);
        bundle.putString("key_package_name", intent.getData().getSchemeSpecificPart());
        try {
            // Any failure while dispatching is swallowed, so a failed dispatch never throws out of
            // onReceive.
            DispatchContentProvider.dispatch(context.getApplicationContext(), bundle);
        } catch (Exception ignore) {
        }
    }
}
