package com.talrobex.hidemaster.lib.core.ui.activity;

import android.app.Activity;

/**
 * Transparent host of the fingerprint prompt over the lock overlay; the overlay finishes it when
 * it goes.
 */
public class FingerprintActivity extends Activity {
}
