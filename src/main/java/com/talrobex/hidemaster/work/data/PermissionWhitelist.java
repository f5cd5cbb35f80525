package com.talrobex.hidemaster.work.data;

import java.util.Arrays;
import java.util.Collection;

/** Packages that show permission screens; the app lock skips them while a permission transition is open. */
public class PermissionWhitelist {
    public static final Collection<String> whitelist = Arrays.asList(
            "com.android.settings", "com.android.permissioncontroller", "com.google.android.permissioncontroller",
            "com.android.packageinstaller", "com.google.android.packageinstaller");
}
