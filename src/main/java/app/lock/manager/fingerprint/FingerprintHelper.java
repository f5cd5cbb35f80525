/*
 * Wraps the fingerprint manager. init must run before any other call; until then the checks return
 * false. authenticate starts a prompt whose callback gets the outcome.
 */
package app.lock.manager.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Fingerprint hardware, enrolment and the prompt.
 */
public class FingerprintHelper {
    private static final FingerprintHelper INSTANCE = new FingerprintHelper();
    /**
     * Null until init runs.
     */
    private FingerprintManagerCompat manager;

    public static FingerprintHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so the manager does not hold on to an Activity.
        manager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    public boolean isSupported() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprint() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public boolean isFingerprintAvailable() {
        // Requires both the hardware and at least one enrolled finger.
        return isSupported() && hasEnrolledFingerprint();
    }

    /** Listens for a finger until cancelled; the callback hears each finger, recognised or not. */
    public void authenticate(CancellationSignal cancel, FingerprintManagerCompat.AuthenticationCallback callback) {
        // Requires init first, since manager is null before it; passes no crypto object, flags 0
        // and no handler.
        manager.authenticate(null, 0, cancel, callback, null);
    }
}
