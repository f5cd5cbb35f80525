// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.stub;

/** Constants; b = download page of the 32-bit plugin. */
public class b {
    public static String b = "https://files.example/hw/download/plugin32.apk";
}
