// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.l;

/** Runtime ABI. */
public class f_2 {
    public static boolean e() {
        return android.os.Process.is64Bit();
    }
}
