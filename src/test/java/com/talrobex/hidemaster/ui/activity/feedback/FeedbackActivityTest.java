/*
 * Drives the feedback screen end to end: it starts a local backend server, builds the activity
 * from its factory intent, types a message and a contact, taps send, then waits until the server
 * has recorded one feedback entry that holds both texts. The server is started before the click so
 * the upload has somewhere to go, and it is stopped in the finally block even when an assertion
 * fails.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.helper.BackendJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.backend.BackendServer;

/** Feedback with a contact is uploaded to the backend (its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void feedbackWithContactReachesBackend() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        BackendServer backend = BackendServer.start();
        try {
            FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, FeedbackActivity.newIntent("setting")).setup().get();
            ((EditText) a.findViewById(R.id.editor)).setText("The vault screen freezes after import.");
            ((EditText) a.findViewById(R.id.editor_contact)).setText("me@example.org");
            a.findViewById(R.id.btn_send).performClick();
            // The upload finishes after the click returns, so the test polls until the server's
            // list is non-empty; asserting at once could see zero entries.
            BackendJobsTest.await(() -> !backend.feedback.isEmpty());
            assertEquals(1, backend.feedback.size());
            String sent = backend.feedback.get(0).toString();
            // The whole sent record is the assertion message, so a failure prints what actually
            // arrived.
            org.junit.Assert.assertTrue(sent, sent.contains("The vault screen freezes") && sent.contains("me@example.org"));
        } finally {
            backend.stop();
        }
    }
}
