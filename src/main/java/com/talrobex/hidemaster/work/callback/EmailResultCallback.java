package com.talrobex.hidemaster.work.callback;

/**
 * Outcome of sending the password e-mail code.
 */
public interface EmailResultCallback {
    void onFailure();

    void success();
}
