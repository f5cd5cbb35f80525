/*
 * Finds videos in web pages using one app-wide instance that must get a Config through init. Until
 * then, no host has a rule, so every page gets the built-in script. Analyzer and ScriptManager
 * queue their work on one background thread and post results to the main thread. Both look up the
 * host's rule through findRecord, which caches hits by host. checkScript downloads a rule's script
 * file and records its path on the cached Script, and handleUrl later reads that file, falling
 * back to the built-in detector when it has no text.
 */
package com.video.cap.hunter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.video.cap.common.Callback;
import com.video.cap.common.util.HostAnalyzerHook;
import com.video.cap.hunter.entity.MatchPage;
import com.video.cap.hunter.entity.Script;
import com.video.cap.hunter.web.NativeJsHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds videos in web pages. Each loaded page is analyzed (its host's site rule, if any); then a
 * detection script is injected into the page (the site rule's script, or the built-in one that
 * reads video/source elements, og:video and media links of the page) and reports through the
 * "native" JavaScript interface.
 */
public class HostAnalyzer {
    private static final HostAnalyzer INSTANCE = new HostAnalyzer();
    /** Built-in detector: collects media urls of the page and reports them to native.onVideoDetected. */
    static final String GENERIC_SCRIPT = "(function(){try{"
            + "var seen={},vs=[];function add(u,t){try{u=new URL(u,location.href).href}catch(e){return}"
            + "if(!/^https?:/.test(u)||seen[u])return;seen[u]=1;vs.push({url:u,title:t||''})}"
            + "var els=document.querySelectorAll('video,audio');for(var i=0;i<els.length;i++){var v=els[i];"
            + "if(v.currentSrc||v.src)add(v.currentSrc||v.src,v.videoHeight?v.videoHeight+'p':'');"
            + "var ss=v.querySelectorAll('source');for(var j=0;j<ss.length;j++)add(ss[j].src,ss[j].getAttribute('label')||ss[j].getAttribute('res')||ss[j].getAttribute('size')||'')}"
            + "var og=document.querySelector('meta[property=\"og:video\"],meta[property=\"og:video:url\"]');if(og)add(og.content,'');"
            + "var re=/https?:\\\\?\\/\\\\?\\/[^\"'\\s<>]+?\\.(mp4|m3u8|webm|m4v|mov)(\\?[^\"'\\s<>]*)?/gi,h=document.documentElement.innerHTML,m;"
            + "while((m=re.exec(h))&&vs.length<20)add(m[0].replace(/\\\\\\//g,'/').replace(/&amp;/g,'&'),m[1].toUpperCase());"
            + "var f=document.querySelector('video'),img=document.querySelector('meta[property=\"og:image\"]');"
            + "native.onVideoDetected(JSON.stringify({title:document.title,coverUrl:(f&&f.poster)||(img&&img.content)||'',"
            + "duration:f&&isFinite(f.duration)?Math.round(f.duration):0,versions:vs,"
            + "headers:{'Referer':location.href,'User-Agent':navigator.userAgent}}))"
            + "}catch(e){native.onError(''+e)}})()";
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so lookups, file reads and download starts run one at a time in the order
     * they were queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Analyzer analyzer = new Analyzer();
    private final ScriptManager scriptManager = new ScriptManager();
    private Config config;
    /**
     * Concurrent map, because it is filled on the worker thread and exposed through getRuleCache.
     */
    private final java.util.Map<String, Script> ruleCache = new java.util.concurrent.ConcurrentHashMap<>();

    public static HostAnalyzer getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public Analyzer getAnalyzer() {
        return analyzer;
    }

    public ScriptManager getScriptManager() {
        return scriptManager;
    }

    /** Site rules found per host; cleared when new rules arrive. */
    public java.util.Map<String, Script> getRuleCache() {
        return ruleCache;
    }

    /**
     * Returns null for a null url, a url without a host, or a missing config or finder. Only found
     * rules are cached, so a host without a rule is asked of the finder again each time.
     */
    private Script findRecord(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || config == null || config.hostRecordFinder == null) return null;
        Script script = ruleCache.get(host);
        if (script == null && (script = config.hostRecordFinder.findHostRecord(host)) != null) ruleCache.put(host, script);
        return script;
    }

    public class Analyzer {
        /** Tells (on the main thread) whether the page can hold videos and whether a site rule exists. */
        public void analyze(String url, MatchCallback callback) {
            worker.execute(() -> {
                MatchPage page = new MatchPage();
                page.host = url == null ? null : Uri.parse(url).getHost();
                page.valid = url != null && (url.startsWith("http://") || url.startsWith("https://"));
                // The rule lookup only runs for valid pages.
                page.matched = page.valid && findRecord(url) != null;
                if (HostAnalyzerHook.isEnabled()) android.util.Log.d("HostAnalyzer", url + " -> " + page);
                // The result goes to the callback on the main thread.
                main.post(() -> callback.onComplete(page));
            });
        }
    }

    public class ScriptManager {
        /** Makes the page's script ready (downloads a site rule's script file when needed); the callback gets its path. */
        public void checkScript(String url, Callback<String> callback) {
            worker.execute(() -> {
                Script script = findRecord(url);
                // There is nothing to download when there is no rule, the rule has no script url,
                // no download call is set, or the saved file already exists.
                if (script == null || TextUtils.isEmpty(script.path) || config.scriptDownloadCall == null
                        || (script.folder != null && new File(script.folder).exists())) {
                    // If the rule has a folder, it is passed on even when the file is gone and no
                    // download call exists; otherwise an empty path means the generic script.
                    String path = script != null && script.folder != null ? script.folder : "";
                    main.post(() -> callback.onResult(path));
                    return;
                }
                // Without thumbPath, the file is named after the hex hash code of the script url,
                // so the same url always maps to the same cache file.
                String name = TextUtils.isEmpty(script.thumbPath) ? Integer.toHexString(script.path.hashCode()) : script.thumbPath;
                File save = new File(config.cacheDir, name + ".js");
                // The download call may answer on any thread, so both outcomes are posted to the
                // main thread. The path it reports is ignored in favour of save.
                config.scriptDownloadCall.startDownload(script, save.getAbsolutePath(), (path, ok) -> {
                    if (!ok) { // no site script: the page gets the generic one, as a host without a rule
                        main.post(() -> callback.onResult(""));
                        return;
                    }
                    // This Script is the same object held in ruleCache, so handleUrl reads the new
                    // file on later calls.
                    script.folder = save.getAbsolutePath(); // the cached record gets its file, as the stored rule does
                    main.post(() -> callback.onResult(save.getAbsolutePath()));
                });
            });
        }

        /** Reads the page's detection script and hands it to the host (a NativeJsHandler.OnJsNativeCallback) to inject. */
        public void handleUrl(String url, Object host) {
            // Hosts that do not implement the callback are ignored without notice.
            if (!(host instanceof NativeJsHandler.OnJsNativeCallback)) return;
            NativeJsHandler.OnJsNativeCallback target = (NativeJsHandler.OnJsNativeCallback) host;
            // Called on the caller's thread before the work is queued, so the host hears the start
            // first.
            target.onDetectorStart();
            worker.execute(() -> {
                Script script = findRecord(url);
                String text = script != null && script.folder != null ? read(new File(script.folder)) : null;
                // An unreadable, missing or empty file falls back to the built-in detector.
                String result = TextUtils.isEmpty(text) ? GENERIC_SCRIPT : text;
                main.post(() -> target.onComplete(url, result));
            });
        }

        /**
         * Reads the whole file as UTF-8, giving null when it is not a regular file or a read
         * fails.
         */
        private String read(File file) {
            if (!file.isFile()) return null;
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * The fields are package-private, so outside this package they are set only through the
     * Builder, and each build() returns the same instance.
     */
    public static class Config {
        HostRecordFinder hostRecordFinder;
        ScriptDownloadCall scriptDownloadCall;
        Context context;
        String cacheDir;

        public static class Builder {
            private final Config config = new Config();

            public Builder setHostRecordFinder(HostRecordFinder finder) {
                config.hostRecordFinder = finder;
                return this;
            }

            public Builder setScriptDownloadCall(ScriptDownloadCall call) {
                config.scriptDownloadCall = call;
                return this;
            }

            public Builder setContext(Context context) {
                // The application context is stored rather than the one passed in, so an Activity
                // is not held.
                config.context = context.getApplicationContext();
                return this;
            }

            public Builder setCacheDir(String cacheDir) {
                config.cacheDir = cacheDir;
                // The cache directory is created at once, so downloads can write into it.
                new File(cacheDir).mkdirs();
                return this;
            }

            public Config build() {
                return config;
            }
        }
    }
}
