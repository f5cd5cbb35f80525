package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.GoogleSignInUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen on a device without Play Services (Play Services caches its manifest check, so a class of its own). */
@RunWith(RobolectricTestRunner.class)
public class CloudLoginNoPlayServicesTest {
    @Test
    public void withoutPlayServicesTheLoginScreenSaysSoAndCloses() {
        // No stand-in account: the real sign-in needs Play Services, which this device lacks.
        CloudBackupActivity login = CloudBackupTest.open(CloudBackupActivity.class, CloudBackupActivity.newIntent("from_main"));
        login.findViewById(R.id.google_login_btn).performClick();
        assertTrue(login.gmsNotFindDialog.isShowing());
        login.gmsNotFindDialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertFalse(GoogleSignInUtils.isDriveAccessGranted());
    }
}
