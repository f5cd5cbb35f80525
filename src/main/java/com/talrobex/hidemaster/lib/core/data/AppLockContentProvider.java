package com.talrobex.hidemaster.lib.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.talrobex.hidemaster.lib.core.dispatch.DispatchContentProvider;

import app.lock.manager.AppLockManager;

/**
 * The app-lock state, readable from every process through call(): the lock switch, and whether
 * the guide connected the lock to locked apps. Each value is kept under its own key.
 */
public class AppLockContentProvider extends DispatchContentProvider {
    private static final String PREFS = "app_lock_state";
    private static final String KEY_SWITCH = "app_lock_switch";
    private static final String KEY_CONNECTED = "app_lock_connected";

    private static Uri uri(Context c) {
        return Uri.parse("content://" + c.getPackageName() + ".applock");
    }

    private static int state(String key) {
        Context c = AppLockManager.getInstance().getContext();
        try {
            Bundle b = c.getContentResolver().call(uri(c), "get", key, null);
            if (b != null) {
                return b.getInt(key);
            }
        } catch (Exception ignored) {
        }
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private static void setState(String key, boolean on) {
        Context c = AppLockManager.getInstance().getContext();
        Bundle extras = new Bundle();
        extras.putInt(key, on ? 1 : 0);
        try {
            c.getContentResolver().call(uri(c), "set", key, extras);
        } catch (Exception e) {
            c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, on ? 1 : 0).commit();
        }
    }

    /** 1 = app lock on, 0 = off. */
    public static int getSwitchState() {
        return state(KEY_SWITCH);
    }

    /** The app lock's status is its switch: 1 = on. */
    public static int getAppLockStatus() {
        return getSwitchState();
    }

    /** 1 = the guide connected the lock to at least one locked app. */
    public static int getConnectState() {
        return state(KEY_CONNECTED);
    }

    /** The lock in force on app switches: 1 while the app lock is on (nothing else sets a type). */
    public static int getLockType() {
        return getSwitchState();
    }

    public static void setSwitchState(boolean on) {
        setState(KEY_SWITCH, on);
    }

    /** Connecting the lock to locked apps turns it on; with none, the switch is left as it is. */
    public static void setConnected(boolean on) {
        setState(KEY_CONNECTED, on);
        if (on) {
            setSwitchState(true);
        }
    }

    @Override
    public Bundle call(String method, String key, Bundle extras) {
        SharedPreferences sp = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if ("set".equals(method) && extras != null) {
            sp.edit().putInt(key, extras.getInt(key)).commit();
        }
        Bundle out = new Bundle();
        out.putInt(key, sp.getInt(key, 0));
        return out;
    }
}
