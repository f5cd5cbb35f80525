// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Base of the stand-in ads: each load answers onAdLoaded on the main thread. */
public class Ad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        MAIN.post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    AdListener listener() {
        return listener;
    }

    public void destroy() {
        listener = null;
    }

    public static class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
