/*
 * Declares only a callback: start, text progress, finish, and the ready file path, flagged when it
 * was served from cache.
 */
package com.talrobex.hidemaster.work.net.download;

/** Download of a file. */
public interface FileDownloader {
    interface DownloadCallback {
        void onStart();

        void onProgress(String progress);

        void onFinished();

        void onFileReady(String path, boolean fromCache);
    }
}
