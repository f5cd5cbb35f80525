package com.talrobex.hidemaster.lib.core.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.lock.manager.AppLockManager;

/**
 * The app-lock on/off switch, one flag readable from every process through call().
 */
public class AppLockContentProvider extends ContentProvider {
    private static final String PREFS = "app_lock_state";
    private static final String KEY = "app_lock_switch";

    private static Uri uri(Context c) {
        return Uri.parse("content://" + c.getPackageName() + ".applock");
    }

    private static int state() {
        Context c = AppLockManager.getInstance().getContext();
        try {
            Bundle b = c.getContentResolver().call(uri(c), "get", null, null);
            if (b != null) {
                return b.getInt(KEY);
            }
        } catch (Exception ignored) {
        }
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    /** 1 = app lock on, 0 = off. */
    public static int getSwitchState() {
        return state();
    }

    public static int getAppLockStatus() {
        return state();
    }

    public static int getConnectState() {
        return state();
    }

    public static int getLockType() {
        return state();
    }

    public static void setSwitchState(boolean on) {
        Context c = AppLockManager.getInstance().getContext();
        Bundle extras = new Bundle();
        extras.putInt(KEY, on ? 1 : 0);
        try {
            c.getContentResolver().call(uri(c), "set", null, extras);
        } catch (Exception e) {
            c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, on ? 1 : 0).commit();
        }
    }

    public static void setConnected(boolean on) {
        setSwitchState(on);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        android.content.SharedPreferences sp = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if ("set".equals(method) && extras != null) {
            sp.edit().putInt(KEY, extras.getInt(KEY)).commit();
        }
        Bundle out = new Bundle();
        out.putInt(KEY, sp.getInt(KEY, 0));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
