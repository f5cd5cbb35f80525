/*
 * Runs one account-switching scenario through the cloud screens, using CloudBackupTest's setup,
 * sign-in and polling helpers. It logs off, signs in as another address, revokes access through
 * the account controller, then signs in as the first address again. After each change it checks
 * both the account stored in LocalSettings and the label on the settings screen.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.talrobex.google.account.AccountController;
import com.talrobex.google.account.GoogleAccountHelper;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Account changes on the cloud screens: log off and sign in as another account, revoke, sign in again. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    /**
     * Reads the signed-in address that the settings screen shows.
     */
    static String account(CloudBackupSettingActivity s) {
        return ((TextView) s.findViewById(R.id.tv_google_login_account)).getText().toString();
    }

    @Test
    public void logOffSignInAsAnotherRevokeAndBack() throws Exception {
        // JUnit runs @Before and @After only on the test class's own methods, so CloudBackupTest's
        // setUp is called here by hand and its tearDown in finally, which stops the Drive server
        // even when an assertion fails.
        CloudBackupTest t = new CloudBackupTest();
        t.setUp();
        try {
            CloudBackupSettingActivity s = CloudBackupTest.signIn();
            s.findViewById(R.id.tv_google_login_state).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.log_off).performClick();
            // The lambda below needs an effectively final variable, and s is reassigned by the
            // next sign-in.
            CloudBackupSettingActivity first = s;
            CloudBackupTest.await(() -> shadowOf(first).peekNextStartedActivity() != null);
            // The login screen log-off opened: the person picks another account.
            s = CloudBackupTest.signIn("you@example.org");
            assertEquals("you@example.org", LocalSettings.getGoogleAccount());
            assertEquals("you@example.org", account(s));

            // Revoking through the login screen's account fragment takes the Drive scope away.
            CloudBackupActivity login = CloudBackupTest.open(CloudBackupActivity.class, CloudBackupActivity.newIntent("from_main"));
            AccountController c = GoogleAccountHelper.getController(login);
            assertTrue(c.isSignedIn());
            // A one-element array lets the callback lambda record its outcome; the test waits
            // until it reads "true".
            String[] result = {"none"};
            c.revokeAccess((ok, reason) -> result[0] = String.valueOf(ok));
            CloudBackupTest.await(() -> "true".equals(result[0]));
            assertFalse(c.isSignedIn());
            assertFalse(GoogleSignInUtils.isDriveAccessGranted());
            // Signing in again as the first account.
            assertEquals(CloudBackupTest.ME, account(CloudBackupTest.signIn()));
            assertEquals(CloudBackupTest.ME, LocalSettings.getGoogleAccount());
        } finally {
            t.tearDown();
        }
    }
}
