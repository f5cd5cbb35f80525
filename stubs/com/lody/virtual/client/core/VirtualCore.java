// Stand-in for VirtualApp (com.lody.virtual), a virtual-space engine that cannot run here. Plain
// replacement: keeps which apps are "cloned" and launches a clone through the real package.
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.server.pm.PackageSetting;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** VirtualCore: obfuscated member names as the app calls them. Clones are kept in preferences. */
public class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();
    private static final String PREFS = "va_standin_apps";
    private Context context;
    private String pluginPath;

    /** OnEmitShortcutListener. */
    public interface i_2 {
        String a(String name);

        Bitmap a(Bitmap icon);
    }

    public static VirtualCore R() {
        return INSTANCE;
    }

    /** Host context. */
    public Context h() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("VirtualCore not started", e);
            }
        }
        return context;
    }

    /** Path of the plugin APK. */
    public void p(String path) {
        pluginPath = path;
    }

    /** Start-up. */
    public void a(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Wait for the engine. */
    public void x() {
    }

    public boolean F() {
        return true;
    }

    public boolean I() {
        return false;
    }

    public boolean E() {
        return true;
    }

    /** No guest app runs in a virtual space here, so no guest crash ever reaches the handler. */
    public void a(c_2 handler) {
    }

    /** App needs the 32-bit plugin. */
    public boolean k(String pkg) {
        return false;
    }

    /** 32-bit plugin installed. */
    public boolean z() {
        return true;
    }

    public String w() {
        return pluginPath != null ? pluginPath : new File(h().getFilesDir(), "va_plugin.apk").getPath();
    }

    private SharedPreferences prefs() {
        return h().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Installed (cloned) in the virtual space. */
    public boolean g(String pkg) {
        return pkg != null && prefs().contains(pkg);
    }

    /** Installed in dual mode (the real app stays outside). */
    public boolean h(String pkg) {
        return prefs().getInt(pkg, 0) == 12;
    }

    /** Kill the app. */
    public void h(String pkg, int userId) {
    }

    public Set<String> getInstalledPackages() {
        return new HashSet<>(prefs().getAll().keySet());
    }

    public PackageSetting d(String pkg) {
        if (!g(pkg)) {
            return null;
        }
        PackageSetting setting = new PackageSetting();
        setting.e = prefs().getInt(pkg, 4);
        setting.g = 2;
        setting.n = true;
        return setting;
    }

    /** Install a package name or an APK path with flags (4 plain, 8 hide, 12 dual). */
    public InstallResult e(String pkgOrPath, int flags) {
        InstallResult result = new InstallResult();
        PackageManager pm = h().getPackageManager();
        String pkg = pkgOrPath;
        if (pkgOrPath != null && pkgOrPath.endsWith(".apk")) {
            PackageInfo info = pm.getPackageArchiveInfo(pkgOrPath, 0);
            pkg = info == null ? null : info.packageName;
        }
        if (pkg == null || pm.getLaunchIntentForPackage(pkg) == null) {
            return result;
        }
        prefs().edit().putInt(pkg, flags).apply();
        result.a = true;
        result.packageName = pkg;
        return result;
    }

    /** Uninstall from the virtual space. */
    public boolean q(String pkg) {
        prefs().edit().remove(pkg).apply();
        return true;
    }

    /** Launch intent of a clone, or null. */
    public Intent c(String pkg, int userId) {
        if (!g(pkg)) {
            return null;
        }
        return h().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** Remove the shortcut of a clone. */
    public boolean b(int userId, String pkg, Intent intent, i_2 listener) {
        return true;
    }
}
