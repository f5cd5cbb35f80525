package com.talrobex.cloudbackup.queue;

import com.talrobex.cloudbackup.TaskDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs at most maxParallel items at once through the dispatcher, lowest priority value first, in
 * the order they came. A key stays taken until next(key) reports its task ended; next may be
 * called from dispatch itself (errors are reported at once).
 */
public class TaskQueue<T> implements TaskQueueApi<T> {
    private final TaskDispatcher<T> dispatcher;
    private final int maxParallel;
    private final List<TaskItem<T>> pending = new ArrayList<>();
    private final Set<String> keys = new HashSet<>();
    private int running;
    /** Work came in since the last cancel: a finished sync's errors stay readable until then. */
    private boolean started;

    public TaskQueue(TaskDispatcher<T> dispatcher, int maxParallel) {
        this.dispatcher = dispatcher;
        this.maxParallel = maxParallel;
    }

    @Override
    public void enqueue(TaskItem<T> item) {
        synchronized (this) {
            if (item == null || item.data == null || !keys.add(item.key)) {
                return;
            }
            int i = pending.size();
            while (i > 0 && pending.get(i - 1).priority > item.priority) {
                i--;
            }
            pending.add(i, item);
            started = true;
        }
        startMore();
    }

    @Override
    public void next(String key) {
        synchronized (this) {
            if (running > 0) {
                running--;
            }
            keys.remove(key);
        }
        startMore();
    }

    private void startMore() {
        while (true) {
            TaskItem<T> item;
            synchronized (this) {
                if (running >= maxParallel || pending.isEmpty()) {
                    return;
                }
                item = pending.remove(0);
                running++;
            }
            dispatcher.dispatch(item.data);
        }
    }

    @Override
    public synchronized void cancel() {
        pending.clear();
        keys.clear();
        running = 0;
        started = false;
    }

    @Override
    public synchronized boolean isRunning() {
        return started;
    }

    @Override
    public synchronized boolean isComplete() {
        return running == 0 && pending.isEmpty();
    }
}
