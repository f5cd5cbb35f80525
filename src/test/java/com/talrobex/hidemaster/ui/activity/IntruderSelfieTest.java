/*
 * Tests for the intruder selfie. A front camera, camera permission and the selfie switch are set
 * up; then wrong codes are typed on a lock overlay. The photo is expected only after the third
 * wrong code. The correct code then removes the overlay and starts an alert, the alert's confirm
 * leads to the photo list, and the list's switch and delete menu item change the stored state.
 * Keypad buttons are found by view tags equal to their digit. The second test checks that the list
 * screen's switch asks for the camera permission only when the device reports a camera.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.lock.manager.AppLockManager;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.util.PasswordUtils;

/** Wrong codes on the overlay take a photo from the third; the alert after unlocking leads to the list (switch, delete); the switch asks for the camera. */
@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void type(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit key is found by its tag, the digit as a one-character string.
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void thirdWrongCodeTakesAPhotoThatTheAlertAndListShow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 is registered as front-facing so the selfie has a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        LocalSettings.setIntruderSelfieSwitch(true);
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        // Counts photos already stored, so the checks below hold whatever earlier runs left.
        int before = SelfiePhotoManager.getInstance().getPhotos().size();

        // Locking another app adds the lock overlay as the first view in the fake window manager.
        AppLockManager.getInstance().lock(app, LaunchIntentWrapper.fromPackage("com.other.app"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View overlay = wm.getViews().get(0);
        for (int i = 1; i <= 3; i++) {
            type(overlay, "5555");
            // Robolectric never calls surfaceCreated on its own, so after the first attempt the
            // test calls each registered callback on the SurfaceView that the lock added as the
            // second window.
            if (i == 1) { // the system creates the 1x1 preview surface
                SurfaceView surface = (SurfaceView) wm.getViews().get(1);
                for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                    cb.surfaceCreated(surface.getHolder());
                }
            }
            // Worked counts: attempts 1 and 2 leave the count at before, attempt 3 makes it before
            // + 1.
            assertEquals(i < 3 ? before : before + 1, SelfiePhotoManager.getInstance().getPhotos().size());
            // Two fake seconds between attempts let any delay between attempts run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The first listed photo's file exists on disk, not only in the manager's list.
        assertTrue(new File(SelfiePhotoManager.getInstance().getPhotos().get(0).filePath).exists());

        type(overlay, "1234");
        shadowOf(Looper.getMainLooper()).idle();
        // The correct code removes the overlay window.
        assertFalse(wm.getViews().contains(overlay));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowSelfiePhotoActivity.class.getName(), alert.getComponent().getClassName());
        Robolectric.buildActivity(ShowSelfiePhotoActivity.class, alert).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The alert's confirm button starts the intruder list screen.
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(IntruderSelfieActivity.class.getName(), listIntent.getComponent().getClassName());

        IntruderSelfieActivity list = Robolectric.buildActivity(IntruderSelfieActivity.class, listIntent).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // Waits until the grid has an adapter holding before + 1 items, then checks that the empty
        // view is hidden.
        AppLockScreensTest.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == before + 1);
        assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());

        // Tapping the switch on the list turns the selfie switch off.
        list.findViewById(R.id.item_switch).performClick();
        assertFalse(LocalSettings.isIntruderSelfieSwitchOn());
        // The delete menu item removes every stored photo.
        shadowOf(list).clickMenuItem(R.id.action_del_photos);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SelfiePhotoManager.getInstance().getPhotos().isEmpty());
    }

    @Test
    public void switchAsksForTheCameraOnADeviceThatHasOne() {
        LocalSettings.setIntruderSelfieSwitch(false);
        // Built with no intent, as when opened from the menu.
        IntruderSelfieActivity screen = Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get();
        // The feature is changed after setup because the check happens when the switch is tapped.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        screen.findViewById(R.id.item_switch).performClick();
        // With no camera no permission is requested.
        assertNull(shadowOf(screen).getLastRequestedPermission());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        screen.findViewById(R.id.item_switch).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The grant is fed back through onRequestPermissionsResult with the same request code,
        // which turns the switch on.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(LocalSettings.isIntruderSelfieSwitchOn());
    }
}
