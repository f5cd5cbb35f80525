// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.p;

import android.content.pm.PackageInfo;

import com.lody.virtual.client.core.VirtualCore;

/** VPackageManager: package info of a clone (the real package's). */
public class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 f() {
        return INSTANCE;
    }

    public PackageInfo c(String pkg, int flags, int userId) {
        try {
            return VirtualCore.R().h().getPackageManager().getPackageInfo(pkg, flags);
        } catch (Exception e) {
            return null;
        }
    }
}
