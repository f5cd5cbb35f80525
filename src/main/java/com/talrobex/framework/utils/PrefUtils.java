/*
 * A thin wrapper over SharedPrefHelper. Each getter passes its key and default to getBoolean3,
 * getLong3 or getString3, and each putter passes its value to the matching set method.
 */
package com.talrobex.framework.utils;

import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

/** Values in the app's default preference file. */
public final class PrefUtils {
    public static boolean getBoolean(String key, boolean def) {
        return SharedPrefHelper.getBoolean3(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefHelper.setBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        SharedPrefHelper.setInt(key, value);
    }

    public static long getLong(String key, long def) {
        return SharedPrefHelper.getLong3(key, def);
    }

    public static void putLong(String key, long value) {
        SharedPrefHelper.setLong(key, value);
    }

    /**
     * The default is null, so an absent key reads as null.
     */
    public static String getString(String key) {
        return SharedPrefHelper.getString3(key, null);
    }

    public static String getString(String key, String def) {
        return SharedPrefHelper.getString3(key, def);
    }

    public static void putString(String key, String value) {
        SharedPrefHelper.setString(key, value);
    }

    /**
     * Same as putString; both write through SharedPrefHelper.setString.
     */
    public static void saveString(String key, String value) {
        SharedPrefHelper.setString(key, value);
    }
}
