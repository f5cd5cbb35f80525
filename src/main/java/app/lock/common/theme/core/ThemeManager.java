package app.lock.common.theme.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.lock.common.theme.core.callback.DownloadCallback;
import app.lock.manager.AppLockManager;
import app.lock.skin.SkinManager;

/**
 * The lock theme in use: empty for the built-in look, else a theme package whose resources the
 * lock screens draw with.
 */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppLockManager.getInstance().getContext().getSharedPreferences("lock_theme", Context.MODE_PRIVATE);
    }

    public String getCurrentTheme() {
        return prefs().getString("theme", "");
    }

    /** Puts the saved theme package back in use (lock SDK start). */
    public void load() {
        String pkg = prefs().getString("package", null);
        if (pkg == null) {
            return;
        }
        try {
            SkinManager.getInstance().apply(getCurrentTheme(),
                    AppLockManager.getInstance().getContext().createPackageContext(pkg, 0));
        } catch (Exception e) {
            prefs().edit().putString("theme", "").remove("package").apply();
        }
    }

    /** Back to a built-in theme (its name, or empty). */
    public void setTheme(String themeName) {
        prefs().edit().putString("theme", themeName == null ? "" : themeName).remove("package").apply();
        SkinManager.getInstance().apply(null, null);
    }

    /** Uses the installed theme package's resources from now on. */
    public void installTheme(String apkPath, String pkg, String themeName, DownloadCallback callback) {
        callback.onStart();
        try {
            Context themeContext = AppLockManager.getInstance().getContext().createPackageContext(pkg, 0);
            SkinManager.getInstance().apply(themeName, themeContext);
            prefs().edit().putString("theme", themeName).putString("package", pkg).apply();
            callback.onComplete();
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
