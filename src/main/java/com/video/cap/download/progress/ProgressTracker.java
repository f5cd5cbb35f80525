/*
 * Keeps the latest byte count for each key. Once start() runs, a daemon timer ticks every second
 * and reports each key's growth since the previous tick through the callback, on the timer thread.
 * update and remove feed the map. release cancels the timer and forgets every key, and a later
 * start() creates a new timer.
 */
package com.video.cap.download.progress;

import com.video.cap.common.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** Turns progress (bytes done per key) into speeds, reported once a second off the main thread. */
public class ProgressTracker<K> {
    private final Callback<List<Entry<K>>> callback;
    /**
     * Per key, slot [0] holds the latest done count and slot [1] the count at the last tick;
     * insertion order is the order of the report.
     */
    private final Map<K, long[]> bytes = new LinkedHashMap<>();
    private Timer timer;

    public ProgressTracker(Callback<List<Entry<K>>> callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (timer != null) return;
        timer = new Timer("progress-tracker", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 1000, 1000);
    }

    private void tick() {
        List<Entry<K>> list = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<K, long[]> e : bytes.entrySet()) {
                long[] v = e.getValue();
                // Clamped at zero, so a count that goes back reports 0 rather than a negative
                // speed; for example, 3000 at one tick then 5500 at the next reports 2500.
                list.add(new Entry<>(e.getKey(), Math.max(0, v[0] - v[1])));
                v[1] = v[0];
            }
        }
        // The callback runs outside the lock, and only when at least one key is tracked.
        if (!list.isEmpty()) callback.onResult(list);
    }

    public synchronized void update(K key, long done) {
        long[] v = bytes.get(key);
        // A new key starts with both slots equal, so its first tick reports only the bytes added
        // after this call, not the whole amount already done.
        if (v == null) bytes.put(key, new long[]{done, done});
        else v[0] = done;
    }

    public synchronized void remove(K key) {
        bytes.remove(key);
    }

    public synchronized void release() {
        if (timer != null) timer.cancel();
        timer = null;
        bytes.clear();
    }

    public static class Entry<K> {
        private final K key;
        private final long value;

        Entry(K key, long value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() { return key; }

        /** Bytes per second. */
        public long getValue() { return value; }
    }
}
