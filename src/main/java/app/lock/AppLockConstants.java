/*
 * Fixed build and identity values for the lock module: the library and app package names, build
 * type, version code, sentinel values -1 and empty string, and two lock icon names with their
 * drawable resource type.
 */
package app.lock;

public final class AppLockConstants {

    public static final boolean DEBUG = false;
    public static final String LIB_PACKAGE = "com.talrobex.hidemaster.lib";
    /**
     * Holds the same value as LIB_PACKAGE.
     */
    @Deprecated
    public static final String LIB_PACKAGE_DEPRECATED = "com.talrobex.hidemaster.lib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int NO_VALUE = -1;
    public static final String EMPTY_STRING = "";
    public static final String APP_NAME = "Hide Master";
    public static final String APP_PACKAGE = "com.talrobex.hidemaster";
    public static final int VERSION_CODE = 2881;
    public static final String ICON_LOCK_REAL_KEEP_ALIVE = "icon_lock_real_keep_alive";
    public static final String ICON_RES_TYPE = "drawable";
    public static final String ICON_LOCK_KEEP_ALIVE = "icon_lock_keep_alive";
}
