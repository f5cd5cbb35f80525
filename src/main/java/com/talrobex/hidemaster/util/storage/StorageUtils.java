/*
 * Reads storage paths and byte counts through Environment and StatFs. The free-space methods all
 * lead to getAvailableSize, which returns 0 when StatFs throws, so an unreadable path looks the
 * same as a full one. getTotalSize measures the data directory, while getInternalAvailableSize
 * measures shared external storage. getStorageDirectories builds the volume list from the app's
 * external files directories, cutting each one back to its volume root.
 */
package com.talrobex.hidemaster.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.talrobex.hidemaster.data.StorageDirectoryParcelable;

import java.io.File;
import java.util.ArrayList;

/** Storage volumes and their sizes (StatFs). Sizes are 0 for paths that can't be read. */
public final class StorageUtils {
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootPath() {
        return getExternalStorageDirectory();
    }

    /**
     * StatFs throws on a path it can't stat; the catch turns that into 0.
     */
    public static long getAvailableSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSpace(String path) {
        return getAvailableSize(path);
    }

    public static long getFreeSpace(String path) {
        return getAvailableSize(path);
    }

    public static long getInternalAvailableSize() {
        return getAvailableSize(getExternalStorageDirectory());
    }

    public static long getTotalSize() {
        try {
            return new StatFs(Environment.getDataDirectory().getAbsolutePath()).getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The primary shared storage first, then every mounted removable volume (SD cards). */
    public static ArrayList<StorageDirectoryParcelable> getStorageDirectories(Context context) {
        ArrayList<StorageDirectoryParcelable> list = new ArrayList<>();
        String primary = getExternalStorageDirectory();
        // The primary volume always comes first, with a fixed label and removable set to false.
        list.add(new StorageDirectoryParcelable(primary, "Internal Storage", 0, false));
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                // Null entries stand for volumes that are not available. Paths under the primary
                // root are skipped, so the primary volume is listed only once.
                if (dir == null || dir.getAbsolutePath().startsWith(primary)) continue;
                String path = dir.getAbsolutePath();
                // "/storage/sdcard1/Android/data/app/files" gives "/storage/sdcard1"; when the
                // marker is absent, or at index 0, the whole path is kept.
                int idx = path.indexOf("/Android/data");
                String root = idx > 0 ? path.substring(0, idx) : path;
                // The state must equal MEDIA_MOUNTED exactly, so read-only and unmounted volumes
                // are left out.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                    list.add(new StorageDirectoryParcelable(root, new File(root).getName(), 0, true));
                }
            }
        }
        return list;
    }
}
