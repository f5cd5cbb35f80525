package com.talrobex.hidemaster.work.callback;

/** Result of NotificationPermissionRequester; the failure is called by two names. */
public interface NotificationPermissionCallback {
    void success();

    default void fail() {
        onFailed();
    }

    default void onFailed() {
    }
}
