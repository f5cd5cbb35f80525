/*
 * Singleton over the "lock_settings" preferences file, opened lazily through AppLockManager's
 * context, plus an in-memory lockActive flag for the current session. The password readers pick
 * the pattern or number entry by password_type, and isLockEnabled combines that stored password
 * with the session flag. The monitor switch is read from AppLockContentProvider rather than from
 * these preferences. Writes use apply(), so they are queued rather than on disk when a setter
 * returns, though reads in the same process see them at once.
 */
package com.talrobex.hidemaster.lib.core.data;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.lock.manager.AppLockManager;

/**
 * The lock settings (passwords, type, fingerprint, pad options) kept in preferences, and the
 * session lock state: the app's own screens ask for the code while the lock is active.
 */
public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private SharedPreferences prefs;
    /**
     * Starts true, so each new process treats the lock as active until setUnlocked(true) or
     * setLockActive(false) clears it. volatile makes a write on one thread visible to reads on
     * others.
     */
    private volatile boolean lockActive = true;

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /**
     * AppLockManager must already hold a context before the first settings call; the handle is
     * cached after that.
     */
    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppLockManager.getInstance().getContext().getSharedPreferences("lock_settings", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void load() {
        // Dropping the cached handle forces the next line to fetch it again from the current
        // AppLockManager context.
        prefs = null;
        prefs();
    }

    // ---- passwords: 1 = pattern, 2 = number
    public String getNumberPassword() {
        return prefs().getString("number_password", "");
    }

    public String getDigitPassword() {
        return getNumberPassword();
    }

    public void setNumberPassword(String encoded) {
        prefs().edit().putString("number_password", encoded).apply();
    }

    public String getPatternPassword() {
        return prefs().getString("pattern_password", "");
    }

    public void setPatternPassword(String encoded) {
        prefs().edit().putString("pattern_password", encoded).apply();
    }

    /** The password of the current type. */
    public String getPassword() {
        // Type 1 reads the pattern entry; any other value, including the default 2, reads the
        // number entry.
        return getPasswordType() == 1 ? getPatternPassword() : getNumberPassword();
    }

    public String getEmail() {
        return prefs().getString("email", "");
    }

    public int getPasswordType() {
        // With nothing stored the type is 2, the number password.
        return prefs().getInt("password_type", 2);
    }

    public void setPasswordType(int type) {
        prefs().edit().putInt("password_type", type).apply();
    }

    public int getLockTypeId() {
        return getPasswordType();
    }

    /** Dialled after "#", the number password opens the app (hide-icon screen, BootBroadcastReceiver). */
    public String getDialCode() {
        return getNumberPassword();
    }

    // ---- session lock state
    public boolean isLockEnabled() {
        // Both conditions must hold: an active session and a non-empty password of the current
        // type. For example, type 1 with only a number password stored gives an empty pattern, so
        // this returns false even while lockActive is true.
        return lockActive && !TextUtils.isEmpty(getPassword());
    }

    public boolean isEnabled() {
        return isLockEnabled();
    }

    public void setLockActive(boolean active) {
        lockActive = active;
    }

    public void setUnlocked(boolean unlocked) {
        // The inverse of setLockActive: setUnlocked(true) has the same effect as
        // setLockActive(false).
        lockActive = !unlocked;
    }

    public void setHomePressed(boolean pressed) {
        // This only re-arms the lock; passing false leaves the state unchanged, so a home press
        // can never unlock.
        if (pressed) {
            lockActive = true;
        }
    }

    public void setLauncherActive(boolean active) {
        // Same one-way rule as setHomePressed: true re-arms the lock and false does nothing.
        if (active) {
            lockActive = true;
        }
    }

    public boolean isMonitorEnabled() {
        // Reads the cross-process switch, which goes through a content-provider call rather than a
        // local preference read.
        return AppLockContentProvider.getSwitchState() == 1;
    }

    // ---- fingerprint
    public boolean isFingerprintEnabled() {
        return get("fingerprint", false);
    }

    public void setFingerprintEnabled(boolean enabled) {
        put("fingerprint", enabled);
    }

    public boolean isVaultEnabled() {
        return get("fingerprint_vault", false);
    }

    public void setVaultEnabled(boolean enabled) {
        put("fingerprint_vault", enabled);
    }

    public boolean isSelfLockFingerprintEnabled() {
        // Needs both the master fingerprint flag and the vault flag. Turning the master flag off
        // disables this without clearing the vault flag.
        return isFingerprintEnabled() && isVaultEnabled();
    }

    public boolean isOtherAppEnabled() {
        return get("fingerprint_other_app", false);
    }

    public void setOtherAppEnabled(boolean enabled) {
        put("fingerprint_other_app", enabled);
    }

    public boolean isAppLockFingerprintEnabled() {
        // Same pairing as the vault check, using the other-app flag.
        return isFingerprintEnabled() && isOtherAppEnabled();
    }

    public boolean isFingerprintStatusHidden() {
        return get("fingerprint_status_hidden", false);
    }

    // ---- pad
    public boolean isTactileFeedbackEnabled() {
        // Defaults to true when never set, like the new-app prompt; the other pad flags default to
        // false.
        return get("tactile_feedback", true);
    }

    public boolean isInvisiblePattern() {
        return get("invisible_pattern", false);
    }

    public boolean isPatternErrorToastEnabled() {
        return get("pattern_error_toast", false);
    }

    public boolean isNewAppPromptEnabled() {
        return get("new_app_prompt", true);
    }

    public void setNewAppPromptEnabled(boolean enabled) {
        put("new_app_prompt", enabled);
    }

    // ---- settings rows
    public void setRemoveItemChecked(boolean checked) {
        put("item_remove", checked);
    }

    public void setUpdateItemChecked(boolean checked) {
        put("item_update", checked);
    }

    public void setAddItemChecked(boolean checked) {
        put("item_add", checked);
    }

    public String getCurrentUpdateText() {
        return prefs().getString("item_update_text", "");
    }

    public String getCurrentItemText() {
        return prefs().getString("item_text", "");
    }

    // ---- storage permission
    public boolean isStorageGranted() {
        Context c = AppLockManager.getInstance().getContext();
        // From Android 11 (R), storage is judged by all-files access instead of the write
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // checkCallingOrSelfPermission also passes when the app itself holds the permission, so
        // outside a binder call this checks the app's own grant.
        return c.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isStoragePermissionGranted() {
        return isStorageGranted();
    }

    public boolean isPermissionGranted() {
        return isStorageGranted();
    }
}
