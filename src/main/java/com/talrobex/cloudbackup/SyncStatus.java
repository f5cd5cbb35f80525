/*
 * Immutable pair of a SyncCodes value and the exception behind it, if any, as returned by
 * getSyncStatus; CODE_NONE with a null error means no queue is running.
 */
package com.talrobex.cloudbackup;

public class SyncStatus {

    private int code;

    private Exception error;

    public SyncStatus(int code, @androidx.annotation.Nullable Exception error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public Exception getError() {
        return error;
    }

}
