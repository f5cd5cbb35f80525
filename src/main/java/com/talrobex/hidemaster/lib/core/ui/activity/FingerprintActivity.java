/*
 * Runs a fingerprint scan for as long as this activity lives and passes the outcome to the lock
 * overlay that LockFloatingManager currently holds. A match calls the overlay's onVerifySuccess
 * and closes the activity. A non-matching finger only shows the not-recognised message, and
 * scanning goes on. The shared CancellationSignal ends the scan in onDestroy.
 */
package com.talrobex.hidemaster.lib.core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;

import app.lock.R;
import app.lock.manager.LockFloatingManager;
import app.lock.manager.fingerprint.FingerprintHelper;

/**
 * Transparent host of the fingerprint prompt over the lock overlay; the overlay finishes it when
 * it goes. A recognised finger unlocks the lock view as the right code does; another finger shows
 * the view's fingerprint error.
 */
public class FingerprintActivity extends Activity {
    /**
     * One signal per activity instance. Cancelling it in onDestroy stops the sensor even if no
     * result ever arrived.
     */
    private final CancellationSignal cancel = new CancellationSignal();

    public static void start(Context context) {
        Intent intent = new Intent(context, FingerprintActivity.class);
        // Without an activity context, the start needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FingerprintHelper.getInstance().authenticate(cancel, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // The overlay may already be gone when a finger is read, hence the null check.
                BaseLockVerifyFloatingView view = LockFloatingManager.getInstance().getFloatingView();
                if (view != null) {
                    view.onVerifySuccess(3, 3);
                }
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a finger that does not match. Authentication keeps running, so the
                // activity stays open for another try.
                BaseLockVerifyFloatingView view = LockFloatingManager.getInstance().getFloatingView();
                if (view != null) {
                    view.showFingerprintError(getString(R.string.lock_fingerprint_not_recognized));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the scan when the activity goes, whether it finished itself or was finished by the
        // overlay.
        cancel.cancel();
    }
}
