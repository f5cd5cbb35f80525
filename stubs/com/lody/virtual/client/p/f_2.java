// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.p;

import android.content.Intent;

import com.lody.virtual.client.core.VirtualCore;

/** VActivityManager: launches a clone through the real package's launch intent. */
public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 k() {
        return INSTANCE;
    }

    public boolean b(int userId, String pkg) {
        Intent intent = VirtualCore.R().c(pkg, userId);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            VirtualCore.R().h().startActivity(intent);
            // The engine tells the host when a clone's activity resumes (heard by VAppStateReceiver).
            VirtualCore.R().h().sendBroadcast(new Intent("com.talrobex.hidemaster.app.RESUME_ACTIVITY").putExtra("resume_activity_pkg_name", pkg));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Start the 32-bit plugin. */
    public void j() {
    }
}
