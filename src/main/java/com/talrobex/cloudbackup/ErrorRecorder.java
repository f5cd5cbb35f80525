/*
 * Keeps the latest code and exception per category type, each record overwriting the previous one
 * for that type, and folds them into a single SyncStatus.
 */
package com.talrobex.cloudbackup;

import java.util.HashMap;
import java.util.Map;

/**
 * Last error per category type, and one status for the whole sync (see CloudSyncStatusKt: 3 local
 * space, 4 Drive space, 8 both, 10 SD-card permission, other codes as recorded).
 */
public class ErrorRecorder {
    private final Map<Integer, Integer> codes = new HashMap<>();
    private final Map<Integer, Exception> errors = new HashMap<>();

    public synchronized void record(int type, int code, Exception e) {
        codes.put(type, code);
        errors.put(type, e);
    }

    public synchronized void clearAll() {
        codes.clear();
        errors.clear();
    }

    public synchronized void clearType(int type) {
        codes.remove(type);
        errors.remove(type);
    }

    public synchronized boolean hasError(int type) {
        return codes.containsKey(type);
    }

    public synchronized SyncStatus getSyncStatus() {
        if (codes.isEmpty()) {
            return new SyncStatus(0, null);
        }
        boolean local = codes.containsValue(3);
        boolean drive = codes.containsValue(4);
        int code;
        // Local and Drive space together outrank the SD-card code, which outranks either space
        // code alone; with none of these, the code is whichever value the HashMap yields first.
        if (local && drive) {
            code = 8;
        } else if (codes.containsValue(10)) {
            code = 10;
        } else if (drive) {
            code = 4;
        } else if (local) {
            code = 3;
        } else {
            code = codes.values().iterator().next();
        }
        Exception error = null;
        for (Map.Entry<Integer, Integer> e : codes.entrySet()) {
            // The last matching type in iteration order supplies the exception; a combined 8
            // matches nothing unless some type recorded 8, so {0:3, 3:4} gives status 8 with a
            // null error.
            if (e.getValue() == code) {
                error = errors.get(e.getKey());
            }
        }
        return new SyncStatus(code, error);
    }
}
