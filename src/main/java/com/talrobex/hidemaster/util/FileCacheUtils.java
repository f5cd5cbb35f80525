/*
 * Stores one Java-serialized object per file name under the cache directory and reads it back.
 * Failures are swallowed: reading returns null for a missing file or unreadable data, and writing
 * reports false.
 */
package com.talrobex.hidemaster.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Serialized objects in the app's cache directory. */
public final class FileCacheUtils {
    public static Object readObject(Context context, String name) {
        File f = new File(context.getCacheDir(), name);
        if (!f.isFile()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeObject(Context context, String name, Object value) {
        // Opening the stream truncates any earlier file with the same name.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), name)))) {
            out.writeObject(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
