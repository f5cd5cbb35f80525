// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.server.pm;

public class PackageSetting {
    /** install flags */
    public int e;
    /** ABI flag */
    public int g;
    public boolean n;
}
