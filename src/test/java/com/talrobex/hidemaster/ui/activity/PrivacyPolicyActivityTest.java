/*
 * Robolectric test that opens the policy screen, reads the URL its web view was asked to load,
 * then advances the main looper's fake clock past the timeout so the delayed timeout work runs and
 * both the retry hint and the loadTimedOut flag can be checked.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.talrobex.hidemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The policy page is loaded into the web view; with no answer in 10 s the retry hint shows. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void loadsPolicyThenOffersRetryOnTimeout() {
        PrivacyPolicyActivity a = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http"));
        // Eleven seconds of fake clock is just past the 10 s limit; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, a.findViewById(R.id.hint).getVisibility());
        assertTrue(a.loadTimedOut);
    }
}
