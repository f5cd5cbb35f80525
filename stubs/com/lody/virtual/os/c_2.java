// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.os;

import java.io.File;

import com.lody.virtual.client.core.VirtualCore;

/** VEnvironment: files of a clone. */
public class c_2 {
    /** APK of the package (the installed one's). */
    public static File m(String pkg) {
        try {
            return new File(VirtualCore.R().h().getPackageManager().getApplicationInfo(pkg, 0).sourceDir);
        } catch (Exception e) {
            return new File(VirtualCore.R().h().getFilesDir(), pkg + ".apk");
        }
    }

    /** Icon file of the package. */
    public static File e(String pkg) {
        return new File(new File(VirtualCore.R().h().getFilesDir(), "va_icons"), pkg + ".png");
    }
}
