/*
 * Tests for the calculator disguise screen, started with a calculator_from extra that selects
 * password-creation or disguise behaviour. The helpers find a key button by its exact label
 * through a depth-first walk of the view tree, skipping EditText so the display never matches, and
 * click one key per character. The first test makes password 1234 by typing it twice in creation
 * mode and consumes the activity that starts. It then checks, in disguise mode, plain arithmetic,
 * a wrong code and the right code. The second test checks the 11223344 reset code in both modes.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the disguise, the calculator computes and the password followed by "=" opens MainActivity
 * (the first run, which makes the password, is StartFromLauncherTest's path).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity start(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("calculator_from", from);
        // setup runs the activity through create, start and resume; idling then runs anything it
        // posted.
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View key(View view, String text) {
        // A matching TextView that is not an EditText counts as a key; the input display is an
        // EditText and is never returned even when its text matches.
        if (view instanceof TextView && !(view instanceof EditText) && TextUtils.equals(((TextView) view).getText(), text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(CalculatorActivity activity, String keys) {
        View root = activity.findViewById(android.R.id.content);
        for (char c : keys.toCharArray()) {
            // Each character must equal a key's label exactly (for example × and not x); with no
            // matching key, key returns null and the click fails the test.
            key(root, String.valueOf(c)).performClick();
        }
    }

    @Test
    public void computesAndUnlocksWithPassword() {
        CalculatorActivity create = start("from_create");
        // Creation mode takes the password twice, entry and confirmation, each ended with =.
        type(create, "1234=");
        type(create, "1234=");
        // Consumes the activity started after creation, so the later null and class checks only
        // see what the disguise screen starts.
        shadowOf(create).getNextStartedActivity();

        CalculatorActivity activity = start("from_splash");
        type(activity, "7×6=");
        // 7 × 6 = gives 42 in the input field, so ordinary sums still work in disguise mode.
        assertEquals("42", ((EditText) activity.findViewById(com.talrobex.hidemaster.R.id.edt_input)).getText().toString());
        ((EditText) activity.findViewById(com.talrobex.hidemaster.R.id.edt_input)).setText("");
        type(activity, "9999=");
        // A wrong code starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((EditText) activity.findViewById(com.talrobex.hidemaster.R.id.edt_input)).setText("");
        type(activity, "1234=");
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetCodeOpensPasswordRetrievalButNotWhileSettingAPassword() {
        CalculatorActivity create = start("from_create");
        // The reset code starts nothing while a password is being set.
        type(create, "11223344=");
        assertNull(shadowOf(create).getNextStartedActivity());

        CalculatorActivity disguise = start("from_splash");
        type(disguise, "11223344=");
        Intent retrieve = shadowOf(disguise).getNextStartedActivity();
        assertEquals(RetrievePwdActivity.class.getName(), retrieve.getComponent().getClassName());
        RetrievePwdActivity screen = Robolectric.buildActivity(RetrievePwdActivity.class, retrieve).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(com.talrobex.hidemaster.R.id.edit_email).isShown());
        // Opened from the calculator rather than from another app's lock, the retrieval screen
        // shows the email field.
        assertFalse(screen.isLockFromOtherApp());
    }
}
