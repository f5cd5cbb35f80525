/*
 * Keeps one process-wide sync engine: init builds a SyncManagerImpl from a SyncConfig, and the
 * instance methods here forward to it or read its fields. Inside the engine, work becomes
 * TaskItems in an upload queue and a download queue, and each queue wraps its own dispatcher.
 * Dispatchers report back through listeners that free the queue slot, record failures in
 * ErrorRecorder and SyncStateCache, stop SyncService once both queues are complete, and then pass
 * the event on to registered TaskListeners. startSync queues an event-4 query, and only a
 * successful query lets scanAndDispatch compare storage and enqueue the differences.
 */
package com.talrobex.cloudbackup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.annotation.MainThread;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.CloudFile;
import com.talrobex.cloudbackup.data.DataConfig;
import com.talrobex.cloudbackup.data.EntityQueue;
import com.talrobex.cloudbackup.queue.TaskQueue;
import com.talrobex.cloudbackup.queue.TaskQueueApi;
import com.talrobex.cloudbackup.queue.TaskQueueApi.TaskItem;
import com.talrobex.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;

public final class CloudSyncManager {

    public static final String TAG = "CloudSyncManager";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile CloudSyncManager instance;

    public static CloudSyncManager getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (CloudSyncManager.class) {
                if (instance == null) {
                    instance = new CloudSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init runs, and every forwarding method below dereferences it, so init must come
     * first; only getCount and getPairCounts check isInitialized and return zeros instead.
     */
    private SyncManagerApi backend;
    private SyncConfig config;
    private volatile boolean initialized = false;

    @MainThread
    public void init(SyncConfig config) {
        // A repeated init is ignored, so the first SyncConfig stays in force for the life of the
        // process.
        if (initialized) {
            return;
        }
        initialized = true;
        this.config = config;
        backend = new SyncManagerImpl(config);
    }

    public void addEntity(String path, String type) {
        backend.addEntity(path, type);
    }

    /**
     * The flag reaches SyncManagerImpl.addEntities as lazyUpload, which decides whether counters
     * are reset or decremented before the upload.
     */
    public void addEntities(List<CloudEntity> entities, boolean clear) {
        backend.addEntities(entities, clear);
    }

    public void addEventListener(TaskListener listener) {
        backend.addEventListener(listener);
    }

    public void removeEventListener(TaskListener listener) {
        backend.removeEventListener(listener);
    }

    interface SyncManagerApi {

        void clear();

        void startSync();

        SyncStatus getSyncStatus();

        @WorkerThread
        void addEntity(String path, String type);

        @WorkerThread
        void addEntities(List<CloudEntity> entities, boolean clear);

        void addEventListener(TaskListener listener);

        void removeEventListener(TaskListener listener);

        void remove(String key);

        void removeEntities(List<CloudEntity> entities);

        @WorkerThread
        void deleteFile(String tag);

        boolean isComplete();

        @WorkerThread
        void scanAndDispatch(boolean append, ProgressCallback callback);

        boolean isRunning();

        int getCount(int type);

        SyncStateCache getStatistics();

        Pair<Integer, Integer> getPairCounts(int type);
    }

    /**
     * Receives how many entities a scan enqueued, or 0 when scanAndDispatch refuses to scan.
     */
    public interface ProgressCallback {

        void onProgress(int count);
    }

    /**
     * The engine behind the facade: it owns both queues, both dispatchers, the scheduler and the
     * shared statistics, and turns dispatcher results into queue progress, service stops and
     * listener events.
     */
    public static class SyncManagerImpl implements SyncManagerApi {

        private DataConfig dataConfig;
        private final SyncStateCache stateCache;
        private TaskQueueApi<CloudEntity> downloadQueue;
        private TaskQueueApi<CloudEntity> uploadQueue;
        private CloudSyncManager2 scheduler;
        TaskDispatcher<CloudEntity> uploadDispatcher;
        TaskDispatcher<CloudEntity> downloadDispatcher;
        private Context context;
        private CloudStorage cloudStorage;
        private EntityRepository repository;
        /**
         * Set while a scan runs, so that a second scanAndDispatch call made in the meantime
         * returns at once with 0.
         */
        private AtomicBoolean scanning = new AtomicBoolean(false);
        /**
         * Becomes true only when an event-4 query succeeds and false when one fails;
         * scanAndDispatch does nothing while it is false.
         */
        private AtomicBoolean downloadReady = new AtomicBoolean(false);
        /**
         * Starts true; startSync clears it, and any finished event-4 query, whether it succeeds or
         * fails, sets it again.
         */
        private AtomicBoolean paused = new AtomicBoolean(true);
        private ErrorRecorder errorRecorder;
        private TaskListener.TaskListenerDispatcher listenerDispatcher;

        /**
         * The listeners read uploadQueue and downloadQueue, which are assigned only at the end of
         * this constructor, so no dispatcher callback may run before construction finishes.
         */
        private SyncManagerImpl(SyncConfig config) {
            this.dataConfig = config.dataConfig;
            this.context = config.context;
            stateCache = new SyncStateCache();
            this.cloudStorage = config.store;
            errorRecorder = new ErrorRecorder();
            listenerDispatcher = new TaskListener.TaskListenerDispatcher();
            repository = new LocalEntityStore(cloudStorage);
            // Both dispatchers delegate canDispatch to config.queue.accept, so one filter gates
            // uploads and downloads alike; an entity it rejects fails in dispatch with code 12.
            uploadDispatcher = new UpLoadTaskDispatcher<CloudEntity>(context) {
                @Override
                public boolean canDispatch(@NonNull CloudEntity data) {
                    return config.queue.accept(data);
                }
            };

            downloadDispatcher = new DownloadTaskDispatcher<CloudEntity>(context) {
                @Override
                public boolean canDispatch(@NonNull CloudEntity data) {
                    return config.queue.accept(data);
                }
            };
            // The scheduler shares the dispatchers, state cache and storage with this engine; the
            // dispatchers and SyncService reach it through
            // CloudSyncManager.getInstance().getScheduler().
            scheduler = new CloudSyncManager2(context, uploadDispatcher, (DownloadTaskDispatcher<CloudEntity>) downloadDispatcher, stateCache, cloudStorage);
            uploadDispatcher.setListener(new TaskDispatcher.DispatchListener<CloudEntity>() {
                @Override
                public void onEntity(CloudEntity data) {
                    listenerDispatcher.onTaskStarted(data);
                }

                @Override
                public void onSuccess(CloudEntity data) {
                    // Only null data or events 0 and 1 may stop the service. Other events are only
                    // reported to listeners.
                    // Every event frees its slot (a query or delete holds one while it runs).
                    uploadQueue.next(data == null ? null : data.getKey());
                    if (data == null || CloudSyncManager.isValidType(data.getEvent())) {
                        if (isComplete()) {
                            SyncService.stop(context);
                        }
                    }
                    listenerDispatcher.onTaskFinished(data);
                }

                @Override
                public void onError(int code, CloudEntity data, Exception e) {
                    uploadQueue.next(data == null ? null : data.getKey());
                    if (data == null || CloudSyncManager.isValidType(data.getEvent())) {
                        if (isComplete()) {
                            SyncService.stop(context);
                        }
                        // A null entity is recorded under type -1, so errors without an entity
                        // still show up in the recorder.
                        int type = data == null ? -1 : data.getType();
                        errorRecorder.record(type, code, e);
                        stateCache.addEntity(data);
                    }
                    listenerDispatcher.onTaskError(code, data, e);
                }
            });

            downloadDispatcher.setListener(new TaskDispatcher.DispatchListener<CloudEntity>() {
                @Override
                public void onEntity(CloudEntity data) {
                    listenerDispatcher.onTaskStarted(data);
                }

                @Override
                public void onSuccess(CloudEntity data) {
                    // 文件列表拉取成功
                    if (data != null && data.getEvent() == 4) {
                        // Only a successful query opens the gate for scanAndDispatch; paused goes
                        // back to true, so isPaused reports true again until the next startSync.
                        downloadReady.set(true);
                        paused.set(true);
                    }
                    downloadQueue.next(data == null ? null : data.getKey());
                    if (data == null || CloudSyncManager.isValidType(data.getEvent())) {
                        if (isComplete()) {
                            SyncService.stop(context);
                        }
                    }
                    listenerDispatcher.onTaskFinished(data);
                }

                @Override
                public void onError(int code, CloudEntity data, Exception e) {
                    // A failed query closes the gate again, so later scans are refused until a
                    // query succeeds.
                    if (data != null && data.getEvent() == 4) {
                        downloadReady.set(false);
                        paused.set(true);
                    }
                    downloadQueue.next(data == null ? null : data.getKey());
                    if (data == null || CloudSyncManager.isValidType(data.getEvent())) {
                        if (isComplete()) {
                            SyncService.stop(context);
                        }
                        stateCache.addEntity(data);
                        int type = data == null ? -1 : data.getType();
                        errorRecorder.record(type, code, e);
                    }
                    listenerDispatcher.onTaskError(code, data, e);
                }
            });
            // The queues are created last and take over the dispatchers that the listeners above
            // were attached to.
            downloadQueue = new TaskQueue<>(downloadDispatcher, 3);
            uploadQueue = new TaskQueue<>(uploadDispatcher, 3);
        }

        /**
         * Cancels queued and scheduled work, then wipes errors and counters; listeners and
         * downloadReady are kept, so a scan can still run afterwards if an earlier query
         * succeeded.
         */
        @Override
        public void clear() {
            downloadQueue.cancel();
            uploadQueue.cancel();
            scheduler.cancelAll();
            errorRecorder.clearAll();
            stateCache.reset();
        }

        /**
         * Each entity becomes one task with priority 2 and its own key, and adds one task to its
         * type's count in stateCache; a null list does nothing.
         */
        private void enqueueDownloads(List<CloudEntity> entities) {
            if (entities == null) {
                return;
            }
            for (CloudEntity item : entities) {
                TaskItem<CloudEntity> taskItem = new TaskItem<>();
                taskItem.data = item;
                taskItem.key = item.getKey();
                taskItem.priority = 2;
                downloadQueue.enqueue(taskItem);
                stateCache.addTaskCount(item.getType(), 1);
            }
        }

        /**
         * Same as enqueueDownloads but feeds the upload queue, which routes events 0, 2 and 3.
         */
        private void enqueueUploads(List<CloudEntity> entities) {
            if (entities == null) {
                return;
            }
            for (CloudEntity item : entities) {
                TaskItem<CloudEntity> taskItem = new TaskItem<>();
                taskItem.data = item;
                taskItem.key = item.getKey();
                taskItem.priority = 2;
                uploadQueue.enqueue(taskItem);
                stateCache.addTaskCount(item.getType(), 1);
            }
        }

        @Override
        public void scanAndDispatch(boolean append, ProgressCallback callback) {
            // compareAndSet both tests and claims the scanning flag in one atomic step, so only
            // one caller gets past it; the caller is told 0 both when no query has succeeded yet
            // and when another scan already holds the flag.
            if (!downloadReady.get() || !scanning.compareAndSet(false, true)) {
                if (callback != null) {
                    callback.onProgress(0);
                }
                return;
            }
            // Counters restart only when both queues have drained; if work is still pending, the
            // new tasks are added on top of the running counts.
            if (isComplete()) {
                errorRecorder.clearAll();
                stateCache.reset();
            }
            if (append) {
                stateCache.clearEntitiesByKey();
            }
            // The scanning flag is released only after both lists are enqueued, and the callback
            // runs on the background thread with the total, for example 3 downloads and 2 uploads
            // give onProgress(5).
            ThreadUtils.runInBackground(() -> {
                Pair<List<CloudEntity>, List<CloudEntity>> data = repository.scan();
                enqueueDownloads(data.first);
                enqueueUploads(data.second);
                scanning.set(false);
                if (callback != null) {
                    callback.onProgress(data.second.size() + data.first.size());
                }
            });

        }

        @Override
        public SyncStateCache getStatistics() {
            return stateCache;
        }

        @Override
        public SyncStatus getSyncStatus() {
            // Errors are reported only while a queue is running; otherwise the status is CODE_NONE
            // with no exception.
            if (uploadQueue.isRunning() || downloadQueue.isRunning()) {
                return errorRecorder.getSyncStatus();
            }
            return new SyncStatus(SyncCodes.CODE_NONE, null);
        }

        @Override
        public void addEntity(String path, String type) {
            // Priority 0 here, against 2 for scans and deletes; unlike those paths, no task count
            // is added. An empty path or type yields a placeholder entity without a file, and
            // dispatch then fails it with CODE_FAILED.
            ThreadUtils.runInBackground(() -> {
                TaskItem<CloudEntity> taskItem = new TaskItem<>();
                CloudEntity entity = repository.findEntityByPath(path, type);
                taskItem.key = entity.getKey();
                taskItem.data = entity;
                taskItem.priority = 0;
                uploadQueue.enqueue(taskItem);
            });
        }


        /**
         * True while at least one queue is running with work left; an idle or drained queue counts
         * as not running.
         */
        @Override
        public boolean isRunning() {
            // 任意一个没有完成即可
            return (uploadQueue.isRunning() && !uploadQueue.isComplete())
                    || (downloadQueue.isRunning() && !downloadQueue.isComplete());
        }

        @Override
        public void deleteFile(String tag) {
            // Resets counters only when idle, then queues the entity that matches the tag as an
            // upload task with priority 2 and counts it under its type.
            if (isComplete()) {
                errorRecorder.clearAll();
                stateCache.reset();
            }
            ThreadUtils.runInBackground(() -> {
                TaskItem<CloudEntity> taskItem = new TaskItem<>();
                CloudEntity entity = repository.findEntityById(tag);
                taskItem.key = entity.getKey();
                taskItem.data = entity;
                taskItem.priority = 2;
                uploadQueue.enqueue(taskItem);
                stateCache.addTaskCount(taskItem.data.getType(), 1);
            });
        }

        /**
         * With lazyUpload false, counters restart if both queues are idle; with true, no reset
         * happens and each entity's state is first decremented for its type and event, then all of
         * them are queued as uploads.
         */
        @Override
        public void addEntities(List<CloudEntity> entities, boolean lazyUpload) {
            if (entities == null || entities.isEmpty()) {
                return;
            }
            if (isComplete() && !lazyUpload) {
                errorRecorder.clearAll();
                stateCache.reset();
            }
            ThreadUtils.runInBackground(() -> {
                if (lazyUpload) {
                    for (CloudEntity entity : entities) {
                        stateCache.decrementTaskState(entity.getType(), entity.getEvent());
                    }
                }
                enqueueUploads(entities);
            });
        }

        @Override
        public void addEventListener(TaskListener listener) {
            this.listenerDispatcher.addListener(listener);
        }

        @Override
        public void remove(String key) {
            // The entity returned by repository.remove is queued as a priority-0 upload with no
            // task count; an empty key gives a placeholder without a file, which dispatch fails.
            ThreadUtils.runInBackground(() -> {
                TaskItem<CloudEntity> taskItem = new TaskItem<>();
                CloudEntity entity = repository.remove(key);
                taskItem.key = entity.getKey();
                taskItem.data = entity;
                taskItem.priority = 0;
                uploadQueue.enqueue(taskItem);
            });
        }

        /**
         * Sorts entities by event: event 1 with a non-empty local path is downloaded again, event
         * 0 has its key dropped from stateCache and is uploaded again, and every other event is
         * skipped.
         */
        @Override
        public void removeEntities(List<CloudEntity> entities) {
            if (entities == null || entities.isEmpty()) {
                return;
            }
            ThreadUtils.runInBackground(() -> {
                List<CloudEntity> downloadTask = new ArrayList<>();
                List<CloudEntity> uploadTask = new ArrayList<>();
                // Keying the map by type removes duplicates while keeping first-seen order, so
                // types 2, 2, 5 clear errors for type 2 and then type 5, once each.
                Map<Integer, Integer> clearMap = new LinkedHashMap<>();
                for (CloudEntity item : entities) {
                    clearMap.put(item.getType(), item.getType());
                    if (item.getEvent() == 1
                            && !TextUtils.isEmpty(item.getFile().localPath)) {
                        downloadTask.add(item);
                    } else if (item.getEvent() == 0) {
                        stateCache.removeEntityKey(item.getFile().path);
                        uploadTask.add(item);
                    }
                }
                for (int type : clearMap.values()) {
                    errorRecorder.clearType(type);
                }
                enqueueDownloads(downloadTask);
                enqueueUploads(uploadTask);
            });
        }

        @Override
        public boolean isComplete() {
            // Both queues must be complete; the listeners use this to decide when SyncService may
            // stop.
            return uploadQueue.isComplete() && downloadQueue.isComplete();
        }

        @Override
        public int getCount(int type) {
            if (stateCache == null) {
                return 0;
            }
            return stateCache.getTaskCount(type);
        }

        @Override
        public void startSync() {
            // The query entity carries an empty CloudFile rather than null so it passes the
            // dispatcher's missing-file check, and its event 4 sends it to the scheduler's
            // queryFileList.
            paused.set(false);
            TaskItem<CloudEntity> item = new TaskItem<>();
            CloudFile cloudFile = new CloudFile();
            CloudEntity entity = new CloudEntity(4, -1, "query", cloudFile);
            item.data = entity;
            item.priority = 0;
            item.key = entity.getKey();
            downloadQueue.enqueue(item);
        }

        @Override
        public void removeEventListener(TaskListener listener) {
            this.listenerDispatcher.removeListener(listener);
        }

        @Override
        public Pair<Integer, Integer> getPairCounts(int type) {
            return stateCache.getTaskState(type);
        }

    }


    public SyncStateCache getStatistics() {
        return backend.getStatistics();
    }

    /**
     * The cast holds because init only ever assigns a SyncManagerImpl; before init this returns
     * null, and the accessors built on it need init to have run.
     */
    public SyncManagerImpl getBackendImpl() {
        return (SyncManagerImpl) backend;
    }

    TaskDispatcher<CloudEntity> getDownloadDispatcher() {
        return getBackendImpl().downloadDispatcher;
    }

    CloudSyncManager2 getScheduler() {
        return getBackendImpl().scheduler;
    }

    DataConfig getDataConfig() {
        return getBackendImpl().dataConfig;
    }

    /**
     * 获取同步状态，仅在同步状态中调用，否则没有意义
     */
    public SyncStatus getSyncStatus() {
        // Delegates to the engine, which falls back to CODE_NONE when neither queue is running.
        return backend.getSyncStatus();
    }

    public TaskDispatcher<CloudEntity> getUploadDispatcher() {
        return getBackendImpl().uploadDispatcher;
    }

    public boolean isInitialized() {
        return this.initialized;

    }

    /**
     * 是否同步完成
     */
    public boolean isComplete() {
        return backend.isComplete();
    }

    /**
     * 是否正在同步状态中
     */
    public boolean isRunning() {
        return backend.isRunning();
    }

    /**
     * 是否暂停同步状态中
     */
    public boolean isPaused() {
        // Reads the engine's flag, which is true before startSync and again after each query
        // finishes.
        return getBackendImpl().paused.get();
    }

    /**
     * 实始同步
     */
    public void startSync() {
        backend.startSync();
    }

    public void deleteFile(String tag) {
        backend.deleteFile(tag);
    }

    public int getCount(int type) {
        // Guards against the null backend so UI code can ask for counts before init.
        if (!isInitialized()) {
            return 0;
        }
        return backend.getCount(type);
    }

    public Pair<Integer, Integer> getPairCounts(int type) {
        if (!isInitialized()) {
            return new Pair<>(0, 0);
        }
        return backend.getPairCounts(type);
    }

    public boolean hasType(int type) {
        // True when ErrorRecorder holds errors for the given type.
        return getBackendImpl().errorRecorder.hasError(type);
    }

    @androidx.annotation.Nullable
    public List<CloudEntity> getEntities(int type) {
        // Returns the entities stateCache has kept for the type, such as failed tasks added by the
        // error listeners; the result may be null.
        return getBackendImpl().stateCache.getEntities(type);
    }

    public void scanAndDispatch(boolean append, ProgressCallback callback) {
        backend.scanAndDispatch(append, callback);
    }

    public void removeEntity(String key) {
        backend.remove(key);
    }

    public void removeEntities(List<CloudEntity> entities) {
        backend.removeEntities(entities);
    }

    @MainThread
    public void clearAll() {
        backend.clear();
    }

    public void setLimits(long download, long upload) {
        // The download figure goes to setTotalSize and the upload figure to setAvailableSize.
        getBackendImpl().stateCache.setTotalSize(download);
        getBackendImpl().stateCache.setAvailableSize(upload);
    }

    /**
     * Events 0 and 1 are the transfer events: only they, or a null entity, can stop SyncService
     * and record errors in the listeners, so a successful event-4 query returns false.
     */
    public static boolean isValidType(int type) {
        return type == 0 || type == 1;
    }

    /**
     * 配置类
     */
    public static class SyncConfig {

        /**
         * The private fields are read directly by SyncManagerImpl, which is allowed because both
         * classes are nested in CloudSyncManager.
         */
        @androidx.annotation.NonNull
        private Context context;

        private CloudStorage store;

        private DataConfig dataConfig;

        private EntityQueue<CloudEntity> queue;

        public void setContext(@androidx.annotation.NonNull Context context) {
            // Keeping the application context means the long-lived singleton and its dispatchers
            // hold no Activity.
            this.context = context.getApplicationContext();
        }

        public void setDataConfig(DataConfig dataConfig) {
            this.dataConfig = dataConfig;
        }

        public void setStore(@androidx.annotation.NonNull CloudStorage store) {
            this.store = store;
        }

        public void setQueue(EntityQueue<CloudEntity> queue) {
            this.queue = queue;
        }

    }

    /**
     * Dispatchers pass these codes through onError; CODE_SUCCESS is turned into onSuccess, and any
     * other code into onError.
     */
    public static class SyncCodes {

        public static final int CODE_NONE = -1;
        public static final int CODE_SUCCESS = 0; // 成功
        public static final int CODE_FAILED = 1;
        public static final int CODE_UNSUPPORTED = 2;
        public static final int CODE_NOT_SYNCED = 3;

        /**
         * True for every code here but CODE_NONE, and for the bare codes 5, 12 and 13 that the
         * dispatchers and SyncService also use.
         */
        public static boolean isNonNegative(int code) {
            return code >= 0;
        }

    }

}
