/*
 * Answers package-manager questions about this app and other installed packages. Most methods go
 * through pm(), which reads AppContext, so AppContext.init must run first; getLaunchIntent alone
 * uses the context it is given. The guarded lookups catch any exception and return a fallback:
 * false, an empty string, zero, null or the package name itself.
 */
package com.talrobex.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/** Package and launcher queries on the application context. */
public final class AppUtils {
    private static PackageManager pm() {
        return AppContext.getContext().getPackageManager();
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static boolean isAppInstalled(String pkg) {
        // A null name is answered without calling the package manager.
        if (pkg == null) return false;
        try {
            // getPackageInfo throws for an unknown package, and that becomes false.
            pm().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInstalled(String pkg) {
        return isAppInstalled(pkg);
    }

    public static String getVersionName() {
        try {
            return pm().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            // Reads the int versionCode field; 0 means the lookup failed.
            return pm().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getInstallReferrer() {
        try {
            // This is the installer's package name, not a referrer string; it is empty when none
            // is recorded.
            String installer = pm().getInstallerPackageName(getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    /** SHA-1 of the first signing certificate, hex. */
    public static String getSignature() {
        try {
            PackageInfo info = pm().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // No certificates gives an empty string, as does any failure.
            if (info.signatures == null || info.signatures.length == 0) return "";
            return HashUtils.sha1(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDefaultLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // A resolved activity from another package, or none at all, gives false.
        ResolveInfo info = pm().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && getPackageName().equals(info.activityInfo.packageName);
    }

    public static Intent getLaunchIntent(Context context, String pkg) {
        return context.getPackageManager().getLaunchIntentForPackage(pkg);
    }

    public static String getApkPath(String pkg) {
        try {
            return pm().getApplicationInfo(pkg, 0).sourceDir;
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(String pkg) {
        try {
            return pm().getApplicationIcon(pkg);
        } catch (Exception e) {
            return null;
        }
    }

    public static CharSequence getAppName(String pkg) {
        try {
            ApplicationInfo ai = pm().getApplicationInfo(pkg, 0);
            return pm().getApplicationLabel(ai);
        } catch (Exception e) {
            // Falls back to the package name so callers still get a label.
            return pkg;
        }
    }

    /** A package that comes with the app itself rather than being installed. */
    public static boolean isBuiltIn(String pkg) {
        // Null and empty names count as built-in, as does this app's own package.
        return pkg == null || pkg.isEmpty() || pkg.equals(getPackageName());
    }
}
