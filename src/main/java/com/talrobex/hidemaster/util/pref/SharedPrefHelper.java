package com.talrobex.hidemaster.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.util.AppVariant;

import java.util.HashMap;

/**
 * Preference access usable from any process. The main process reads and writes SharedPreferences
 * directly, and other processes go through SharedPrefProvider. This keeps writes in one process,
 * since each process holds its own in-memory copy of a SharedPreferences file.
 */
final public class SharedPrefHelper {

    /**
     * Cache of opened preference files by name.
     * */
    private static final HashMap<String, SharedPreferences> prefCache = new HashMap<String, SharedPreferences>();
    /**
     * Same text as PrefConstants.DeviceKeys.DEFAULT_NAME. Null or empty file names map here.
     */
    private static final String DEFAULT_NAME = "__default__";

    /**
     * Clears directly in the calling process, without the provider route. A null name clears the
     * default file.
     */
    public final static void clearPrefs(String name) {
        getPrefs(name).edit().clear().apply();
    }

    /**
     * Removes a preference defined by the key in {@link #DEFAULT_NAME}.
     * 
     * @param key
     */
    public final static void removeDefault(String key) {
        // A null name selects the default file.
        removeKey(key, null);
    }

    /**
     * Remove a value from SharedPreferences with the given key
     * 
     * @param key the key to be removed
     * @param name The preference file name
     */
    public final static void removeKey(String key, String name) {
        SharedPreferences.Editor editor = getPrefs(name).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * remove a list of preferences in the default file.
     * 
     * @param keys the list of keys
     */
    public final static void removeKeys(String[] keys) {
        removeKeys(keys, null);
    }

    /**
     * Remove the list of keys from a preference file.
     * 
     * @param keys
     * @param name
     */
    public final static void removeKeys(String[] keys, String name) {
        SharedPreferences.Editor editor = getPrefs(name).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Retrieves SharedPreference by name, providing a default implementation if
     * it does not already exist.
     * 
     * @param name the preference file name
     * @return The cached SharedPreference.
     */
    public final static SharedPreferences getPrefs(String name) {
        // One instance per name is cached for the process lifetime, guarded by locking the cache.
        // Null and empty names share the default entry.
        final Context context = PrivacySpaceApplication.getAppContext();
        SharedPreferences ret = null;
        if (!TextUtils.isEmpty(name)) {
            synchronized (prefCache) {
                ret = prefCache.get(name);
                if (ret == null) {
                    ret = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    prefCache.put(name, ret);
                }
            }
        } else {
            synchronized (prefCache) {
                ret = prefCache.get(DEFAULT_NAME);
                if (ret == null) {
                    ret = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
                    prefCache.put(DEFAULT_NAME, ret);
                }
            }
        }
        return ret;
    }

    /**
     * Returns all values of a preference file.
     */
    public static HashMap<String, String> getAll2(String spfileName) {
        return (HashMap<String, String>) getPrefs(spfileName).getAll();
    }

    /**
     * Clears a preference file and stores the given string values in it.
     */
    public static void replaceAll(String spfileName, HashMap<String, String> spValues) {
        // Runs in the calling process, like clearPrefs.
        SharedPreferences.Editor editor = getPrefs(spfileName).edit();
        // The clear is applied before the puts, and each key is then applied separately. Every
        // value is stored as a string, whatever type it held before.
        editor.clear().apply();
        for (String k : spValues.keySet()) {
            editor.putString(k, spValues.get(k)).apply();
        }
    }

    /**
     * Store a long into SharedPreferences using the default preference file.
     * 
     * @param key The SharedPreference key
     * @param value the long value
     */
    public final static void setLong(String key, long value) {
        setLong(key, value, null);
    }

    public final static void setLong(String key, long value, String file_name) {
        // apply() updates memory at once and writes to disk asynchronously.
        if (AppVariant.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs(file_name).edit();
            editor.putLong(key, value);
            editor.apply();
        } else {
            SharedPrefProvider.setLong(key, value, file_name);
        }
    }

    /**
     * Retrieves the value of a key from the default preference file, return
     * default when it does not exist.
     * 
     * @param key the key of the value
     * @param defaultValue the default value
     */
    public final static void putLong(String key, long value) {
        setLong(key, value, null);
    }

    public final static long getLong(String key, long defaultValue) {
        return getLong2(key, defaultValue, null);
    }

    public final static long getLong(String key, long defaultValue, String file_name) {
        return getLong2(key, defaultValue, file_name);
    }

    public final static long getLong3(String key, long defaultValue) {
        // Null selects the default file.
        return getLong2(key, defaultValue, null);
    }

    /**
     * Retrieves the value of a key from a preference file, return default when
     * it does not exist.
     * 
     * @param key the key of the value
     * @param defaultValue the default value
     * @param file_name the preference file name
     */
    public final static long getLong2(String key, long defaultValue, String file_name) {
        // Outside the main process this is a provider round trip, which returns defaultValue if
        // the provider call fails or returns no URI.
        if (AppVariant.isMainProcess()) {
            SharedPreferences prefs = getPrefs(file_name);
            return prefs.getLong(key, defaultValue);

        } else {
            // The provider side calls back into getLong2, which reads the file directly when it
            // runs in the main process.
            return SharedPrefProvider.getLong(key, defaultValue, file_name);
        }
    }

    /**
     * Store a float into the default preference file
     * 
     * @param key The SharedPreference key
     * @param value float value
     */
    public final static void setFloat(String key, float value) {
        setFloat(key, value, null);
    }

    public final static void setFloat(String key, float value, String file_name) {
        // apply() updates memory at once and writes to disk asynchronously.
        if (AppVariant.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs(file_name).edit();
            editor.putFloat(key, value);
            editor.apply();

        } else {
            SharedPrefProvider.setFloat(key, value, file_name);
        }
    }

    /**
     * Retrieves the value of a key from the default preference file, return
     * default when it does not exist.
     * 
     * @param key the key of the value
     * @param defaultValue the default value
     */
    public final static float getFloat(String key, float defaultValue, String file_name) {
        return getFloat2(key, defaultValue, file_name);
    }

    public final static float getFloat3(String key, float defaultValue) {
        return getFloat2(key, defaultValue, null);
    }

    /**
     * Retrieves the value of a key from a preference file, return default when
     * it does not exist.
     * 
     * @param key the key of the value
     * @param defaultValue the default value
     * @param file_name the preference file name
     */
    public final static float getFloat2(String key, float defaultValue, String file_name) {
        // Outside the main process, provider failures or an empty reply give defaultValue.
        if (AppVariant.isMainProcess()) {
            SharedPreferences prefs = getPrefs(file_name);
            return prefs.getFloat(key, defaultValue);

        } else {
            return SharedPrefProvider.getFloat(key, defaultValue, file_name);
        }
    }

    /**
     * Store a string into the default preference file.
     * 
     * @param key The SharedPreference key
     * @param value The String value
     */
    public final static void setString(String key, String value) {
        setString(key, value, null);
    }

    public final static void setString(String key, String value, String file_name) {
        // apply() updates memory at once and writes to disk asynchronously.
        if (AppVariant.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs(file_name).edit();
            editor.putString(key, value);
            editor.apply();

        } else {
            SharedPrefProvider.setString(key, value, file_name);
        }
    }

    public final static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue, null);
    }

    public final static String getString(String key, String defaultValue, String file_name) {
        return getString2(key, defaultValue, file_name);
    }

    public final static String getString3(String key, String defaultValue) {
        return getString2(key, defaultValue, null);
    }

    /**
     * Outside the main process, provider failures give defaultValue. The result is the text after
     * the URI prefix.
     */
    public final static String getString2(String key, String defaultValue, String file_name) {
        if (AppVariant.isMainProcess()) {
            SharedPreferences prefs = getPrefs(file_name);
            return prefs.getString(key, defaultValue);

        } else {
            return SharedPrefProvider.getString(key, defaultValue, file_name);
        }
    }

    /**
     * Store a boolean value into a preference file.
     * 
     * @param key the SharedPreference key
     * @param value the boolean value for the given key
     * @param file_name the preference file name
     */
    public final static void setBoolean(String key, boolean value, String file_name) {
        // apply() updates memory at once and writes to disk asynchronously.
        if (AppVariant.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs(file_name).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } else {
            SharedPrefProvider.setBoolean(key, value, file_name);
        }
    }

    /**
     * Store a boolean value into SharedPreferences using the default file.
     * 
     * @param key the SharedPreference key
     * @param value the boolean value for the given key
     */
    public final static void setBoolean(String key, boolean value) {
        setBoolean(key, value, null);
    }

    /**
     * Outside the main process, provider failures give defaultValue, and any reply other than
     * "true" reads as false.
     */
    public final static boolean getBoolean2(String key, boolean defaultValue, String file_name) {
        if (AppVariant.isMainProcess()) {
            SharedPreferences prefs = getPrefs(file_name);
            return prefs.getBoolean(key, defaultValue);
        } else {
            return SharedPrefProvider.getBoolean(key, defaultValue, file_name);
        }
    }

    /**
     * Retrieves a boolean from the default SharedPreferences file
     * 
     * @param key The SharedPreference key
     * @param defaultValue the default value
     * @return defaultValue if key isn't found
     */
    public final static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue, null);
    }

    public final static boolean getBoolean(String key, boolean defaultValue, String file_name) {
        return getBoolean2(key, defaultValue, file_name);
    }

    public final static boolean getBoolean3(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue, null);
    }

    /**
     * Store an int into the default preference file
     * 
     * @param key The SharedPreference key
     * @param value The int identified by key to be stored
     */
    public final static void setInt(String key, int value) {
        setInt(key, value, null);
    }

    public final static void setInt(String key, int value, String file_name) {
        // apply() updates memory at once and writes to disk asynchronously.
        if (AppVariant.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs(file_name).edit();
            editor.putInt(key, value);
            editor.apply();

        } else {
            SharedPrefProvider.setInt(key, value, file_name);
        }
    }

    /**
     * Retrieves an int value from the default preference file.
     * 
     * @param key the SharedPreference key
     * @param defaultValue the default value
     * @return defaultValue if key isn't found
     */
    public final static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue, null);
    }

    public final static int getInt(String key, int defaultValue, String file_name) {
        return getInt2(key, defaultValue, file_name);
    }

    public final static int getInt3(String key, int defaultValue) {
        return getInt2(key, defaultValue, null);
    }

    /**
     * Outside the main process this goes through SharedPrefProvider.getInt, whose parse has no
     * empty-reply guard.
     */
    public final static int getInt2(String key, int defaultValue, String file_name) {
        if (AppVariant.isMainProcess()) {
            SharedPreferences prefs = getPrefs(file_name);
            return prefs.getInt(key, defaultValue);
        } else {
            return SharedPrefProvider.getInt(key, defaultValue, file_name);
        }
    }
}
