/*
 * Tests the ad flow against the local backend: setUp serves two scene configs, forces a fresh pull
 * of all remote configs and waits until they and the ad engine are ready, and tearDown stops the
 * backend. Interstitials are checked through the relay activity they start, found by relayFor
 * through its scene extra, and native ads through the headline text they put on a screen.
 * serveScene lets other tests switch one scene on or off from one source.
 */
package com.talrobex.hidemaster.ads;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.lody.virtual.client.core.VirtualCore;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.application.InstallReferrerHelper;
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivity;
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest;
import com.talrobex.hidemaster.ui.activity.InsertAdHandlerActivity;
import com.talrobex.hidemaster.ui.activity.clean.ClearResultActivity;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hider.virtual.VirtualAppManager;
import app.net.backend.BackendServer;

/** The app's start joins the ad engine; interstitials and native ads show from the screens; install referrer. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // The hidden-apps scene is served by the app-open source ("1003_a").
        backend.config.put("getChayeAdAddHideAppsConfig", new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("is_show", true).put("new_user_avoid_time", 0).put("show_interval", 0)
                .put("priority_v2", new JSONArray().put(new JSONObject().put("source", "1003_a").put("ad_id", "")))));
        // The vault's all-photos native scene is mapped only by the MoPub source ("1004").
        backend.config.put("getYuanshengAdAllPhoto", new JSONObject(backend.config.get("getChayeAdAddHideAppsConfig").toString()
                .replace("1003_a", "1004")));
        // Cleared before each fetch here and in serveScene, so every pull starts from a request
        // time of 0.
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        // Waits until the clean-result scene is set to show and the hidden-apps scene's first
        // source is the one served above.
        await(() -> AdConfigStore.loadAdConfig(AdSceneKeys.cleanResultInsert).isShow
                && "1003_a".equals(AdManager.getInstance().getAdSources(AdSceneKeys.privateAppsInsert).get(0).source));
        // Started by the Application itself (PrivacySpaceApplication -> initAds).
        await(() -> AdManager.getInstance().isInitialized());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The backend serves a scene's ad config (shown or not, from one source); the app pulls it. */
    public static void serveScene(BackendServer backend, String module, String scene, boolean on, String source) throws Exception {
        // Same shape as the configs in setUp: a shown flag, zero new-user and interval values, and
        // a single source with an empty ad id.
        backend.config.put(module, new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("is_show", on).put("new_user_avoid_time", 0).put("show_interval", 0)
                .put("priority_v2", new JSONArray().put(new JSONObject().put("source", source).put("ad_id", "")))));
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        // Returns only once the app holds the served flag and source for the scene, so callers can
        // act on it at once.
        await(() -> AdConfigStore.loadAdConfig(scene).isShow == on && source.equals(AdManager.getInstance().getAdSources(scene).get(0).source));
    }

    private Intent relayFor(String scene) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains every started activity and keeps the last one whose scene extra matches, so
            // earlier starts for other scenes are discarded.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (scene.equals(i.getStringExtra(InsertAdHandlerActivity.EXTRA_SCENE))) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void appStartRegistersResumeReceiver() {
        boolean registered = false;
        // Looks through all registered receivers for one of the resume receiver type.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver instanceof VAppStateReceiver;
        }
        assertTrue(registered);
        // The app-open source id must resolve to an InsertAdSource.
        assertTrue(AdManager.getInstance().getAdSource("1003_a") instanceof com.talrobex.hidemaster.ads.source.InsertAdSource);
    }

    @Test
    public void cleanResultShowsInterstitialAndNative() throws Exception {
        AdManager.getInstance().loadSceneAdsOG(app); // as TrashClearActivity preloads
        // Polled until an interstitial for the clean-result scene is ready and shown.
        await(() -> AdManager.getInstance().tryShowInterstitial(app, AdSceneKeys.cleanResultInsert));
        ClearResultActivity result = Robolectric.buildActivity(ClearResultActivity.class, ClearResultActivity.buildIntent(app,
                new CleanResultHeaderModel(1, "Cleaned", 0L, R.string.txt_boost))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The relay must carry source 1003 for this scene, not the 1003_a served for the
        // hidden-apps scene.
        assertEquals("1003", relayFor(AdSceneKeys.cleanResultInsert).getStringExtra(InsertAdHandlerActivity.EXTRA_SOURCE));
        // The native ad view appears later, so the test waits for its headline before reading it.
        await(() -> result.findViewById(R.id.ad_headline) != null);
        assertEquals("Placeholder ad", ((TextView) result.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void vaultListShowsNativeAndPreloadsInterstitials() throws Exception {
        // Grants storage the way the vault tests do before opening the screen.
        HiddenFileActivityTest.grantStorage();
        HiddenFileActivity vault = Robolectric.buildActivity(HiddenFileActivity.class,
                new Intent(app, HiddenFileActivity.class).putExtra("actionType", "photo")).setup().get(); // as HiddenFileActivity.start
        // The all-photos native scene is served only from source 1004 in setUp, and a native title
        // must still appear in the native root.
        await(() -> vault.getBinding().nativeRoot.findViewById(R.id.native_ad_title) != null);
        assertEquals("Placeholder ad", ((TextView) vault.findViewById(R.id.native_ad_title)).getText().toString());
        // Its onResume preloads the preview (loadSceneD) and import/unhide (loadSceneA) interstitials.
        await(() -> AdManager.getInstance().tryShowInterstitial(app, AdSceneKeys.previewPhotosInsert)
                && AdManager.getInstance().tryShowInterstitial(app, AdSceneKeys.operateFileInsert));
    }

    @Test
    public void hiddenAppResumedShowsOpenAd() throws Exception {
        // A launcher activity for another package is registered with the package manager so that
        // package can be cloned and launched.
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        assertTrue(VirtualCore.R().e(game.getPackageName(), 8).a);
        AdManager.getInstance().loadPrivateAppsAd(app);
        // The hidden-apps interstitial is polled until ready before the launch, so the resume that
        // follows has an ad to show.
        await(() -> AdManager.getInstance().tryShowInterstitial(app, AdSceneKeys.privateAppsInsert));
        AdManager.getInstance().setScene(game.getPackageName()); // as AppHiderPresenter.launchApp
        VirtualAppManager.getInstance().launchApp(game.getPackageName(), null);
        Intent relay = relayFor(AdSceneKeys.privateAppsInsert);
        // Creating the relay activity from the captured intent is what must record a show time
        // above 0.
        Robolectric.buildActivity(InsertAdHandlerActivity.class, relay).create();
        await(() -> AdConfigStore.getLastOpenAdShowTime(AdSceneKeys.privateAppsInsert) > 0);
    }

    @Test
    public void installReferrerChannelReported() throws Exception {
        // A store package offering the install-referrer service is installed, and its binding is
        // answered by a stub returning a fixed utm referrer.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(90000000L);
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ServiceInfo service = new ServiceInfo();
        service.packageName = store.packageName;
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        service.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(store.packageName, service.name),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle in) {
                        Bundle out = new Bundle();
                        out.putString("install_referrer", "utm_source=newsletter&utm_medium=email");
                        return out;
                    }
                });
        InstallReferrerHelper.fetchInstallReferrer(); // what the first start's initNewInstallState calls
        // The report manager is one for the sandbox: a retry back-off left by an earlier test's report is waited out on the clock.
        await(() -> {
            // Each poll advances the looper clock by ten minutes, so a pending back-off can elapse
            // between polls.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
            // The report counts as done once this preference flag is set.
            return SharedPrefHelper.getBoolean("sp_cache_report_prefix_app_new_install_channel", false);
        });
    }
}
