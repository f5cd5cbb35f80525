package com.talrobex.hidemaster.util.storage;

import android.content.Context;

import java.io.File;

public class DirectoryHelper {
    /** Creates the folder and its missing parents; true when it exists afterwards. */
    public static boolean mkdirs(Context context, String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
