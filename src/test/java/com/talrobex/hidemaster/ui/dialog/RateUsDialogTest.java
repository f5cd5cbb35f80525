package com.talrobex.hidemaster.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The rate dialog shows its text, five stars turn the button into the store action, and a tap answers. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {
    @Test
    public void fiveStarsLeadToTheStoreButtonAndTheTapAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateUsDialog dialog = new RateUsDialog(activity, "Do you like hiding photos?");
        AtomicBoolean clicked = new AtomicBoolean();
        dialog.setPrimaryClickListener(v -> clicked.set(
                ((TextView) v).getText().toString().equals(activity.getString(R.string.feedback_send))));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("Do you like hiding photos?", ((TextView) dialog.findViewById(R.id.tv_five_star_desc)).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.rb_five_star)).setRating(5f);
        TextView submit = dialog.findViewById(R.id.btn_five_star_submit);
        assertEquals(activity.getString(R.string.feedback_send), submit.getText().toString());
        submit.performClick();
        assertTrue(clicked.get());
    }
}
