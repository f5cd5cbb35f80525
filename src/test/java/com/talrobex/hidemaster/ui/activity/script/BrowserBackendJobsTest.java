/*
 * Runs the config pull against a local BackendServer and a small JDK HttpServer that serves one
 * rule script, then checks what the browser's script manager does with the result. setUp fills the
 * backend's answers for three modules: a keyword-to-site list, a match list and two video rules.
 * One rule points at the served script, the other at a path the server has no handler for. The
 * test waits for the rule and search tables, has the script manager download the ruled host's
 * script, and compares what handleUrl injects for a ruled host, a host whose download failed and a
 * host with no rule. tearDown stops both servers.
 */
package com.talrobex.hidemaster.ui.activity.script;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.talrobex.hidemaster.ui.activity.videorule.RuleFacade;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.video.cap.hunter.HostAnalyzer;
import com.video.cap.hunter.entity.keep.Video;
import com.video.cap.hunter.web.NativeJsHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import app.db.DatabaseManager;
import app.net.backend.BackendServer;

/** The config pull stores the search key/site lists and the video rules; a page of a ruled host gets its script downloaded and injected. */
@RunWith(RobolectricTestRunner.class)
public class BrowserBackendJobsTest {
    private BackendServer backend;
    private HttpServer scripts;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the rule URLs read it back from getAddress().
        scripts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /rule.js has a context, so a request for /missing.js gets the server's built-in
        // 404.
        scripts.createContext("/rule.js", exchange -> {
            byte[] body = "native.onVideoDetected('{}')".getBytes();
            // The length is the byte count of the body, so the response is sent with a fixed
            // length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        scripts.start();
        backend = BackendServer.start();
        // org.json's parser accepts this lenient form with unquoted keys and single quotes.
        backend.config.put("getKeywordUrlList", new JSONObject("{code:0,data:[{keys:['cats'],urls:['https://cats.example']}]}"));
        backend.config.put("getMatchUrlList", new JSONObject("{code:0,data:{urls:['https://dogs.example']}}"));
        // The two rules share the rules text and app type and differ only in domain, md5 and
        // script URL.
        backend.config.put("getVideoRuleConfig", new JSONObject().put("errno", 0).put("data", new JSONObject().put("configs", new JSONArray()
                .put(new JSONObject().put("domain", "videos.example").put("md5", "abc").put("rules", "r").put("web_app_type", 1)
                        .put("url", "http://127.0.0.1:" + scripts.getAddress().getPort() + "/rule.js"))
                .put(new JSONObject().put("domain", "broken.example").put("md5", "def").put("rules", "r").put("web_app_type", 1)
                        .put("url", "http://127.0.0.1:" + scripts.getAddress().getPort() + "/missing.js")))));
    }

    @After
    public void tearDown() {
        backend.stop();
        scripts.stop(0);
    }

    @Test
    public void searchListsAndRuleScriptsFromBackend() throws Exception {
        // Clears the stored time of the last request before pulling.
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        await(() -> RuleFacade.findRule("videos.example") != null);
        await(() -> DatabaseManager.getInstance().getDaoSession().getSearchWebSitesDao().count() > 0);
        assertEquals("cats", DatabaseManager.getInstance().getDaoSession().getSearchWebKeysDao().loadAll().get(0).getKey());

        String[] script = new String[1];
        // checkScript reports the local path of the downloaded script to the callback; the
        // one-slot array carries it out, since a lambda can only capture effectively final locals.
        HostAnalyzer.getInstance().getScriptManager().checkScript("https://videos.example/watch/1", path -> script[0] = path);
        await(() -> script[0] != null);
        assertEquals("native.onVideoDetected('{}')", new String(Files.readAllBytes(new File(script[0]).toPath())));
        // Once the download is stored, RuleFacade.getRules for the domain returns that same script
        // path.
        await(() -> script[0].equals(RuleFacade.getRules("videos.example")));
        // The page of that host then gets its rule script injected.
        assertEquals("native.onVideoDetected('{}')", inject("https://videos.example/watch/1"));

        // A ruled host whose script can't be fetched (404) gets the generic script, as a host without a rule.
        String[] none = new String[1];
        // The callback still fires for the failed download; the test waits only for a non-null
        // value, whatever it is.
        HostAnalyzer.getInstance().getScriptManager().checkScript("https://broken.example/watch/1", path -> none[0] = path);
        await(() -> none[0] != null);
        assertEquals(inject("https://plain.example/"), inject("https://broken.example/watch/1"));
    }

    /**
     * Calls handleUrl and returns the text passed to onComplete, waiting with await; the two
     * detector callbacks are ignored.
     */
    private static String inject(String url) throws Exception {
        String[] injected = new String[1];
        HostAnalyzer.getInstance().getScriptManager().handleUrl(url, new NativeJsHandler.OnJsNativeCallback() {
            @Override
            public void onComplete(String url, String text) {
                injected[0] = text;
            }

            @Override
            public void onDetectorStart() {
            }

            @Override
            public void onDetectorComplete(boolean success, Video video, String errorMessage) {
            }
        });
        await(() -> injected[0] != null);
        return injected[0];
    }
}
