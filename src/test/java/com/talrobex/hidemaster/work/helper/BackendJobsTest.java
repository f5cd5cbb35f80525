/*
 * Calls the real helpers against a local BackendServer that is started before and stopped after
 * each test, and reads back what the server recorded in its modules, passwordMails, statistics and
 * crashLogs. await is the shared polling helper that other tests also use: it idles the main
 * looper and sleeps until the condition holds or about 10 s pass, then asserts the condition.
 */
package com.talrobex.hidemaster.work.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrobex.hidemaster.ads.AdConfigStore;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.crash.CrashHandler;
import com.talrobex.hidemaster.work.callback.EmailResultCallback;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.net.backend.BackendServer;

/**
 * Through the real classes against the backend stand-in: a config pull stores values LocalSettings
 * and AdConfigStore return, the password mail reaches the server, a statistics event reaches it,
 * and a saved crash is sent by the next start's reportPendingCrashes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * 400 rounds of 25 ms make about 10 s; the check after the loop runs once more, so a condition
     * that turns true during the last sleep still passes.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void configPullStoresWhatTheServerHandsOut() throws Exception {
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        // getGlobalConfig in modules shows that request reached the server; the ad config is
        // stored later, hence the second wait.
        await(() -> backend.modules.contains("getGlobalConfig"));
        await(() -> AdConfigStore.loadAdConfig(AdIds.AdSceneKeys.mainInsert).isShow);
        // The server's interval of 0 wins over the default 60 passed in.
        assertEquals(0, LocalSettings.getInsertAdIntervalTime(60));
        assertEquals(3600L, LocalSettings.getHttpReqCacheTime());
    }

    @Test
    public void passwordMailReachesServer() throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        // The server stores the code under the mail address it was sent for, which the assertion
        // reads back.
        RemoteConfigHelper.sendPasswdEmail("me@example.org", "4321", new EmailResultCallback() {
            @Override
            public void success() {
                sent.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        await(sent::get);
        assertEquals("4321", backend.passwordMails.get("me@example.org"));
    }

    @Test
    public void statisticsEventReachesServer() throws Exception {
        StatisticsManager.getInstance().sendNormal("test", "test_probe", false);
        await(() -> !backend.statistics.isEmpty());
    }

    @Test
    public void crashSavedThenSentOnNextStart() {
        // reportException saves the crash; the first reportPendingCrashes sends it.
        CrashHandler.getInstance().reportException(new IllegalStateException("boom"));
        CrashHandler.reportPendingCrashes();
        assertEquals(1, backend.crashLogs.size());
        // The report's LOGCAT field carries the exception message.
        assertTrue(backend.crashLogs.get(0).optString("LOGCAT").contains("boom"));
        // The second call sends nothing more, so a saved crash goes out only once.
        CrashHandler.reportPendingCrashes();
        assertEquals(1, backend.crashLogs.size());
    }
}
