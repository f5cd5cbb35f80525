/*
 * Asks a server for a video's total size without downloading it. retrieve sends a one-byte range
 * GET through OkHttp, works out the size on OkHttp's callback thread and posts the outcome to the
 * main looper. The shared instance holds only that main-thread Handler.
 */
package app.video.info.retriever;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Finds the size of a video url: a one-byte range request, read from Content-Range (or Content-Length). */
public class VideoInfoRetriever {
    private static final VideoInfoRetriever INSTANCE = new VideoInfoRetriever();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static VideoInfoRetriever getInstance() {
        return INSTANCE;
    }

    /** The callback runs on the main thread; cancel the returned call to drop it. */
    public Call retrieve(OkHttpClient client, String url, Map<String, String> headers, Callback<Long> callback) {
        Request.Builder builder = new Request.Builder().url(url).header("Range", "bytes=0-0");
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value, so a caller's Range entry overrides the
                // one-byte range; entries with a null key or value are skipped.
                if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> {
                    // Checked on the main thread, so a call cancelled before this runs reports
                    // nothing.
                    if (!c.isCanceled()) callback.onError(url, e);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                long size = -1;
                try (Response r = response) {
                    String range = r.header("Content-Range");
                    // For example Content-Range "bytes 0-0/52428800" yields 52428800; a "*" total
                    // fails parsing and leaves size at -1.
                    if (r.code() == 206 && range != null && range.lastIndexOf('/') >= 0) {
                        size = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
                    } else if (r.isSuccessful() && r.body() != null) {
                        size = r.body().contentLength();
                    }
                } catch (NumberFormatException ignore) {
                }
                long result = size;
                main.post(() -> {
                    if (c.isCanceled()) return;
                    // Zero or negative, from either branch or from a parse failure, goes to
                    // onError.
                    if (result > 0) callback.onSuccess(url, result);
                    else callback.onError(url, new IOException("no size for " + url));
                });
            }
        });
        return call;
    }

    public abstract static class Callback<T> {
        protected abstract void onSuccess(String url, T value);

        protected abstract void onError(String url, Exception e);
    }
}
