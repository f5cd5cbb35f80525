/*
 * Downloads a task's URL on a two-thread pool. The body is streamed into a sibling file with a
 * .part suffix, which is renamed onto savePath only after the whole body has been written. The
 * task's callback gets onStart first, then percentage progress, and finally either
 * onFileDownloaded with the absolute path and true, or onDownloadError. Every callback runs on the
 * pool thread.
 */
package com.talrobex.hidemaster.work.download.core;

import com.talrobex.hidemaster.work.download.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP download of small files (rule scripts) to a path; callbacks run on the download thread. */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two downloads run at once; further tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public interface DownloadCallback {
        void onStart();

        void onFileDownloaded(String filePath, boolean success);

        void onProgress(String progress);

        void onDownloadError();
    }

    public void download(DownloadTask task) {
        executor.execute(() -> {
            task.callback.onStart();
            File target = new File(task.savePath);
            // Writing to a separate part file keeps a half-written download from appearing at
            // savePath.
            File part = new File(task.savePath + ".part");
            try (Response response = client.newCall(new Request.Builder().url(task.url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Progress is reported only when the server gives a length. For example,
                        // 4096 of 16384 bytes gives "25%". An unknown length of -1 gives no
                        // progress calls at all.
                        if (total > 0) task.callback.onProgress(done * 100 / total + "%");
                    }
                }
                // Any earlier file at the target is removed so that the rename puts the new
                // download in its place.
                target.delete();
                if (!part.renameTo(target)) throw new IOException("rename failed " + target);
                task.callback.onFileDownloaded(target.getAbsolutePath(), true);
            } catch (IOException | RuntimeException e) {
                // Any I/O or runtime failure, including a non-successful HTTP status, discards the
                // partial file and reports onDownloadError. In this method onFileDownloaded is
                // never called with false.
                part.delete();
                task.callback.onDownloadError();
            }
        });
    }
}
