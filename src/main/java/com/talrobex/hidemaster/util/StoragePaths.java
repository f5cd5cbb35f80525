package com.talrobex.hidemaster.util;

import android.os.Environment;

import java.io.File;

/** The app's own folder on shared storage ("<storage>/privacy/"). */
public final class StoragePaths {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "privacy" + File.separator;
}
