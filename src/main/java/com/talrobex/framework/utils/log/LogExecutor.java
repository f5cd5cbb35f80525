/*
 * Holds one lazily created executor, which setExecutor can replace, and appends text to a file
 * path on it. The default single thread keeps the writes in submission order.
 */
package com.talrobex.framework.utils.log;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Appends log text to files on one background thread, in order. */
public final class LogExecutor {
    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    public static synchronized void setExecutor(ExecutorService service) {
        executor = service;
    }

    public static void write(final String path, final String text) {
        // A null path or null text is dropped silently.
        if (path == null || text == null) return;
        getExecutor().execute(() -> {
            // Opens in append mode; the file is opened and closed for each write, and any I/O
            // error is discarded.
            try (FileOutputStream out = new FileOutputStream(path, true)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
    }
}
