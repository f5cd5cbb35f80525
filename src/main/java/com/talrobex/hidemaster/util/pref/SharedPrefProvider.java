/*
 * Carries preference reads and writes between processes through a ContentProvider. Each static
 * setter packs a type code, key, value and file name into ContentValues and calls update, which
 * the provider hands to the matching SharedPrefHelper setter. Each static getter packs the default
 * instead and calls insert. The provider reads the value through SharedPrefHelper and returns it
 * as the path segment after CONTENT_URI and a slash, which the getter cuts off at PREFIX_LENGTH
 * and parses. Client and provider sides must agree on the type codes and column keys below.
 */
package com.talrobex.hidemaster.util.pref;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.application.PrivacySpaceApplication;

public class SharedPrefProvider extends ContentProvider {
    /**
     * Type codes tell insert and update which SharedPrefHelper method to call and which
     * ContentValues getter to read the value with.
     */
    private final static int TYPE_BOOLEAN = 1;
    private final static int TYPE_INT = 2;
    private final static int TYPE_LONG = 3;
    private final static int TYPE_STRING = 4;
    private final static int TYPE_FLOAT = 5;

    /**
     * The resolver routes calls by the authority in this URI, so it has to match the authority the
     * provider is registered under.
     */
    public final static Uri CONTENT_URI = Uri
            .parse("content://com.talrobex.hidemaster.main.SharedPrefProvider");
    /**
     * Length of CONTENT_URI plus one for the slash before the value, so substring(PREFIX_LENGTH)
     * of ".../SharedPrefProvider/42" yields "42".
     */
    private static final int PREFIX_LENGTH = CONTENT_URI.toString().length() + 1;
    /**
     * These name entries in ContentValues; the provider keeps no table.
     */
    private static String KEY_COLUMN = "key", VALUE_COLUMN = "value",
            TYPE_COLUMN = "type", FILE_NAME_COLUMN = "file_name";

    private static ContentResolver getResolver() {
        return PrivacySpaceApplication.getAppContext().getContentResolver();
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; preference files are opened on demand by SharedPrefHelper.getPrefs.
        return true;
    }

    /**
     * 保存一个字符串。
     */
    public static void setString(String key, String value, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_STRING);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, value);
        values.put(FILE_NAME_COLUMN, file_name);
        // Failures are printed and swallowed, so the caller cannot tell whether the write reached
        // the provider.
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得一个字符串。
     */
    public static String getString(String key, String defaultValue, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_STRING);
        values.put(KEY_COLUMN, key);
        // The default travels to the provider so SharedPrefHelper can return it when the key is
        // absent.
        values.put(VALUE_COLUMN, defaultValue);
        values.put(FILE_NAME_COLUMN, file_name);
        Uri uri = null;
        try {
            // Without a resolver, or on any exception or null reply, the default is returned.
            if (getResolver() == null) return defaultValue;
            uri = getResolver().insert(CONTENT_URI, values);
        } catch (Exception e) {
            return defaultValue;
        }
        if (uri == null) {
            return defaultValue;
        }
        // Everything after the prefix is the stored string as the provider appended it.
        return String.valueOf(uri.toString().substring(PREFIX_LENGTH));
    }

    /**
     * 保存一个布尔值。
     */
    public static void setBoolean(String key, boolean value, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_BOOLEAN);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, value);
        values.put(FILE_NAME_COLUMN, file_name);
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得一个布尔值的值。
     */
    public static boolean getBoolean(String key, boolean defaultValue, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_BOOLEAN);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, defaultValue);
        values.put(FILE_NAME_COLUMN, file_name);
        Uri uri = null;
        try {
            uri = getResolver().insert(CONTENT_URI, values);
        } catch (Throwable e) {
            return defaultValue;
        }
        if (uri == null) {
            return defaultValue;
        }
        // Boolean.valueOf yields true only for "true", ignoring case; anything else reads as
        // false.
        return Boolean.valueOf(uri.toString().substring(PREFIX_LENGTH));
    }

    /**
     * 保存一个int值。
     */
    public static void setInt(String key, int value, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_INT);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, value);
        values.put(FILE_NAME_COLUMN, file_name);
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得一个int值的值。
     */
    public static int getInt(String key, int defaultValue, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_INT);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, defaultValue);
        values.put(FILE_NAME_COLUMN, file_name);
        Uri uri = null;
        try {
            uri = getResolver().insert(CONTENT_URI, values);
        } catch (Exception e) {
            return defaultValue;
        }
        if (uri == null) {
            return defaultValue;
        }
        // The int travels as decimal text, so ".../SharedPrefProvider/7" parses to 7.
        return Integer.valueOf(uri.toString().substring(PREFIX_LENGTH));
    }

    /**
     * 保存一个long值。
     */
    public static void setLong(String key, long value, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_LONG);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, value);
        values.put(FILE_NAME_COLUMN, file_name);
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得一个long值的值。
     */
    public static long getLong(String key, long defaultValue, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_LONG);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, defaultValue);
        values.put(FILE_NAME_COLUMN, file_name);
        Uri uri = null;
        try {
            uri = getResolver().insert(CONTENT_URI, values);
        } catch (Exception e) {
            return defaultValue;
        }
        if (uri == null) {
            return defaultValue;
        }
        String uri_string = uri.toString();
        // An empty reply, or one no longer than the prefix, such as a URI ending in the slash,
        // falls back to the default.
        if (TextUtils.isEmpty(uri_string)) {
            return defaultValue;
        }
        if ((uri_string.length() <= PREFIX_LENGTH)) {
            return defaultValue;
        }
        return Long.valueOf(uri.toString().substring(PREFIX_LENGTH));
    }

    /**
     * 保存一个浮点值的 值。
     */
    public static void setFloat(String key, float value, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_FLOAT);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, value);
        values.put(FILE_NAME_COLUMN, file_name);
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得一个浮点值的值。
     */
    public static float getFloat(String key, float defaultValue, String file_name) {
        ContentValues values = new ContentValues();
        values.put(TYPE_COLUMN, TYPE_FLOAT);
        values.put(KEY_COLUMN, key);
        values.put(VALUE_COLUMN, defaultValue);
        values.put(FILE_NAME_COLUMN, file_name);
        Uri uri = null;
        try {
            uri = getResolver().insert(CONTENT_URI, values);
        } catch (Exception e) {
            return defaultValue;
        }
        if (uri == null) {
            return defaultValue;
        }
        // Same guards as getLong; a float travels as its Java text form, so 1.5 arrives as "1.5".
        String uri_string = uri.toString();
        if (TextUtils.isEmpty(uri_string)) {
            return defaultValue;
        }
        if ((uri_string.length() <= PREFIX_LENGTH)) {
            return defaultValue;
        }
        return Float.valueOf(uri.toString().substring(PREFIX_LENGTH));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports zero rows affected; no key is removed.
        return 0;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Serves every getter: the type code picks the SharedPrefHelper *2 getter, which reads the
     * file directly when AppVariant.isMainProcess() holds. The result is turned into text by
     * concatenating it onto an empty string.
     */
    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        int type = values.getAsInteger(TYPE_COLUMN);
        // An unknown type code leaves this empty, so the reply ends in the slash and getLong and
        // getFloat fall back to their defaults.
        String string = "";
        if (type == TYPE_BOOLEAN) {
            string += SharedPrefHelper.getBoolean2(values.getAsString(KEY_COLUMN),
                    values.getAsBoolean(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_STRING) {
            String value = SharedPrefHelper.getString2(values.getAsString(KEY_COLUMN),
                    values.getAsString(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
            // A null string, from a missing key with a null default, makes insert return null,
            // which the client turns into its default.
            if (value == null) {
                return null;
            }
            string += value;
        } else if (type == TYPE_INT) {
            string += SharedPrefHelper.getInt2(values.getAsString(KEY_COLUMN),
                    values.getAsInteger(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_LONG) {
            string += SharedPrefHelper.getLong2(values.getAsString(KEY_COLUMN),
                    values.getAsLong(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_FLOAT) {
            string += SharedPrefHelper.getFloat2(values.getAsString(KEY_COLUMN),
                    values.getAsFloat(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        }
        // For example, a stored long 1200 comes back as CONTENT_URI followed by /1200.
        return Uri.parse(CONTENT_URI.toString() + "/" + string);
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Not used by the helpers here; this always returns null.
        return null;
    }

    /**
     * Serves every setter: the type code picks the SharedPrefHelper setter and the ContentValues
     * getter for the value, and the count 1 is returned whatever the type.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int type = values.getAsInteger(TYPE_COLUMN);
        if (type == TYPE_BOOLEAN) {
            SharedPrefHelper.setBoolean(values.getAsString(KEY_COLUMN),
                    values.getAsBoolean(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_STRING) {
            SharedPrefHelper.setString(values.getAsString(KEY_COLUMN),
                    values.getAsString(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_INT) {
            SharedPrefHelper.setInt(values.getAsString(KEY_COLUMN),
                    values.getAsInteger(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_LONG) {
            SharedPrefHelper.setLong(values.getAsString(KEY_COLUMN),
                    values.getAsLong(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        } else if (type == TYPE_FLOAT) {
            SharedPrefHelper.setFloat(values.getAsString(KEY_COLUMN),
                    values.getAsFloat(VALUE_COLUMN), values.getAsString(FILE_NAME_COLUMN));
        }
        return 1;
    }
}
