// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client;

import com.lody.virtual.client.core.VirtualCore;

/** VClient: the app running in this (virtual) process; here, the host. */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static i_2 get() {
        return INSTANCE;
    }

    public String getCurrentPackage() {
        return VirtualCore.R().h().getPackageName();
    }

    public String getCurrentPackageVersion() {
        try {
            android.content.Context c = VirtualCore.R().h();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
