package com.talrobex.hidemaster.ui.activity.lock;

import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockVerifyActivity;

/**
 * The app's lock screen (activity form).
 */
public class PrivacySpaceLockVerifyActivity extends BaseLockVerifyActivity {
}
