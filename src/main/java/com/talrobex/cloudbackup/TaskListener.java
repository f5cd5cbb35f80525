/*
 * Declares start, finish and error callbacks for sync tasks, plus a dispatcher that fans each
 * callback out to its registered listeners. The dispatcher logs the event and wraps the loop over
 * listeners in a Runnable. It runs that Runnable in place when already on the main looper, and
 * otherwise hands it to ThreadUtils.runOnUiThread. Registration ignores null and duplicate
 * listeners.
 */
package com.talrobex.cloudbackup;

import android.os.Looper;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public interface TaskListener {

    void onTaskStarted(CloudEntity entity);

    void onTaskFinished(CloudEntity entity);

    void onTaskError(int errorCode, CloudEntity entity, Exception e);

    class TaskListenerDispatcher implements TaskListener {

        /**
         * Dispatch follows registration order; the list is read when the Runnable runs, not when
         * the event is raised.
         */
        private List<TaskListener> listeners = new ArrayList<>();

        void addListener(TaskListener listener) {
            if (listener == null) {
                return;
            }
            // contains uses equals, so an equal listener is registered only once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        void removeListener(TaskListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onTaskStarted(final CloudEntity entity) {
            if (entity != null) {
                Logger.debug("CloudSyncManager", " 任务请求开始： " + entity.toString());
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (TaskListener listener : listeners) {
                        listener.onTaskStarted(entity);
                    }
                }
            };

            // On the main looper the listeners run before this method returns; from any other
            // thread they run later through runOnUiThread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                ThreadUtils.runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onTaskFinished(final CloudEntity entity) {
            if (entity != null) {
                Logger.debug("CloudSyncManager", " 任务请求完成： " + entity.toString());
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (TaskListener listener : listeners) {
                        listener.onTaskFinished(entity);
                    }
                }
            };

            if (Looper.getMainLooper() != Looper.myLooper()) {
                ThreadUtils.runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onTaskError(final int errorCode, final CloudEntity entity, final Exception e) {
            // Unlike start and finish, errors are logged even when the entity is null.
            Logger.debug("CloudSyncManager", "任务请求错误：key: " + (entity != null ? entity.toString() : "null") + " ;error code: " + errorCode);

            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    for (TaskListener listener : listeners) {
                        listener.onTaskError(errorCode, entity, e);
                    }
                }
            };

            if (Looper.getMainLooper() != Looper.myLooper()) {
                ThreadUtils.runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }

    }
}
