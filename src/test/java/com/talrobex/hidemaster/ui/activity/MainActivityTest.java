/*
 * Robolectric test that drives the main screen: it builds the activity with an external storage
 * directory, runs the main looper so posted work finishes, then clicks through the privacy tab and
 * the add-button menu, checking which activity each click starts. Every click goes through the
 * local click helper, so each assertion sees the state after the click's queued work has run. The
 * add menu is reached twice in a fixed order: first through the button inside the first-run guide
 * dialog, then through the screen's own add button.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.operation.GalviLinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen: file tiles on the home tab, the privacy grid on its tab, the add button's menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks synchronously, then drains the main looper so that work the click posted to the main
     * thread has run before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndAddMenuOpen() {
        // Gives code that asks for external storage during activity setup a directory to find.
        ShadowEnvironment.addExternalDir("sdcard");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Runs tasks posted during setup before the tile count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = main.findViewById(R.id.mainFileRecycler);
        assertEquals(5, tiles.getAdapter().getItemCount());
        assertNotNull(((ImageView) main.findViewById(R.id.mainTabAddButton)).getDrawable());

        click(main.findViewById(R.id.mainTabPrivacy));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainPrivacyPage).getVisibility());
        // Showing the privacy page hides the file list rather than just drawing over it.
        assertEquals(View.GONE, tiles.getVisibility());
        click(main.findViewById(R.id.funcIntruder));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // start caused by the menu click.
        assertEquals(IntruderSelfieActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the first-run guide over the add button leads to the add menu
        FragmentManager fm = main.getSupportFragmentManager();
        // The guide is a dialog fragment under the tag "MainActivity"; the add button clicked here
        // is the copy inside its dialog, not the activity's own button.
        click(((DialogFragment) fm.findFragmentByTag("MainActivity")).getDialog().findViewById(R.id.mainTabAddButton));
        DialogFragment menu = (DialogFragment) fm.findFragmentByTag("MainFunctionDialogFragment");
        assertTrue(menu.getDialog().isShowing());
        click(menu.getDialog().findViewById(R.id.tv_import_photos));
        assertEquals(GalviLinActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Picking a menu entry removes the menu fragment, so the tag lookup returns null.
        assertNull(fm.findFragmentByTag("MainFunctionDialogFragment"));
        click(main.findViewById(R.id.mainTabAddButton));
        menu = (DialogFragment) fm.findFragmentByTag("MainFunctionDialogFragment"); // a fresh one: the closed one is let go
        assertTrue(menu.getDialog().isShowing());
        // Runs the rest of the lifecycle so the activity ends destroyed before the next test.
        controller.pause().stop().destroy();
    }
}
