package com.talrobex.hidemaster.ui.activity.lock;

import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockCreateActivity;

/**
 * The app's screen to set the lock PIN or pattern.
 */
public class PrivacySpaceLockCreateActivity extends BaseLockCreateActivity {
}
