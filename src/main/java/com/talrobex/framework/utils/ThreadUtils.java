/*
 * Runs Runnables on a cached background pool, on a single serial worker thread, or through the
 * main looper's Handler, and offers many aliases for each. Pool tasks are wrapped in a FutureTask
 * and tracked in TASKS, keyed by the Runnable, so remove and cancel can find and interrupt them
 * later. Serial tasks are not tracked. Tasks on the main thread can only be cleared from the
 * Handler queue, through removeCallbacks or cancel.
 */
package com.talrobex.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** A background pool, a serial worker and the main-thread handler. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    /**
     * Keyed by the caller's Runnable, so submitting the same Runnable twice keeps only the newer
     * Future.
     */
    private static final Map<Runnable, Future<?>> TASKS = new ConcurrentHashMap<>();

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(final Runnable task) {
        FutureTask<Void> future = new FutureTask<Void>(task, null) {
            @Override
            protected void done() {
                // The two-argument remove deletes the entry only while it maps to this future, so
                // an older run that finishes cannot drop the entry of a newer submission.
                TASKS.remove(task, this);
            }
        };
        // The put happens before execute, so the done hook of a task that finishes quickly still
        // finds its entry to remove.
        TASKS.put(task, future);
        POOL.execute(future);
    }

    public static void execute(Runnable task, boolean serial) {
        if (serial) runOnSerialThread(task); else execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void runOnBackground(Runnable task) {
        execute(task);
    }

    public static void runOnBackgroundThread(Runnable task) {
        execute(task);
    }

    public static void executeInBackground(Runnable task) {
        execute(task);
    }

    public static void executeOnBackground(Runnable task) {
        execute(task);
    }

    public static void runOnWorker(Runnable task) {
        execute(task);
    }

    public static void runOnThreadPool(Runnable task) {
        execute(task);
    }

    public static void runOnSerialThread(Runnable task) {
        // Tasks run one at a time in submission order. They are not in TASKS, so remove cannot
        // cancel them.
        SERIAL.execute(task);
    }

    /** Drops a background task that has not finished (interrupting it if running). */
    public static void remove(Runnable task) {
        Future<?> f = TASKS.remove(task);
        // cancel(true) interrupts a running task. A task that has already finished has left the
        // map and is skipped.
        if (f != null) f.cancel(true);
    }

    public static void cancel(Runnable task) {
        remove(task);
        // Also drops pending posts of the same Runnable from the main Handler, which covers tasks
        // sent with post or postDelayed.
        MAIN.removeCallbacks(task);
    }

    /** BackgroundTask.cancel() hands a new task here to run it (FeedbackPresenter): it runs on the pool. */
    public static void cancelTask(Runnable task) {
        execute(task);
    }

    public static void removeTask(Runnable task) {
        cancel(task);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once and synchronously; from any other thread it is
        // queued.
        if (isMainThread()) task.run();
        else MAIN.post(task);
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void executeOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void post(Runnable task) {
        // Always queued, even when called on the main thread, so the task runs after the current
        // message has been handled.
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void postOnMainThread(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }
}
