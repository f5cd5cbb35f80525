/*
 * Builds the permission guide with the autostart type, checks that its description is the
 * autostart text with the app name filled in, and checks that one touch finishes it.
 */
package com.talrobex.hidemaster.ui.activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission guide opens with the text of its type and closes on the first touch. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingGuideActivityTest {
    @Test
    public void showsTheGuideOfItsTypeAndClosesOnTouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionSettingGuideActivity.class)
                .putExtra(PermissionSettingGuideActivity.KEY_TYPE, PermissionSettingGuideActivity.TYPE_AUTOSTART);
        PermissionSettingGuideActivity activity =
                Robolectric.buildActivity(PermissionSettingGuideActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.tv_desc);
        // The expected text is the format string with the app name as its argument, so the check
        // follows the resources rather than a literal.
        String expected = activity.getString(R.string.permission_setting_nc_autostart_desc, activity.getString(R.string.app_name));
        assertEquals(expected, desc.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough; no move or up event follows before the finish
        // check.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.isFinishing());
    }
}
