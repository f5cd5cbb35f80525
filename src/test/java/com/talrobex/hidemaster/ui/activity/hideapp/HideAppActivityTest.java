/*
 * Checks the hidden-app grid as a user drives it. A launcher app is registered in the shadow
 * package manager, the grid's only cell opens a picker dialog, the row for that package is picked
 * and confirmed, and the grid grows from one cell to two. Tapping the new first cell must start
 * that app, and a long click, a tap and the positive button remove it again. Each step waits with
 * BackendJobsTest.await because loads and refreshes finish asynchronously, and grid() lays the
 * RecyclerView out again each time so its children match the adapter.
 */
package com.talrobex.hidemaster.ui.activity.hideapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.helper.BackendJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hider.engine.core.virtual.data.AppDataManager;

/** "+" offers the device's apps, the chosen one joins the hidden apps, a tap launches it, a delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class HideAppActivityTest {
    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * the type, or null when the tree holds none; it reaches the dialog's ListView and Button
     * without knowing their ids.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * A RecyclerView attaches child views only during layout, so the grid is measured and laid out
     * in a 1000x2000 box before every count; without this getChildCount would stay stale.
     */
    private static RecyclerView grid(HideAppActivity a) {
        RecyclerView grid = a.findViewById(R.id.recycler_view_app);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    @Test
    public void addLaunchAndDeleteHiddenApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.example.chat", "com.example.chat.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // The MAIN action with the LAUNCHER category is what lets the component count as a
        // launchable app for the picker.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        HideAppActivity a = Robolectric.buildActivity(HideAppActivity.class).setup().get();
        // At start the grid holds a single cell, and the next step clicks it to open the picker.
        BackendJobsTest.await(() -> grid(a).getChildCount() == 1);

        grid(a).getChildAt(0).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        ListView list = find(select.getWindow().getDecorView(), ListView.class);
        BackendJobsTest.await(() -> list.getAdapter().getCount() > 0);
        // Walks the picker's rows until the registered package is found; if it were absent, the
        // index would run past the adapter's end and throw.
        int row = 0;
        while (!((shared.model.common.app.entity.AppInfo) list.getAdapter().getItem(row)).packageName.equals("com.example.chat")) row++;
        list.performItemClick(null, row, row);
        // The first Button found in the dialog's view tree is taken as the confirm button.
        find(select.getWindow().getDecorView(), Button.class).performClick();
        BackendJobsTest.await(() -> grid(a).getChildCount() == 2);
        // The grid shows two cells but the manager holds one app, so one of the cells is not an
        // app.
        assertEquals(1, AppDataManager.getInstance().getApps().size());

        // The added app now sits at position 0, ahead of the other cell, so this tap must launch
        // it.
        grid(a).getChildAt(0).performClick();
        BackendJobsTest.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.chat", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // The long click switches the grid into delete mode, so the tap that follows asks for
        // confirmation instead of launching.
        grid(a).getChildAt(0).performLongClick();
        grid(a).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendJobsTest.await(() -> grid(a).getChildCount() == 1);
        assertEquals(0, AppDataManager.getInstance().scanInstalledApps().size());
    }
}
