package lib.logging.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Rolling file log: makes the log folder and keeps only the newest maxFileCount files in it.
 */
public class LogManager {
    public static void init(LogConfig logConfig) {
        File dir = new File(logConfig.logDir);
        dir.mkdirs();
        File[] files = dir.listFiles(File::isFile);
        if (files == null || files.length <= logConfig.maxFileCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (int i = logConfig.maxFileCount; i < files.length; i++) {
            files[i].delete();
        }
    }
}
