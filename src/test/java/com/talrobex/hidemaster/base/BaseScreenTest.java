/*
 * Checks behaviour shared by the app's base screens. Settings written through one API are read
 * back through the cross-process provider, and the other way round. The main screen blocks
 * screenshots and wires its presenter, and a pending intruder flag becomes a prompt leading to the
 * selfie screen. An active lock with disguise sends a resumed screen to the calculator. An update
 * config served by a local backend produces an update dialog that opens the store page. Each test
 * sets state through the same settings classes the app reads, then builds a screen and inspects
 * shadows.
 */
package com.talrobex.hidemaster.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.CalculatorActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.SettingActivity;
import com.talrobex.hidemaster.ui.activity.IntruderSelfieActivity;
import com.talrobex.hidemaster.ui.dialog.SelfUpdateDialog;
import com.talrobex.hidemaster.util.pref.SharedPrefProvider;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.BackendJobsTest;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.net.backend.BackendServer;

/** Settings across processes, a base screen with its presenter, the shared prompt, the lock check, the update offer. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
    /**
     * The test's application, against which screens and stores are built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingReadBackAcrossProcesses() {
        LocalSettings.setEnableDisguise(true); // main process writes the file
        assertTrue(SharedPrefProvider.getBoolean("key_enable_disguise", false, null)); // another process reads through the provider
        // Writing through the provider and reading through LocalSettings checks the other
        // direction; the key string must match the one LocalSettings uses for this value.
        SharedPrefProvider.setLong("key_last_show_update_dialog_time", 42L, null);
        assertEquals(42L, LocalSettings.getLastShowUpdateDialogTime());
    }

    @Test
    public void mainScreenWithPresenterPromptsIntruder() {
        LocalSettings.setShowSelfieTipsDialog(true); // left by the lock screen after an intruder selfie
        // The selfie manager gets a last photo before the main screen is built, so that state is
        // in place when the screen decides on its prompt.
        SelfiePhotoManager.getInstance().lastBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FLAG_SECURE is one bit among the window flags, so it is tested by masking rather than by
        // comparing the whole value.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The presenter's view is the activity itself, attached during setup.
        assertSame(main, main.presenter.getView());
        // The most recently shown dialog is taken as the prompt, so a dialog shown later during
        // setup would be picked instead.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.intruder_reminder), ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        prompt.findViewById(R.id.btn_confirm).performClick();
        // Idling runs anything the click queued on the main looper before the started activity and
        // the flag are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IntruderSelfieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prompt.isShowing());
        // Confirming clears the flag, so the prompt is not raised again on the next start.
        assertFalse(LocalSettings.isShowSelfieTipsDialog());
    }

    @Test
    public void resumeWithLockOnShowsCalculator() {
        SettingsStore.getInstance().setNumberPassword("1234");
        SettingsStore.getInstance().setLockActive(true);
        LocalSettings.setEnableDisguise(true);
        // All three settings are in place before the screen is built, because the check runs
        // during setup's resume and the calculator is started from there.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_base", next.getStringExtra("calculator_from"));
    }

    @Test
    public void updateOfferedByConfigShowsOnMainScreen() throws Exception {
        BackendServer backend = BackendServer.start();
        // The backend answers getUpdateConfig with errno 0 and an update of type 1, not forced,
        // carrying one message.
        backend.config.put("getUpdateConfig", new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("type", 1).put("forceUpdate", false).put("updateMessages", new JSONArray().put("Faster vault"))));
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        // The fetch finishes asynchronously, so the test polls until the stored update config
        // appears, then stops the server before any screen is built.
        BackendJobsTest.await(() -> LocalSettings.getAppUpdateConfig() != null);
        backend.stop();
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog update = null;
        // Every shown dialog is scanned and the last SelfUpdateDialog kept, since the main screen
        // may show other dialogs too.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SelfUpdateDialog) update = d;
        }
        // Messages are rendered as numbered lines, so the single message becomes "1、Faster vault"
        // followed by a newline.
        assertEquals("1、Faster vault\n", ((TextView) update.findViewById(R.id.update_content_view)).getText().toString());
        // Showing the dialog stamps the time it was shown, so the stored value is no longer zero.
        assertNotEquals(0L, LocalSettings.getLastShowUpdateDialogTime());
        update.findViewById(R.id.confirm_button).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }
}
