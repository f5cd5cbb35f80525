package com.talrobex.hidemaster.work.download.task;

import com.talrobex.hidemaster.work.download.core.FileDownloader;

/** One file to fetch: url into savePath, results to the callback. */
public class DownloadTask {
    public final String id;
    public final String url;
    public final String savePath;
    public final FileDownloader.DownloadCallback callback;

    public DownloadTask(String id, String url, String savePath, FileDownloader.DownloadCallback callback) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
    }
}
