package com.talrobex.hidemaster.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ui.activity.InsertAdHandlerActivity;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.backend.BackendServer;

/**
 * With ads enabled by the backend stand-in's config, a scene's interstitial loads and is relayed
 * through InsertAdHandlerActivity, and a native ad is drawn into a container, over the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        com.talrobex.hidemaster.work.helper.BackendJobsTest.await(
                () -> AdConfigStore.loadAdConfig(AdSceneKeys.operateFileInsert).isShow);
        AdManager.getInstance().initAds(app);
        com.talrobex.hidemaster.work.helper.BackendJobsTest.await(() -> AdManager.getInstance().isInitialized());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void interstitialLoadsAndShowsThroughRelay() throws Exception {
        AdManager.getInstance().loadSceneA(app);
        com.talrobex.hidemaster.work.helper.BackendJobsTest.await(
                () -> AdManager.getInstance().tryShowInterstitial(app, AdSceneKeys.operateFileInsert));
        assertTrue(AdManager.getInstance().showInsertAd(app, AdSceneKeys.operateFileInsert));
        Intent relay = shadowOf(app).getNextStartedActivity();
        assertEquals(InsertAdHandlerActivity.class.getName(), relay.getComponent().getClassName());
        InsertAdHandlerActivity activity = Robolectric.buildActivity(InsertAdHandlerActivity.class, relay).create().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nativeAdShowsInContainer() throws Exception {
        AdManager.getInstance().loadAdWithCallback(app, AdSceneKeys.importPhotoNative);
        FrameLayout container = new FrameLayout(app);
        com.talrobex.hidemaster.work.helper.BackendJobsTest.await(() -> AdManager.getInstance()
                .showNativeAd(app, AdSceneKeys.importPhotoNative, container, false, null));
        assertEquals("Placeholder ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
    }
}
