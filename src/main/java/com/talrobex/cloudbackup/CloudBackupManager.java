/*
 * Tracks one retry round per category type and passes count queries to CloudSyncManager. retry
 * registers the task keys of a type, setResult fills in each task's code as it ends,
 * isRetryComplete and getFailedCategory read the round, and finishRetry drops it. Every retry
 * method locks the instance because they share the retries map.
 */
package com.talrobex.cloudbackup;

import android.util.Pair;

import com.talrobex.cloudbackup.data.CloudEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts per category (from the sync engine) and the bookkeeping of a category retry: which tasks
 * were retried and what each one ended with (-1 = done).
 */
public class CloudBackupManager {
    private static final CloudBackupManager INSTANCE = new CloudBackupManager();
    /** type -> (task key -> result code, null while running) */
    private final Map<Integer, Map<String, Integer>> retries = new HashMap<>();

    public static CloudBackupManager getInstance() {
        return INSTANCE;
    }

    public int getCount(int type) {
        return CloudSyncManager.getInstance().getCount(type);
    }

    public Pair<Integer, Integer> getPairCounts(int type) {
        return CloudSyncManager.getInstance().getPairCounts(type);
    }

    /**
     * Replaces any earlier round for this type; keys come from getKey, so the same file with
     * another event is a separate task.
     */
    public synchronized void retry(int type, List<CloudEntity> entities) {
        Map<String, Integer> results = new LinkedHashMap<>();
        for (CloudEntity e : entities) {
            results.put(e.getKey(), null);
        }
        retries.put(type, results);
    }

    /**
     * Returns the round of the entity's type only if that exact key was registered; a null entity
     * or an unknown key gives null, which every caller treats as not part of a retry.
     */
    private Map<String, Integer> find(CloudEntity entity) {
        Map<String, Integer> results = entity == null ? null : retries.get(entity.getType());
        return results != null && results.containsKey(entity.getKey()) ? results : null;
    }

    public synchronized boolean isRetryEntity(CloudEntity entity) {
        return find(entity) != null;
    }

    public synchronized void setResult(CloudEntity entity, int code) {
        Map<String, Integer> results = find(entity);
        if (results != null) {
            results.put(entity.getKey(), code);
        }
    }

    public synchronized boolean isRetryComplete(CloudEntity entity) {
        Map<String, Integer> results = find(entity);
        return results != null && !results.containsValue(null);
    }

    /** The error code of a failed retried task, -1 when all of them succeeded. */
    public synchronized int getFailedCategory(CloudEntity entity) {
        // Scans in registration order, so the first failed task wins: {a:-1, b:7, c:null} gives 7,
        // and tasks still running are skipped.
        Map<String, Integer> results = find(entity);
        if (results != null) {
            for (Integer code : results.values()) {
                if (code != null && code != -1) {
                    return code;
                }
            }
        }
        return -1;
    }

    public synchronized void finishRetry(CloudEntity entity) {
        if (find(entity) != null) {
            retries.remove(entity.getType());
        }
    }
}
