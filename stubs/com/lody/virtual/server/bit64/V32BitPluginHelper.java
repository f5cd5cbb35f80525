// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.server.bit64;

public class V32BitPluginHelper {
    /** 32-bit plugin running. */
    public static boolean c() {
        return true;
    }
}
