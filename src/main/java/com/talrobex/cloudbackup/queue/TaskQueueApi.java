package com.talrobex.cloudbackup.queue;

/**
 * A queue of sync tasks that runs a few at a time through a dispatcher.
 */
public interface TaskQueueApi<T> {

    class TaskItem<T> {
        public T data;
        public String key;
        /** Lower runs first. */
        public int priority;
    }

    /** Adds the item unless one with the same key is pending or running, and starts work. */
    void enqueue(TaskItem<T> item);

    /** The running task with this key (null if unknown) has ended: starts the next one. */
    void next(String key);

    /** Drops the pending items. */
    void cancel();

    boolean isRunning();

    boolean isComplete();
}
