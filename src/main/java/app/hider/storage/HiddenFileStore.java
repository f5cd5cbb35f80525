/*
 * Keeps hidden files under a fixed dot-prefixed folder on the storage root, which holds a camera
 * subfolder and a recycle subfolder that are both created when the class loads. Deleting a file
 * records the deletion time in shared preferences, keyed by its path. Listing returns the root's
 * entries minus those two subfolders.
 */
package app.hider.storage;

import android.text.TextUtils;

import com.talrobex.framework.utils.FileUtils;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.util.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责隐藏文件的存储操作
 */
public class HiddenFileStore {

    /**
     * Each path ends with a separator. The camera and recycle paths are built from this one at
     * class load, so reassigning it later does not move them.
     */
    public static String rootPath = StorageUtils.getRootPath() + File.separator + ".hide_master_dont_delete_me" + File.separator;

    public static String cameraDirName = "Camera";

    public static String recycleDirName = "recycle";

    public static String cameraPath = rootPath + cameraDirName + File.separator;

    public static String recyclePath = rootPath + recycleDirName + File.separator;

    static {
        FileUtils.createDir(new File(cameraPath));
        FileUtils.createDir(new File(recyclePath));
    }

    /**
     * Null or empty input gives an empty string; otherwise the last path segment, e.g.
     * "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        return new File(filePath).getName();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean deleted = FileUtils.delete(path);
        if (deleted) {
            // The timestamp is written only when the delete succeeds.
            SharedPrefHelper.setLong(path, System.currentTimeMillis());
        }
        return deleted;
    }

    /**
     * 列出根目录下除 Camera 和 recycle 之外的文件，没有文件时返回 null
     */
    public static List<File> listFiles() {
        File[] file = new File(rootPath).listFiles();
        List<File> hiddenFileList = new ArrayList<File>();
        // A missing or unreadable root and an empty folder both give null rather than an empty
        // list, so callers must check for null.
        if (file == null || file.length == 0) {
            return null;
        }
        for (int i = 0; i < file.length; i++) {
            // Entries are matched by name only, so anything named Camera or recycle is skipped,
            // whether it is a file or a folder.
            if (file[i] != null && !cameraDirName.equals(file[i].getName()) && !recycleDirName.equals(file[i].getName())) {
                hiddenFileList.add(file[i]);
            }
        }
        return hiddenFileList;
    }
}
