// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.remote;

public class InstallResult {
    /** isSuccess */
    public boolean a;
    public String packageName;
}
