package com.video.cap.hunter.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.video.cap.hunter.OnParseStateListener;
import com.video.cap.hunter.entity.keep.Video;

/**
 * The "native" JavaScript interface of the browser page. The detection scripts call
 * onVideoDetected(json) / onError(message); results go to the callback on the main thread.
 */
public class NativeJsHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnJsNativeCallback callback;

    public void setCallback(OnJsNativeCallback callback) {
        this.callback = callback;
    }

    /** A url that runs the script in the page when loaded. */
    public static String buildScriptUrl(String script) {
        return "javascript:" + Uri.encode(script);
    }

    @JavascriptInterface
    public void onVideoDetected(String json) {
        Video video = null;
        String error = null;
        try {
            video = Video.fromJson(json);
        } catch (RuntimeException e) {
            error = e.getMessage();
        }
        boolean found = video != null && video.getVersions() != null && !video.getVersions().isEmpty();
        Video result = video;
        String message = found ? null : (error != null ? error : "no video on the page");
        main.post(() -> {
            OnJsNativeCallback cb = callback;
            if (cb != null) cb.onDetectorComplete(found, result, message);
        });
    }

    @JavascriptInterface
    public void onError(String message) {
        main.post(() -> {
            OnJsNativeCallback cb = callback;
            if (cb != null) cb.onDetectorComplete(false, null, message);
        });
    }

    /** The page's host: gets the script to inject and the detection results. */
    public interface OnJsNativeCallback extends OnParseStateListener {
        void onComplete(String url, String script);
    }
}
