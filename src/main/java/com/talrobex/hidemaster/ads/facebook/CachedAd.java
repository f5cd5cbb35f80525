/*
 * Generic holder that stamps a value with its construction time and counts it as fresh for under
 * 55 minutes; shown starts false and subclasses define destroy.
 */
package com.talrobex.hidemaster.ads.facebook;

import java.util.concurrent.TimeUnit;

public abstract class CachedAd<T> {
    T value;
    boolean shown;
    protected long loadTime;

    public CachedAd(T value) {
        this.value = value;
        this.shown = false;
        loadTime = System.currentTimeMillis();
    }

    public T get() {
        return value;
    }

    public abstract void destroy();

    public boolean isFresh() {
        long duration = System.currentTimeMillis() - loadTime;
        return duration < TimeUnit.MINUTES.toMillis(55);
    }
}
