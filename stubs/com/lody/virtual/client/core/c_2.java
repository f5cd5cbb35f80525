// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.core;

/** CrashHandler of the virtual space. */
public interface c_2 {
    void a(Thread thread, Throwable e);

    void a(Throwable e);
}
