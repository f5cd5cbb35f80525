/*
 * Runs DownloadManager against a local HttpServer that serves a seeded random byte array and
 * honours Range requests. TestService supplies the config, which puts files under the cache dir as
 * the task name plus ".mp4". The first test prewrites the first 50,000 bytes at that path, polls
 * the task's history for the final state, and compares the whole file byte for byte. The second
 * test uses a server that holds its response for three seconds, so the cancelled task cannot
 * finish before its state is checked.
 */
package com.video.cap.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.video.cap.download.contentprovider.DownloadHistory;
import com.video.cap.download.data.DownloadConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/** The engine downloads a video a page offered, resuming from the bytes already on disk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    private HttpServer server;
    private final byte[] video = new byte[200_000];

    /**
     * Robolectric does not run services by itself, so each test registers this class with
     * manager.start and then creates it through Robolectric.buildService.
     */
    public static class TestService extends VideoFileDownloadService {
        @Override
        public void onTaskCountChanged(int number) {
        }

        @Override
        public void onTaskChanged(String taskId) {
        }

        @Override
        public DownloadConfig createConfig() {
            DownloadConfig config = new DownloadConfig();
            config.maxTaskCount = 1;
            config.saveDir = new File(getCacheDir(), "videos").getAbsolutePath();
            // A task named "clip" is saved as videos/clip.mp4, which is the path the first test
            // prewrites.
            config.fileNameGenerator = task -> task.name + ".mp4";
            return config;
        }
    }

    @After
    public void tearDown() {
        // The server stays null if a test fails before creating it.
        if (server != null) server.stop(0);
    }

    @Test
    public void downloadsAndResumes() throws Exception {
        // Seed 7 makes the content the same on every run.
        new Random(7).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The regex keeps the first number of the header, so "bytes=50000-" gives from =
            // 50000. The reply is then 206 with "bytes 50000-199999/200000" and 150,000 bytes.
            // Without a Range header, from is 0 and the full 200,000 bytes go out with 200.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            if (from > 0) exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (video.length - 1) + "/" + video.length);
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, video.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video, from, video.length - from);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance();
        manager.start(TestService.class);
        Robolectric.buildService(TestService.class).create();

        // A partial file from an earlier, paused run: the engine asks only for the rest.
        File part = new File(app.getCacheDir(), "videos/clip.mp4");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), java.util.Arrays.copyOf(video, 50_000));

        manager.addTask(app, true, url, "{\"Referer\":\"http://page\"}", "http://page", "", "0:10", "clip", () -> null, "720p");
        assertTrue(manager.isTaskExists(app, url));
        DownloadHistory history = manager.getHistories(app).get(0);
        // The poll waits up to 200 × 50 ms, or 10 s, for the state the next line asserts.
        for (int i = 0; i < 200 && history.getState() != 0; i++) Thread.sleep(50);

        assertEquals(0, history.getState());
        // The comparison passes only if the resumed part was appended after the 50,000 bytes
        // already on disk.
        assertArrayEquals(video, Files.readAllBytes(new File(history.getFilePath()).toPath()));
        assertEquals(video.length, history.getContent().getTotalLength());
        assertEquals(0, manager.getTaskCount(app));
        List<DownloadHistory> saved = manager.getHistories(app);
        assertEquals(1, saved.size());
    }

    @Test
    public void cancelledTaskStaysStopped() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        // The default executor handles exchanges on one thread, so the three-second sleep would
        // stall every other request; a cached pool runs each exchange on its own thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.mp4";
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance();
        manager.start(TestService.class);
        Robolectric.buildService(TestService.class).create();

        manager.addTask(app, true, url, null, "http://page", "", "0:10", "slow", () -> null, "720p");
        DownloadHistory history = manager.getHistories(app).get(0);
        manager.cancelTask(history.getFilePath(), url);
        // schedule runs right after cancelTask, so the asserted state shows the cancelled task was
        // not started again.
        manager.schedule(app);

        assertEquals(3, history.getState());
        assertFalse(manager.canOpen(history));
        manager.delete(app, history.getId());
    }
}
