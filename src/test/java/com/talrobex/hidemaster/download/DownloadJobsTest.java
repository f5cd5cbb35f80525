/*
 * Drives the download engine against a local HTTP server that serves a 100,000-byte file in
 * 5,000-byte parts and holds after each part until a latch opens. Setup clears the engine
 * singleton, starts the server, adds external storage, reports a Wi-Fi connection and opens the
 * main screen. Each test then opens a screen through the event centre and clicks through it. The
 * first pauses and resumes a download, runs the move service to put the finished file in an album
 * folder, then deletes the entry. The second toggles the Wi-Fi-only setting and changes the task
 * limit through its dialog.
 */
package com.talrobex.hidemaster.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.video.cap.download.DownloadManager;
import com.video.cap.download.contentprovider.DownloadHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Downloads list (pause, resume, delete), download settings, and the service moving a finished video into a hidden album. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * Created fresh for each test on a port the system picks.
     */
    private HttpServer server;
    private final CountDownLatch paused = new CountDownLatch(1); // the body waits after its first part until the test has paused
    /**
     * Full address of the served file, built once the port is known.
     */
    private String url;
    private MainActivity main;
    private ActivityController<MainActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        for (String name : new String[]{"appContext", "tasks"}) { // a fresh process: the engine forgets earlier tests' app
            // The fields are private, so reflection reaches them; "tasks" is emptied in place and
            // "appContext" set to null, leaving nothing from an earlier test in the singleton.
            java.lang.reflect.Field field = DownloadManager.class.getDeclaredField(name);
            field.setAccessible(true);
            if (name.equals("tasks")) ((java.util.List<?>) field.get(DownloadManager.getInstance())).clear();
            else field.set(DownloadManager.getInstance(), null);
        }
        // Port 0 lets the system choose a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The Range header is cut down to its first number, so "bytes=40000-" gives from =
            // 40000; with no Range header the whole file is sent from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1")), size = 100_000;
            // A resumed request gets 206 and a Content-Range such as bytes 40000-99999/100000,
            // with a body of size minus from bytes.
            if (from > 0) exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Each part is flushed and then the handler waits on the latch for up to 10
                // seconds; once the latch reaches zero the rest streams straight through, and
                // Math.min trims the last part to what remains.
                for (int i = from; i < size; i += 5_000) {
                    out.write(new byte[Math.min(5_000, size - i)]);
                    out.flush();
                    paused.await(10, TimeUnit.SECONDS);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo( // on Wi-Fi
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs whatever the screen's start-up has already queued on the main looper.
        idle(0);
    }

    @After
    public void tearDown() {
        // Opening the latch releases any handler still waiting between parts before the server is
        // stopped.
        paused.countDown();
        controller.pause().stop().destroy(); // its subscribers leave the process-wide event centre
        server.stop(0);
    }

    /**
     * Advances the main looper's clock by the given time, running every task due; 0 runs only what
     * is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 300 times, each round advancing the looper 50 ms and sleeping 20 ms of real time
     * so background threads can progress, about 6 seconds in all; the final assert fails the test
     * if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private DownloadHistory history() {
        // The test adds a single download, so the first history entry is that download.
        return DownloadManager.getInstance().getHistories(app).get(0);
    }

    private View row() throws InterruptedException {
        return row(1);
    }

    /**
     * The list is not laid out on its own here, so each poll forces a measure and a 1000 by 2000
     * layout until a view holder exists at the position.
     */
    private View row(int position) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.download_list);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment shown() {
        // Whatever fragment currently fills the main screen's fragment container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    @Test
    public void downloadPausedResumedMovedIntoAlbumThenDeleted() throws Exception {
        // The album is the "Default" folder under the hidden video directory; the move step is
        // later judged by this folder holding one file.
        String album = new File(HidePathManager.INSTANCE.getDirForType("video", false), "Default").getAbsolutePath();
        DownloadManager.getInstance().addTask(app, true, url, "{}", "http://127.0.0.1/page", "", "0:10", "clip",
                AlbumManager.MoveFilesRunnable.create(app, album), "720p");
        Intent started;
        // Other services may be started first, so started services are drained until the download
        // service appears.
        do started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(FileDownloadService.class.getName()));
        // Started services are not run automatically, so the service is built and given its start
        // command by hand.
        Robolectric.buildService(FileDownloadService.class, started).create().startCommand(0, 1);

        EventCenter.getInstance().post("add_download_main", true);
        idle(2000);
        assertTrue(shown() instanceof DownloadMainFragment);
        // Waits for state 2 or 6 before touching the row; a click then has to leave the entry in
        // state 3.
        await(() -> history().getState() == 2 || history().getState() == 6);
        row().performClick(); // pause
        assertEquals(3, history().getState());
        // The server sends the remaining parts only after this, so the transfer cannot finish
        // before the pause click.
        paused.countDown();
        row().performClick(); // resume
        // A one-element array lets the lambda keep the move intent once seen, because each call to
        // getNextStartedService consumes one intent.
        Intent[] move = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(MoveFileIntentService.class.getName())) move[0] = next;
            return move[0] != null;
        });
        // As with the download service, the move service is run by hand.
        Robolectric.buildService(MoveFileIntentService.class, move[0]).create().startCommand(0, 1);
        // list() returns null while the folder does not exist, so that is checked before its
        // length.
        await(() -> history().getState() == 0 && new File(album).list() != null && new File(album).list().length == 1);

        row(2).performLongClick(); // the finished row, under "Downloaded"
        idle(100);
        main.findViewById(R.id.btn_delete).performClick();
        idle(100);
        // The confirm dialog is a child fragment of the list fragment, found by its tag.
        DialogFragment confirm = (DialogFragment) shown().getChildFragmentManager().findFragmentByTag("ConfirmDeleteDialog");
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> DownloadManager.getInstance().getHistories(app).isEmpty());
    }

    @Test
    public void settingsStoreWifiOnlyAndMaxTasks() {
        EventCenter.getInstance().post("add_download_main_setting");
        idle(500);
        CheckBox wifi = main.findViewById(R.id.network_change);
        // The current value is read first, so the check holds whichever value earlier runs left
        // stored.
        boolean before = DownloadSettings.isOnlyWifi();
        wifi.performClick();
        assertEquals(!before, DownloadSettings.isOnlyWifi());
        main.findViewById(R.id.change_task_container).performClick();
        idle(100);
        // Picks 1 when the limit is already 3 and 3 otherwise, so confirming always stores a
        // change.
        int want = DownloadSettings.getMaxDownloadTask() == 3 ? 1 : 3;
        Dialog tasks = ShadowDialog.getLatestDialog();
        ((RadioGroup) tasks.findViewById(R.id.radio_group)).check(want == 3 ? R.id.three_task : R.id.one_task);
        tasks.findViewById(R.id.confirm).performClick();
        idle(100);
        assertEquals(want, DownloadSettings.getMaxDownloadTask());
        assertEquals(String.valueOf(want), ((TextView) main.findViewById(R.id.change_task_count)).getText().toString());
    }
}
