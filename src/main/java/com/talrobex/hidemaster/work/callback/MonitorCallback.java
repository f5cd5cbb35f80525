package com.talrobex.hidemaster.work.callback;

/** Result of a permission poll monitor (also called as work.listener.MonitorCallback). */
public interface MonitorCallback {
    void success();

    default void onFailure() {
        fail();
    }

    default void fail() {
    }
}
