package com.talrobex.hidemaster.work.download.file;

import com.talrobex.framework.utils.AppContext;

import java.io.File;

/** Where a file downloaded from a URL is kept: the app's download folder, under the URL's file name. */
public class DownloadFiles {
    public static String getLocalPath(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        File dir = new File(AppContext.getContext().getFilesDir(), "downloads");
        return new File(dir, name).getPath();
    }
}
