/*
 * Keeps shared sync bookkeeping: the cached Drive total and free bytes, per-type task counts,
 * per-type success and fail counters, per-type ordered entity maps, and a path-keyed map of
 * uploads in flight. Each structure has its own lock: the object monitor for free space, the
 * SparseArray itself for the per-type data, and a ConcurrentHashMap for paths, so calls on
 * different structures do not block each other. consumeAvailableSize clamps free space at 0, and
 * releaseAvailableSize caps it at the total.
 */
package com.talrobex.cloudbackup;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.talrobex.cloudbackup.data.CloudEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 同步任务的状态缓存
 */
public class SyncStateCache {

    /**
     * Guarded by this object's monitor in consume, release, get and set.
     */
    private long availableSize;
    /**
     * Upper bound for releaseAvailableSize; while it is 0, any release leaves the free space at 0.
     */
    private long totalSize;
    /**
     * Per-type counts; SparseIntArray returns 0 for a type never added.
     */
    private final SparseIntArray taskCounts = new SparseIntArray();
    /**
     * Per-type pair of (success, fail) counts; get returns null for a type with no recorded state.
     */
    private final SparseArray<Pair<Integer, Integer>> taskStates = new SparseArray<>();
    /**
     * Per-type maps keyed by entity key; LinkedHashMap keeps insertion order for getEntities.
     */
    private final SparseArray<Map<String, CloudEntity>> entitiesByType = new SparseArray<>();
    /**
     * Keyed by cloud file path rather than entity key, and used as the set of uploads in flight.
     */
    private Map<String, CloudEntity> entitiesByKey = new ConcurrentHashMap<>();

    public synchronized void consumeAvailableSize(long size) {
        availableSize -= size;
        // Consuming 300 from 200 leaves 0, not -100.
        if (availableSize < 0) {
            availableSize = 0L;
        }
    }

    public synchronized long getAvailableSize() {
        return availableSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public synchronized void releaseAvailableSize(long size) {
        // A negative value is first reset to 0, then the total caps the result: with a total of
        // 1000 and 900 free, releasing 300 gives 1000, not 1200.
        if (availableSize < 0) {
            availableSize = 0L;
        }
        availableSize += size;
        if (availableSize > totalSize) {
            availableSize = totalSize;
        }
    }

    public void clearEntitiesByKey() {
        entitiesByKey.clear();
    }

    public synchronized void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getTaskCount(int type) {
        synchronized (taskCounts) {
            return taskCounts.get(type);
        }
    }

    public void addTaskCount(int type, int count) {
        synchronized (taskCounts) {
            int len = taskCounts.get(type);
            // A negative stored count is treated as 0 before adding; count itself may be negative,
            // and the sum is not clamped.
            len = (len < 0 ? 0 : len) + count;
            taskCounts.put(type, len);
        }
    }

    public void removeEntity(CloudEntity entity) {
        if (entity == null) {
            return;
        }
        synchronized (entitiesByType) {
            Map<String, CloudEntity> entities = entitiesByType.get(entity.getType());
            if (entities != null) {
                entities.remove(entity.getKey());
            }
        }
    }

    /**
     * Only adjusts a type that already has state; field 0 lowers the fail count and field 1 the
     * success count, each floored at 0.
     */
    public void decrementTaskState(int type, int field) {
        synchronized (taskStates) {
            Pair<Integer, Integer> state = taskStates.get(type);
            int successCount = 0;
            int failCount = 0;
            if (state != null) {
                failCount = state.second;
                successCount = state.first;
                if (field == 0) {
                    failCount--;
                    if (failCount < 0) {
                        failCount = 0;
                    }
                } else if (field == 1) {
                    successCount--;
                    if (successCount < 0) {
                        successCount = 0;
                    }
                }
                taskStates.put(type, Pair.create(successCount, failCount));
            }
        }
    }

    public void clearTaskStates() {
        synchronized (taskCounts) {
            taskCounts.clear();
        }
        synchronized (taskStates) {
            taskStates.clear();
        }
    }

    /**
     * Clears counters, in-flight paths and per-type entities, but keeps the cached total and free
     * sizes.
     */
    public void reset() {
        clearTaskStates();
        clearEntitiesByKey();
        synchronized (entitiesByType) {
            entitiesByType.clear();
        }
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it freely; an unknown type yields
     * an empty list.
     */
    public List<CloudEntity> getEntities(int type) {
        synchronized (entitiesByType) {
            Map<String, CloudEntity> entities = entitiesByType.get(type);
            List<CloudEntity> list = new ArrayList<>();
            if (entities != null) {
                list.addAll(entities.values());
            }
            return list;
        }
    }

    public Pair<Integer, Integer> getTaskState(int type) {
        synchronized (taskStates) {
            return taskStates.get(type);
        }
    }


    public void addEntity(CloudEntity entity) {
        if (entity == null) {
            return;
        }
        synchronized (entitiesByType) {
            Map<String, CloudEntity> entities = entitiesByType.get(entity.getType());
            if (entities == null) {
                entities = new LinkedHashMap<>();
                entitiesByType.put(entity.getType(), entities);
            }
            // For a duplicate key, the entity added first is kept.
            if (!entities.containsKey(entity.getKey())) {
                entities.put(entity.getKey(), entity);
            }
        }
    }

    /**
     * The cloud file path must be non-null, since ConcurrentHashMap rejects null keys.
     */
    public void cacheEntity(CloudEntity entity) {
        entitiesByKey.put(entity.getCloudFile().path, entity);
    }

    public void incrementTaskState(int type, int field) {
        synchronized (taskStates) {
            Pair<Integer, Integer> state = taskStates.get(type);
            int successCount = 0;
            int failCount = 0;
            if (state != null) {
                successCount = state.first;
                failCount = state.second;
                // Negative stored counts are reset to 0; a field other than 0 or 1 only stores the
                // reset pair, which creates a (0, 0) entry for a new type.
                if (successCount < 0) {
                    successCount = 0;
                }
                if (failCount < 0) {
                    failCount = 0;
                }
            }
            if (field == 1) {
                successCount++;
            } else if (field == 0) {
                failCount++;
            }
            taskStates.put(type, Pair.create(successCount, failCount));
        }
    }

    public boolean containsEntityKey(String key) {
        return entitiesByKey.containsKey(key);
    }

    public void removeEntityKey(String key) {
        // Null or empty paths are ignored, since ConcurrentHashMap would throw on a null key.
        if (!TextUtils.isEmpty(key)) {
            entitiesByKey.remove(key);
        }
    }
}
