/*
 * Robolectric tests for the security e-mail screen. The first grants GET_ACCOUNTS, captures the
 * account chooser the screen starts for a result, hands back a chosen Google account by hand, and
 * checks that it fills the field, is saved on confirm, and that a second visit shows the saved
 * address without asking again. The second types into the autocomplete field letter by letter and
 * waits for its drop-down, whose first suggestion joins the typed name with a domain.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The security e-mail screen offers the device's Google account, then shows the saved one. */
@RunWith(RobolectricTestRunner.class)
public class SecurityEmailAccountTest {
    @Test
    public void googleAccountIsPickedAndSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted, the screen requests the account chooser as it opens.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Intent open = new Intent(app, SetupEmailActivity.class);
        SetupEmailActivity mail = Robolectric.buildActivity(SetupEmailActivity.class, open).setup().get();
        // Only recorded, not started, so its result is delivered by hand below.
        ShadowActivity.IntentForResult chooser = shadowOf(mail).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{"com.google"}, chooser.intent.getStringArrayExtra("allowableAccountTypes"));
        // Simulates the chooser returning one Google account, using the AccountManager extra keys
        // for name and type.
        shadowOf(mail).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@gmail.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        assertEquals("me@gmail.com", ((TextView) mail.findViewById(R.id.edit_email)).getText().toString());
        mail.findViewById(R.id.btn_confirm).performClick();
        assertEquals("me@gmail.com", LocalSettings.getRetrieveEmail());
        assertTrue(mail.isFinishing());

        // Same intent again; with an address already saved, no chooser request is recorded, as the
        // null check below shows.
        SetupEmailActivity again = Robolectric.buildActivity(SetupEmailActivity.class, open).setup().get();
        assertEquals("me@gmail.com", ((TextView) again.findViewById(R.id.edit_email)).getText().toString());
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    /** Each typed letter of the name part offers the name with the common domains. */
    @Test
    public void typedNameIsOfferedWithDomains() throws InterruptedException {
        // Window focus is given so the field can take focus and show its drop-down.
        SetupEmailActivity mail = Robolectric.buildActivity(SetupEmailActivity.class).setup().windowFocusChanged(true).get();
        AutoCompleteTextView input = mail.findViewById(R.id.edit_email);
        // The window is shown, as the window manager tells it on a device (the drop-down shows only in a shown window).
        ((ViewRootImpl) input.getRootView().getParent()).dispatchAppVisibility(true);
        input.requestFocus();
        input.setText("a");
        awaitPopup(input);
        // The adapter's first item is the typed name joined with the first domain.
        assertEquals("a@gmail.com", input.getAdapter().getItem(0));
        // Dismissed so the next wait sees a popup shown for the new text, not the one still open.
        input.dismissDropDown();
        input.append("b");
        awaitPopup(input);
        assertEquals("ab@gmail.com", input.getAdapter().getItem(0));
    }

    /**
     * Polls up to 100 times, about 2 s of real time, sleeping so the filter's background work can
     * finish and draining the main looper so its results are published; fails if the popup never
     * shows.
     */
    private static void awaitPopup(AutoCompleteTextView input) throws InterruptedException {
        for (int i = 0; i < 100 && !input.isPopupShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(input.isPopupShowing());
    }
}
