/*
 * Helpers for deleting, sizing, naming, reading, writing, copying and moving files on local
 * storage. Copy and move create the target directory, then pick a name that is free at that moment
 * through getAvailableFile, so they do not write over a file that already exists. Text is read and
 * written as UTF-8. Streams are closed through closeQuietly in finally blocks, so an error on
 * close does not change a method's result.
 */
package com.talrobex.framework.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File and directory helpers; failures give false/null rather than exceptions. */
public final class FileUtils {
    /**
     * Null is ignored, and any exception from close is swallowed, so cleanup in a finally block
     * cannot replace the method's return value.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /** Deletes a file or a whole directory tree. */
    public static boolean deleteFile(File file) {
        // A missing file gives false, so deleting something that is already gone reports failure.
        if (file == null || !file.exists()) return false;
        // Children are deleted first because File.delete only removes an empty directory. Their
        // results are ignored, and any child left behind makes the final delete return false.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean delete(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean createDir(File dir) {
        // True when the directory already exists or was created together with its missing parents.
        // False when a plain file has that path or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean makeDirs(String dir) {
        return createDir(new File(dir));
    }

    public static File ensureDir(File dir) {
        // The result of createDir is dropped, so callers get the same File whether or not the
        // directory now exists.
        createDir(dir);
        return dir;
    }

    public static long getSize(String path) {
        File f = new File(path);
        // A plain file or a missing path takes this branch; File.length gives 0 when the path does
        // not exist.
        if (!f.isDirectory()) return f.length();
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            // Sums recursively. Directories add nothing themselves; only the lengths of the files
            // inside are counted.
            for (File c : children) size += getSize(c.getAbsolutePath());
        }
        return size;
    }

    /** Extension without the dot, "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) return "";
        String name = new File(path).getName();
        // Only the name part is searched, so a dot in a folder name does not count: "a.b/c" gives
        // "" and "x.tar.gz" gives "gz".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    /** Name of the folder that holds the path. */
    public static String getParentName(String path) {
        if (path == null) return "";
        File parent = new File(path).getParentFile();
        // A bare name such as "a.txt" has no parent, so it gives "".
        return parent == null ? "" : parent.getName();
    }

    /** The file itself if free, else the first "name(n).ext" beside it that is. */
    public static File getAvailableFile(File file) {
        if (!file.exists()) return file;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The name is split at the last dot, so "a.tar.gz" becomes "a.tar(1).gz", and "notes" with
        // no dot becomes "notes(1)".
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        // Counts up from 1 until it finds a name that does not exist.
        for (int i = 1; ; i++) {
            File f = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            if (!f.exists()) return f;
        }
    }

    /** The hidden-file name of a file: "psfile_" + name, in the same folder. */
    public static File toHideFile(File file) {
        return new File(file.getParentFile(), "psfile_" + file.getName());
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length up front. The loop reads until the buffer
            // is full or the stream ends, and only the bytes actually read become the string.
            byte[] data = new byte[(int) file.length()];
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) off += n;
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any open or read error is reported as null, the same as for a missing file.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readString(File file) {
        return readFile(file);
    }

    public static boolean writeFile(String content, File file) {
        OutputStream out = null;
        try {
            // Parent directories are created first so a write into a new folder succeeds. A bare
            // relative name has no parent and skips this step.
            if (file.getParentFile() != null) createDir(file.getParentFile());
            // FileOutputStream truncates, so the content replaces the file rather than being
            // appended.
            out = new FileOutputStream(file);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            // A null file or null content throws inside the try and also ends here as false.
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeFile(String path, String content) {
        return writeFile(content, new File(path));
    }

    public static boolean writeString(String content, File file) {
        return writeFile(content, file);
    }

    public static boolean writeToFile(String content, File file) {
        return writeFile(content, file);
    }

    private static boolean copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Copies in 8 KB chunks until read signals the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Copies src into dir as name + suffix (a free name); the new file or null. */
    public static File copyFile(String src, String dir, String name, String suffix) {
        File source = new File(src);
        if (!source.isFile()) return null;
        createDir(new File(dir));
        // A null suffix adds nothing. The suffix is appended as given, so it must carry its dot:
        // name "img" with suffix ".jpg" gives "img.jpg", or "img(1).jpg" when that name is taken.
        File target = getAvailableFile(new File(dir, name + (suffix == null ? "" : suffix)));
        return copy(source, target) ? target : null;
    }

    public static File copyFileTo(String src, String dir, String name, String suffix) {
        return copyFile(src, dir, name, suffix);
    }

    /** Moves src into dir as name + suffix (rename, else copy and delete); the new file or null. */
    public static File moveFile(String src, String dir, String name, String suffix) {
        File source = new File(src);
        if (!source.isFile()) return null;
        createDir(new File(dir));
        File target = getAvailableFile(new File(dir, name + (suffix == null ? "" : suffix)));
        // A rename is tried first. Rename fails across file systems, and in that case the content
        // is copied and the source deleted.
        if (source.renameTo(target)) return target;
        if (copy(source, target)) {
            // The copy is returned whatever the result of this delete.
            source.delete();
            return target;
        }
        // Reached only when both rename and copy fail; the source itself is left unchanged.
        return null;
    }
}
