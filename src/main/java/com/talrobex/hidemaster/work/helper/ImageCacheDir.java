/*
 * Resolves, creates and caches one image cache folder and builds file paths inside it. The folder
 * is chosen on first use and kept for the process: external storage when logging is on and that
 * storage reports free space, otherwise the app's internal files folder.
 */
package com.talrobex.hidemaster.work.helper;

import android.text.TextUtils;

import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.HashUtils;
import com.talrobex.framework.utils.debug.LogSwitch;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.util.StoragePaths;
import com.talrobex.hidemaster.util.storage.StorageUtils;

import java.io.File;

/**
 * 描述:图片缓存的目录
 */
public class ImageCacheDir {
    private static String cachedDir;

    private static String createImageDir() {
        String dir;
        //日志开启且有外存的情况使用外部目录
        if (LogSwitch.isEnabled() && StorageUtils.getFreeSpace(StoragePaths.ROOT_DIR) > 0) {
            dir = StoragePaths.ROOT_DIR + "image";
        } else {
            File inFile = new File(PrivacySpaceApplication.getInstance().getFilesDir(), "image");
            dir = inFile.getAbsolutePath();
        }

        //删除可能出现的同名文件
        File imageDir = new File(dir);
        // A plain file with the folder's name would stop makeDirs, so it is deleted first.
        if (imageDir.isFile()) {
            FileUtils.deleteFile(imageDir);
        }


        FileUtils.makeDirs(dir);
        return dir;
    }

    public static String getCachedFile(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return "";
        if (cachedDir == null) {
            cachedDir = createImageDir();
        }
        return new File(cachedDir, fileName).getAbsolutePath();
    }

    public static String getImageDir() {
        if (cachedDir == null) {
            cachedDir = createImageDir();
        }
        return cachedDir;
    }

    public static String getImagePath(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        // The file name is HashUtils.hash of the url rather than the url itself; an empty url
        // gives "".
        String name = HashUtils.hash(url);
        if (cachedDir == null) {
            cachedDir = createImageDir();
        }
        return new File(cachedDir, name).getAbsolutePath();
    }
}
