package hider.engine.core.virtual.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import app.hider.virtual.VirtualAppManager;
import shared.model.common.app.entity.AppInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device app is offered for hiding, added to the hidden apps (the virtual space keeps it) and
 * launched from there. (Pending: needs the core classes in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    private static void idle(boolean[] flag) throws InterruptedException {
        for (int i = 0; i < 200 && !flag[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(flag[0]);
    }

    @Test
    public void addAppThenLaunchIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.example.chat", "com.example.chat.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        List<AppInfo> selectable = AppDataManager.getInstance().scanSelectableApps();
        AppInfo chat = null;
        for (AppInfo info : selectable) {
            if (info.packageName.equals("com.example.chat")) {
                chat = info;
            }
        }
        final boolean[] added = {false};
        AppDataManager.getInstance().addApps(Collections.singletonList(chat), new VirtualAppManager.InstallCallback() {
            public void onSuccess() {
                added[0] = true;
            }

            public void onFailed() {
            }
        });
        idle(added);
        assertEquals(1, AppDataManager.getInstance().scanInstalledApps().size());

        final boolean[] launched = {false};
        VirtualAppManager.getInstance().launchApp("com.example.chat", new VirtualAppManager.InstallCallback() {
            public void onSuccess() {
                launched[0] = true;
            }

            public void onFailed() {
            }
        });
        idle(launched);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.chat", started.getComponent().getPackageName());

        AppDataManager.getInstance().removeApp("com.example.chat");
        assertEquals(0, AppDataManager.getInstance().scanInstalledApps().size());
    }
}
