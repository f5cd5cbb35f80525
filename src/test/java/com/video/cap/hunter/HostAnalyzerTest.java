/*
 * Checks the video detection path. HostAnalyzer's analyzer turns a URL into a MatchPage. Its
 * script manager hands back the detection script through NativeJsHandler's OnJsNativeCallback. A
 * JSON report passed to onVideoDetected must reach onDetectorComplete as a Video with versions,
 * duration and headers. Callbacks arrive off the test's flow, so each result lands in a field and
 * waitMain pumps the main looper until it appears.
 */
package com.video.cap.hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.video.cap.hunter.entity.MatchPage;
import com.video.cap.hunter.entity.keep.Video;
import com.video.cap.hunter.web.NativeJsHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A loaded page is analyzed, gets the detection script, and the script's report becomes a Video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostAnalyzerTest {
    /**
     * These are fields rather than locals because the lambda and anonymous callbacks below assign
     * them.
     */
    private MatchPage page;
    private String injected;
    private Video found;

    /**
     * Each round sleeps 20 ms so background work can progress, then runs what it posted to the
     * main looper; the loop stops after 100 rounds, about 2 s.
     */
    private void waitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void detectsVideosOfAPage() throws Exception {
        String url = "https://videos.example.com/watch/1";
        HostAnalyzer.getInstance().getAnalyzer().analyze(url, p -> page = p);
        waitMain(() -> page != null);
        assertTrue(page.valid);
        assertEquals("videos.example.com", page.host);

        NativeJsHandler handler = new NativeJsHandler();
        NativeJsHandler.OnJsNativeCallback host = new NativeJsHandler.OnJsNativeCallback() {
            @Override
            public void onComplete(String u, String script) {
                injected = script;
            }

            @Override
            public void onDetectorStart() {
            }

            @Override
            public void onDetectorComplete(boolean success, Video video, String errorMessage) {
                if (success) found = video;
            }
        };
        handler.setCallback(host);
        HostAnalyzer.getInstance().getScriptManager().handleUrl(url, host);
        waitMain(() -> injected != null);
        // The script must call native.onVideoDetected, the bridge name whose Java side is
        // NativeJsHandler.onVideoDetected.
        assertTrue(injected.contains("native.onVideoDetected"));
        assertTrue(NativeJsHandler.buildScriptUrl(injected).startsWith("javascript:"));

        // What the script reports for a page with one video in two sizes.
        handler.onVideoDetected("{\"title\":\"Clip\",\"duration\":75,\"versions\":[{\"url\":\"https://cdn/a.mp4\",\"title\":\"720p\"},"
                + "{\"url\":\"https://cdn/b.mp4\",\"title\":\"360p\"}],\"headers\":{\"Referer\":\"" + url + "\"}}");
        // The versions must keep the report's order, so index 0 is the 720p URL.
        waitMain(() -> found != null);
        assertNotNull(found);
        assertEquals(2, found.getVersions().size());
        assertEquals("https://cdn/a.mp4", found.getVersions().get(0).getUrl());
        assertEquals(75, found.getDuration());
        assertEquals(url, found.getHeaders().get("Referer"));
    }
}
