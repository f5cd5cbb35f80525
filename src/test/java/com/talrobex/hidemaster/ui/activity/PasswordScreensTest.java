/*
 * Robolectric tests for the password settings screen and for recovering a forgotten password. The
 * first follows the settings screen's two buttons to the intents they start, then builds the
 * e-mail screen from the captured intent and checks that confirming stores the address in
 * LocalSettings and finishes the screen. The second starts an in-process BackendServer, submits an
 * address, waits for the code-entry fragment, reads the code the server recorded for that address
 * and types it in. The server is stopped in finally, so a failed assertion does not leave it
 * running for later tests.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.ui.fragment.VerifyEmailCodeFragment;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.net.backend.BackendServer;

/** Password settings: change the code, set the security e-mail; retrieve the password by a mailed code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    /**
     * Robolectric's application, used as the context for the retrieve screen's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordSettingsChangeTheCodeAndSaveTheSecurityMail() {
        PasswordSettingActivity settings = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_change_password).performClick();
        // Pops the intent the button started; Robolectric records it but does not launch the
        // target.
        Intent calc = shadowOf(settings).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), calc.getComponent().getClassName());

        settings.findViewById(R.id.btn_security_email).performClick();
        Intent setup = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetupEmailActivity.class.getName(), setup.getComponent().getClassName());
        // Building from the captured intent gives the e-mail screen the same extras the settings
        // screen sent.
        SetupEmailActivity mail = Robolectric.buildActivity(SetupEmailActivity.class, setup).setup().get();
        ((TextView) mail.findViewById(R.id.edit_email)).setText("owner@example.org");
        mail.findViewById(R.id.btn_confirm).performClick();
        assertEquals("owner@example.org", LocalSettings.getRetrieveEmail());
        assertTrue(mail.isFinishing());
    }

    @Test
    public void forgottenPasswordIsRetrievedWithTheMailedCode() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class,
                    RetrievePwdActivity.createIntent(app, true)).setup().get();
            ((TextView) retrieve.findViewById(R.id.edit_email)).setText("me@example.org");
            retrieve.findViewById(R.id.btn_confirm).performClick();
            // The code is requested from the backend, so the test polls until the container holds
            // the code-entry fragment before reading what the server recorded.
            AppLockScreensTest.await(() -> retrieve.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VerifyEmailCodeFragment);
            // The backend's passwordMails map is keyed by address; it is read only after the wait
            // so the request has been handled.
            String code = backend.passwordMails.get("me@example.org");
            assertEquals(6, code.length());

            ((TextView) retrieve.findViewById(R.id.edit_code)).setText(code);
            // No confirm click follows: typing the code is expected to verify it, and one second
            // of looper time lets any delayed check run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(retrieve.isFinishing());
            // Verification both finishes this screen and starts the calculator screen.
            Intent next = shadowOf(retrieve).getNextStartedActivity();
            assertEquals(CalculatorActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
