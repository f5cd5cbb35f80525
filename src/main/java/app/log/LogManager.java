/*
 * Zips the app's log files off the main thread. exportLogs starts a thread that runs zipLogs and
 * passes its result, a zip or null, to FileCallback.deliver on that same thread. zipLogs accepts a
 * log path that is either a directory, whose plain files are packed, or a single file.
 */
package app.log;

import com.talrobex.framework.utils.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the app's log files into one zip, for the feedback log upload.
 */
public class LogManager {

    /** Zips the log files on a background thread, then hands the zip to the callback there. */
    public static void exportLogs(FileCallback callback) {
        new Thread(() -> callback.deliver(zipLogs()), "log-export").start();
    }

    private static File zipLogs() {
        String path = LogUtils.getLogFilePath();
        if (path == null) {
            return null;
        }
        File logs = new File(path);
        // For a directory only regular files are listed, so subdirectories are not packed; a
        // single file becomes a one-element array, and the exists check below covers that case.
        File[] files = logs.isDirectory() ? logs.listFiles(File::isFile) : new File[]{logs};
        if (files == null || files.length == 0 || !files[0].exists()) {
            return null;
        }
        // The zip goes beside the logs; it is created after listing, so it never appears in files.
        File zip = new File(logs.isDirectory() ? logs : logs.getParentFile(), "logs_" + System.currentTimeMillis() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : files) {
                // Skips zips left in the same directory by earlier exports.
                if (f.getName().endsWith(".zip")) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            // A partly written zip is removed, so the callback gets null rather than a broken
            // archive.
            zip.delete();
            return null;
        }
        return zip;
    }
}
