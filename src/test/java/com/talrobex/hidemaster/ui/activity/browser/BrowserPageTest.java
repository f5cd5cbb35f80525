/*
 * Robolectric tests for the in-app browser reached from the main screen. setUp starts a JDK
 * HttpServer on a free loopback port that answers any .mp4 path with 50 000 zero bytes and every
 * other path with a small page holding one video, so every page the tests load is served by the
 * test itself. The first test goes from the browser home to the page fragment and submits a
 * keyword; the second loads a page, plays the WebView client callbacks and the injected script's
 * video report by hand, then confirms the download chooser and polls until DownloadManager holds
 * the task.
 */
package com.talrobex.hidemaster.ui.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.ui.activity.browser.dialog.VideoFoundContentDialog;
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserMainFragment;
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserOperationFragment;
import com.video.cap.download.DownloadManager;
import com.video.cap.hunter.web.NativeJsHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.db.DatabaseManager;

/** From the main screen: browser home, the page with its address bar, a found video downloaded from the chooser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {
    private HttpServer server;
    private String base;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back into base below; backlog 0 takes
        // the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any path ending in .mp4 gets the video body, so the /v.mp4 named in the page
            // resolves here.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".mp4") ? new byte[50_000]
                    : "<html><title>Clips</title><video src=\"/v.mp4\"></video></html>".getBytes();
            // For HEAD the length -1 means no body follows; otherwise the exact body length is
            // declared.
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!"HEAD".equals(exchange.getRequestMethod())) out.write(body);
            }
        });
        server.start();
        // Base URL with the chosen port; tests append paths to it.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ShadowEnvironment.addExternalDir("sdcard");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // its subscribers leave the process-wide event centre
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        BrowserCache.getInstance().clearContainerView(); // the page's views are kept per process
        BrowserCache.getInstance().clearAll();
    }

    private static void idle(long ms) {
        // Advances the fake clock by ms, then runs anything still queued without moving the clock
        // further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms fake time and 20 ms real sleep, about 4 s real, for work done
        // on other threads; the final assert makes a timeout fail here.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Whichever fragment the main screen currently shows in its fragment container.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    private WebView webView() {
        ViewGroup container = shown().getView().findViewById(R.id.web_view_container);
        // Nesting used by the page fragment: container, then a frame, then the WebView.
        return (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeThenKeywordLoadsSearchAndKeepsHistory() throws Exception {
        main.findViewById(R.id.funcBrowser).performClick();
        idle(500);
        assertTrue(shown() instanceof BrowserMainFragment);
        // The browser home has exactly two tabs.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        main.findViewById(R.id.search_box).performClick();
        idle(500);
        assertTrue(shown() instanceof BrowserOperationFragment);

        EditText address = main.findViewById(R.id.editTextView);
        address.setText("funny cats");
        // Only the key-down of Enter is sent; the address bar is expected to submit on it.
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(300);
        // A keyword is turned into a search URL that contains it; the URL doubles as the failure
        // message.
        assertTrue(shadowOf(webView()).getLastLoadedUrl(), shadowOf(webView()).getLastLoadedUrl().contains("funny"));
        // The history row is written off the main thread, so the test polls until exactly one
        // entry exists.
        await(() -> DatabaseManager.getInstance().getDaoSession().getSearchHistoryDao().loadAll().size() == 1);
    }

    @Test
    public void pageVideoFoundThenChooserAddsDownload() throws Exception {
        // Posting this event with a URL opens the page fragment directly, without the home screen.
        com.talrobex.hidemaster.work.helper.event.EventCenter.getInstance().post("replace_browser_operation_fragment", base + "/watch");
        idle(500);
        BrowserOperationFragment page = (BrowserOperationFragment) shown();
        WebView web = webView();
        String url = base + "/watch";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // What the WebView reports while it loads the page.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The fragment takes its current URL from these callbacks; wait for it before going on.
        await(() -> url.equals(page.getCurrentUrl()));
        // The injected script shows up as a javascript: URL loaded into the WebView.
        await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // The injected script reports the page's video to the "native" interface.
        ((NativeJsHandler) shadowOf(web).getJavascriptInterface("native")).onVideoDetected(
                "{\"title\":\"Clip\",\"duration\":75,\"versions\":[{\"url\":\"" + base + "/v.mp4\",\"title\":\"720p\"}],\"headers\":{}}");
        // Lets the detection result reach the screen before the download tips control is clicked.
        idle(100);
        // Registers stats for the parent of the video cache directory, so a free-space check on
        // that path sees room for the 50 000-byte file.
        ShadowStatFs.registerStats(HidePathManager.INSTANCE.getVideoCacheDir().getParent(), 1_000_000, 500_000, 500_000); // free space
        main.findViewById(R.id.downloadTips).performClick();
        idle(100);
        // The chooser is a child fragment of the page, found by its tag.
        VideoFoundContentDialog chooser = (VideoFoundContentDialog) page.getChildFragmentManager().findFragmentByTag("VideoFoundContentDialog");
        // Polls until confirm is enabled before clicking it.
        await(() -> chooser.getDialog().findViewById(R.id.confirm).isEnabled());
        chooser.getDialog().findViewById(R.id.confirm).performClick();
        // Success is a download task existing for the video URL, checked through DownloadManager.
        await(() -> DownloadManager.getInstance().isTaskExists(main, base + "/v.mp4"));
    }
}
