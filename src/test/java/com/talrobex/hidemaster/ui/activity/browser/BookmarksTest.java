/*
 * Robolectric tests for the browser home's bookmark list and recommended sites, each reached from
 * a freshly built main screen. Each test opens the bookmarks tab by posting an event to the
 * process-wide event centre, then finds the list by walking the view tree and lays it out by hand
 * so its rows have view holders to click. Dialogs are taken as the latest one shown after a short
 * looper idle, so each step waits for its dialog before the next lookup. Teardown destroys the
 * activity and empties the BrowserCache singleton, which getInstance shares across tests.
 */
package com.talrobex.hidemaster.ui.activity.browser;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.CommonFragmentActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.helper.event.EventCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.hide.model.BookmarkInfo;
import app.net.backend.BackendServer;
import app.pay.PayLocalSetting;

/** Bookmarks on the browser home: add (with the one-time guide), edit, open, delete; and the picker's pick reaching the page (request 115); the recommended sites of the config pull. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Rebuilt for each test in setUp; the controller is kept so tearDown can run the rest of the
     * lifecycle.
     */
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Gives the main screen an external storage directory to find during setup.
        ShadowEnvironment.addExternalDir("sdcard");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs tasks posted during setup without moving the clock.
        idle(0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // its subscribers leave the process-wide event centre
        // Both the cached container view and the cached content are dropped, so a later test
        // starts without a page left from this one.
        BrowserCache.getInstance().clearContainerView();
        BrowserCache.getInstance().clearAll();
    }

    private static void idle(long ms) {
        // Advances the main looper's fake clock by ms, running every task due by then; zero runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The row at position once the list (loaded off the main thread) shows the given number of rows. */
    private static View row(View root, int position, int rows) throws InterruptedException {
        // Matches both type and id, so another view sharing the id is skipped.
        RecyclerView list = findList(root);
        // Up to 100 rounds of 20 ms real sleep for the background load plus 50 ms of fake time for
        // its result to be posted, stopping once the adapter count matches.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(20);
            idle(50);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        // Measures and lays out the list by hand at 1000 by 2000 px so rows are bound;
        // findViewHolderForAdapterPosition finds only laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView findList(View view) {
        // Depth-first: returns the first match in child order, or null when none lies under view.
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View bookmarksTab() {
        // Posting this event brings up the browser home, as the fragment lookup below expects;
        // half a second of looper time lets it settle.
        EventCenter.getInstance().post("add_browser_main_fragment");
        idle(500);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the feature intro shown on first visit
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // Child fragment 1 of the home is taken as the bookmarks page; the last test takes
        // fragment 0 as the recommended sites.
        return home.getChildFragmentManager().getFragments().get(1).getView();
    }

    private static Dialog dialog() {
        // Idles 100 ms first so a dialog opened by the previous click is showing; the result is
        // whichever dialog was created last.
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private static long count() {
        // Counts rows in the bookmark table itself, apart from what the list shows.
        return AlbumManager.getBookMarksInfoDao().count();
    }

    @Test
    public void addEditOpenDelete() throws InterruptedException {
        View tab = bookmarksTab();
        // A row count of 1 confirms the table starts with no bookmark.
        row(tab, 0, 1).performClick(); // the "add bookmark" row
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.editTextView)).setText("http://127.0.0.1/a");
        ((EditText) add.findViewById(R.id.editTitle)).setText("Site A");
        add.findViewById(R.id.textConfirm).performClick();
        idle(500);
        // Read after half a second of looper time so the save has run.
        assertEquals(1, count());
        Dialog guide = dialog(); // the one-time guide shows the new bookmark's row
        assertEquals("Site A", ((TextView) guide.findViewById(R.id.textViewTitle)).getText().toString());
        guide.findViewById(R.id.root).performClick();
        // Tapping the guide's root both closes it and records in LocalSettings that it was shown.
        assertTrue(!guide.isShowing() && LocalSettings.isBrowserBookmarkEditGuideShown());

        // The new bookmark now sits at position 0, with the add row after it.
        row(tab, 0, 2).performLongClick();
        // The long click opens an action dialog; its edit entry opens a second dialog, fetched
        // again through dialog().
        dialog().findViewById(R.id.textEdit).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.editTextViewName)).setText("Site B");
        edit.findViewById(R.id.textConfirm).performClick();
        idle(500);
        // Checked in the table, where loadAll().get(0) is the only bookmark.
        assertEquals("Site B", AlbumManager.getBookMarksInfoDao().loadAll().get(0).getName());

        row(tab, 0, 2).performLongClick();
        dialog().findViewById(R.id.textDelete).performClick();
        // Delete asks for confirmation in a third dialog before the row is removed.
        dialog().findViewById(R.id.textConfirm).performClick();
        idle(500);
        assertEquals(0, count());
    }

    @Test
    public void openedAndPickedBookmarksLoadInThePage() throws InterruptedException {
        // Stored through AlbumManager before the tab opens, so the list shows it with the add row.
        AlbumManager.addBookMarks(new BookmarkInfo(null, "Site A", "", "http://127.0.0.1/a", 1L));
        View tab = bookmarksTab();
        // Clicking the bookmark replaces the home with the page fragment, looked up again below in
        // the same container.
        row(tab, 0, 2).performClick();
        idle(500);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // The web view sits one level down, inside the container's first child frame.
        ViewGroup frame = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.web_view_container)).getChildAt(0);
        WebView web = (WebView) frame.getChildAt(0);
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());

        // Another URL is loaded first so the final check proves the picked bookmark was loaded,
        // not the one opened earlier.
        web.loadUrl("http://127.0.0.1/other");
        main.findViewById(R.id.btn_bookmark).performClick();
        // The bookmark button starts the picker for a result; Robolectric only records the
        // request.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CommonFragmentActivity.class.getName(), picker.getComponent().getClassName());
        // Built from the captured intent so the picker gets the same extras.
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, picker).setup().get();
        idle(500);
        row(activity.getWindow().getDecorView(), 0, 2).performClick();
        assertTrue(activity.isFinishing());
        // Hands the picker's result back to the main screen together with the original request
        // intent, as the system would.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idle(100);
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recommendedSitesComeFromTheConfigPullAndNoHostOutsideIsAsked() throws Exception {
        // A thread-safe list, since connections may be opened on worker threads while the final
        // loop reads it.
        List<URI> asked = new CopyOnWriteArrayList<>();
        // Saved so finally can restore it and later tests use the normal selector.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // every connection made through java.net asks it first
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                // Returning NO_PROXY lets each connection go direct while its URI is recorded.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        BackendServer backend = BackendServer.start();
        try {
            // The fake backend's reply for this config key: one recommended site on the loopback
            // host.
            backend.config.put("getUrlRecommendConfig", new JSONObject("{errno:0,data:{list:[{name:'Clips',url:'http://127.0.0.1/clips'}]}}"));
            LocalSettings.setLastHttpReqTime(0L);
            RemoteConfigHelper.fetchAllConfigs();
            // Polls until the pulled list has reached PayLocalSetting.
            await(() -> !PayLocalSetting.getRecommendUrlList().isEmpty());
            bookmarksTab();
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            // One row means the pulled site is the only one listed.
            View site = row(home.getChildFragmentManager().getFragments().get(0).getView(), 0, 1);
            assertEquals("Clips", ((TextView) site.findViewById(R.id.textViewTitle)).getText().toString());
            site.performClick();
            idle(500);
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            ViewGroup frame = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.web_view_container)).getChildAt(0);
            assertEquals("http://127.0.0.1/clips", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
            // Each URI the selector saw must be on the loopback host, so no connection made
            // through java.net in this flow left the machine.
            for (URI uri : asked) assertEquals(uri.toString(), "127.0.0.1", uri.getHost());
        } finally {
            // Stops the backend and restores the selector even when an assertion fails.
            backend.stop();
            ProxySelector.setDefault(system);
        }
    }
}
