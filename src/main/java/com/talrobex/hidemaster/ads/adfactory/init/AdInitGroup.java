/*
 * Runs several ad SDK initializers together and notifies one listener after all of them report
 * completion. Builder.build starts every loader at once and gives each the group as its
 * InitCallback; completions are counted down on the main thread.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

import androidx.annotation.NonNull;

import com.talrobex.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AdInitGroup implements InitCallback {
    private List<AdInitLoader> loaders;
    private AllInitListener callback;

    /**
     * Starts at the loader count. With no loaders it begins at 0 and nothing calls onComplete, so
     * the listener is never notified.
     */
    private int pendingCount;

    public static class Builder {
        private List<AdInitLoader> loaders = new ArrayList<>();
        private AllInitListener listener;

        public Builder addLoader(AdInitLoader loader) {
            loaders.add(loader);
            return this;
        }

        public Builder setListener(AllInitListener listener) {
            this.listener = listener;
            return this;
        }

        public AdInitGroup build() {
            AdInitGroup group = new AdInitGroup(listener,loaders);
            group.startAll();
            return group;
        }
    }

    @Override
    public void onComplete() {
        // 所有加载器都完成后才通知监听者
        ThreadUtils.runOnMainThread(() -> {
            // Each decrement runs on the main thread, one at a time. With two loaders the count
            // goes 2, 1, 0 and notifies on the second completion; a loader that reports twice is
            // counted twice.
            pendingCount--;
            if (pendingCount == 0 && callback != null) {
                callback.onAllComplete();
            }
        });
    }

    public void startAll() {
        for (AdInitLoader loader : loaders) {
            loader.initialize(this);
        }
    }

    private AdInitGroup(AllInitListener callback, @NonNull List<AdInitLoader> loaders){
        this.callback = callback;
        this.loaders = loaders;
        this.pendingCount = loaders.size();
    }
}
