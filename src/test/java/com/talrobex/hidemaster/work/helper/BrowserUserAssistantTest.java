/*
 * Runs the browser user assistant end to end under Robolectric. A loopback BackendServer hands out
 * the config and RemoteConfigHelper fetches it. MainActivity is then built and moved into the
 * browser through EventCenter posts. The floating ball is read as the application's latest popup
 * window and must survive a back-stack pop. Tapping it opens a dialog whose list is laid out by
 * hand until items bind, and a tapped item must load its URL into the open page's web view.
 */
package com.talrobex.hidemaster.work.helper;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.browser.BrowserCache;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.event.EventCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.net.backend.BackendServer;

/** With the assistant switched on by the backend, the woven aspect shows the ball over the browser; its hot websites open in the page, also over an open page. */
@RunWith(RobolectricTestRunner.class)
public class BrowserUserAssistantTest {
    private BackendServer backend;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // BrowserCache is a singleton, so its container view and entries are cleared here;
        // otherwise this test's pages would remain for later tests.
        BrowserCache.getInstance().clearContainerView();
        BrowserCache.getInstance().clearAll();
        // stop() also restores the backend address property that start() replaced.
        backend.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ballOverBrowserOpensHotWebsite() throws Exception {
        backend = BackendServer.start();
        // Only these two modules are added, since the BackendServer constructor already fills in
        // the ad modules and getGlobalConfig, and any other module is answered with errno 1.
        backend.config.put("getPrivacyBrowserConfig", new JSONObject("{errno:0,data:{show_user_assistant:true}}"));
        backend.config.put("getGuideUrlList", new JSONObject("{errno:0,data:{list:[{imgUrl:'',url:'http://127.0.0.1/hot'},{imgUrl:'',url:'http://127.0.0.1/hot2'}]}}"));
        LocalSettings.setLastHttpReqTime(0L);
        RemoteConfigHelper.fetchAllConfigs();
        await(() -> LocalSettings.isShowUserAssistant(4));

        ShadowEnvironment.addExternalDir("sdcard");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EventCenter.getInstance().post("add_browser_main_fragment");
        // Idling the main looper for 500 ms lets the fragment transaction and the delayed posts it
        // queues run before the intro dialog is looked for.
        idle(500);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the feature intro
        EventCenter.getInstance().post("replace_browser_operation_fragment", "main");
        idle(500);
        PopupWindow ball = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ball.isShowing());

        main.getSupportFragmentManager().popBackStack(); // back to the browser home, the ball stays
        idle(500);
        assertTrue(ball.isShowing());
        ball.getContentView().findViewById(R.id.fl_main_user_assistant).performClick();
        Dialog hot = ShadowDialog.getLatestDialog();
        RecyclerView list = hot.findViewById(R.id.recycler_special_hot_website);
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // by hand on each poll. The poll also waits for the hot-website list to arrive from the
        // backend.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // The web view is the first child of a frame inside web_view_container. The frame is kept
        // so the second check reads the same open page.
        ViewGroup frame = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.web_view_container)).getChildAt(0);
        assertEquals("http://127.0.0.1/hot", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());

        // Over the open page, the next hot website loads in it.
        ball.getContentView().findViewById(R.id.fl_main_user_assistant).performClick();
        // Scrolling first puts position 1 into the next layout, so its holder can be bound.
        list.scrollToPosition(1);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(500);
        assertEquals("http://127.0.0.1/hot2", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }
}
