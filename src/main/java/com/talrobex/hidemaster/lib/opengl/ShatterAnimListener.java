package com.talrobex.hidemaster.lib.opengl;

public interface ShatterAnimListener {
    /** The unlock animation has ended. */
    void onUnlockSuccess();
}
