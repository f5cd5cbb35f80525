/*
 * Exercises the app's Application set-up and its ways in other than the launcher, reading what the
 * app did through Robolectric shadows instead of real system services. The first test checks the
 * receivers registered at start. It also checks that opening the manage-space screen finishes an
 * earlier tracked activity and routes to splash. The second drives the main screen into the
 * background and back. The third follows an outgoing-call broadcast and a browsable view intent
 * through the transition screen to splash. The last checks that a restart leaves a scheduled alarm
 * and a killed process.
 */
package com.talrobex.hidemaster.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.ManagerSpaceActivity;
import com.talrobex.hidemaster.ui.activity.SplashActivity;
import com.talrobex.hidemaster.ui.activity.StartAppTransitionActivity;
import com.talrobex.hidemaster.ui.widget.mainpopup.MainFunctionGuideDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The Application's set-up, and the ways in besides the launcher: dial code, the browser address, "manage space", restart. */
@RunWith(RobolectricTestRunner.class)
public class OtherWaysInTest {
    /**
     * The test's application; its shadow records registered receivers and started activities,
     * which the assertions below read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Walks every receiver registered on the application and returns true as soon as one filter
     * lists the action, false when none does or none are registered; only the action is matched,
     * so a filter with extra categories or data still counts.
     */
    private boolean registered(String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setUpTracksActivitiesAndManageSpaceRestartsAtSplash() {
        // These registrations come from the Application's own start-up, which runs before each
        // test, so no activity needs to exist yet.
        assertTrue(registered(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        assertTrue(registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(registered(Intent.ACTION_MEDIA_MOUNTED));

        // A plain platform Activity shows that the tracking stack records activities by class
        // name, not only the app's own screens.
        Activity open = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActivityStack.hasActivityNamed(Activity.class.getName()));
        ManagerSpaceActivity manage = Robolectric.buildActivity(ManagerSpaceActivity.class).setup().get();
        // The manage-space screen finishes the earlier activity, so it has to be built after the
        // first one for this check to mean anything.
        assertTrue(open.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void processLifecycleWatchSeesTheBackground() {
        ShadowEnvironment.addExternalDir("sdcard");
        // the manifest's lifecycle-process provider, which Android creates at the process start
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping the only started activity lets the process lifecycle owner move to the
        // background, but that library dispatches its stop event after a short delay on the main
        // looper, hence the one-second idle before the check.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PrivacySpaceApplication.getInstance().getBackground());
        assertFalse(MainFunctionGuideDialogFragment.Companion.getInstance().isShowing());
        // The start event from restarting is dispatched without that delay, so the flag reads
        // false at once with no idle.
        main.restart().start();
        assertFalse(PrivacySpaceApplication.getInstance().getBackground());
        main.stop().destroy();
    }

    @Test
    public void dialCodeOpensSplash() {
        // A one-element array lets the anonymous receiver hand back its value; "unset" tells the
        // receiver never running apart from it seeing null result data.
        final String[] result = {"unset"};
        // Ordered broadcast with "#0000" as initial result data: the app's receivers see it first
        // and this final receiver runs last, reading whatever result data they leave.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, "#0000", null);
        // Ordered delivery is queued on the main looper, so nothing runs until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]); // the call is not placed
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartAppTransitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_dial", next.getStringExtra(StartAppTransitionActivity.KEY_FROM));

        // Only create is run, because the transition screen forwards to splash and finishes during
        // onCreate.
        StartAppTransitionActivity transition = Robolectric.buildActivity(StartAppTransitionActivity.class, next).create().get();
        assertTrue(transition.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the address the hide-icon screen gives, visited in a browser
        Intent visit = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.domobile_com))).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest filter without starting
        // anything; flag 0 asks for no extra match options.
        ResolveInfo target = app.getPackageManager().resolveActivity(visit, 0);
        assertEquals(StartAppTransitionActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(StartAppTransitionActivity.class, visit).create();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartSchedulesTheLauncherAndEndsTheProcess() {
        // The pid given here is the one the method kills, which ShadowProcess records for the last
        // assertion.
        PrivacySpaceApplication.restartApp(app, 4321);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent is unwrapped through two shadows to reach the intent it would
        // fire.
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // The expected class is built from the package name, so the check holds for whatever
        // application id the build uses.
        assertEquals(app.getPackageName() + ".aliasAppLock", relaunch.getComponent().getClassName());
        assertEquals("reboot", relaunch.getStringExtra("REBOOT"));
        assertTrue(ShadowProcess.wasKilled(4321));
    }
}
