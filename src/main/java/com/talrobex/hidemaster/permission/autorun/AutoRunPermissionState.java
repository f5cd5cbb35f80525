package com.talrobex.hidemaster.permission.autorun;

public class AutoRunPermissionState {
    /** The auto-start settings screen of this device was opened. */
    public boolean enabled;
}
