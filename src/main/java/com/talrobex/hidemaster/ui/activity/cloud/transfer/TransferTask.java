/*
 * Holds the bookkeeping for one cloud transfer batch: expected count, offset, retry and chunk
 * settings, priority and the entities still attached. The state starts as NORMAL and changes only
 * when updateState is called.
 */
package com.talrobex.hidemaster.ui.activity.cloud.transfer;

import com.talrobex.cloudbackup.data.CloudEntity;

import java.util.ArrayList;
import java.util.List;

public class TransferTask {
    public String name;
    public int taskId;
    public int expectedCount;
    public int retries;
    public int chunkSize;
    public int offset;

    public int priority;

    public TransferState state = TransferState.NORMAL;
    public List<CloudEntity> entities = new ArrayList<>();

    public TransferTask(String name, int taskId, int expectedCount, int offset, int priority, int retries, int chunkSize) {
        this.name = name;
        this.taskId = taskId;
        this.expectedCount = expectedCount;
        this.offset = offset;
        this.priority = priority;
        this.retries = retries;
        this.chunkSize = chunkSize;
    }

    /**
     * Worked cases: expectedCount 10, offset 8 and 2 entities give ERROR; offset 10 with an empty
     * list gives DONE; offset 5 with 2 entities stays NORMAL. An expectedCount of 0 always yields
     * NORMAL, whatever the offset.
     */
    public void updateState() {
        // offset 加上 entities 的数量达到 expectedCount 时结束：entities 非空为 ERROR，否则为 DONE
        if (expectedCount != 0 && (expectedCount == offset + entities.size())) {
            if (entities.size() > 0) {
                state = TransferState.ERROR;
            } else {
                state = TransferState.DONE;
            }
        } else {
            state = TransferState.NORMAL;
        }
    }

    public enum TransferState {
        NORMAL,
        DONE,
        ERROR,
    }
}
