/*
 * Sits between the WebView and the app's WebViewClient. Null, http and https URLs go to the app's
 * client; any other scheme becomes an intent for another app and is always consumed here. Page
 * start clears AgentWeb.mainFrameError, a main-frame error sets it, and page finish shows or hides
 * the error page from its value.
 */
package com.talrobex.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client the WebView really gets: forwards page events to the app's client, shows the error
 * page when the main frame fails, and hands non-web links (intent:, market:, tel:...) to other apps.
 */
public class DefaultWebClient extends WebViewClient {
    public enum MixedContentMode {
        /**
         * The numbers match WebSettings' MIXED_CONTENT_ALWAYS_ALLOW, MIXED_CONTENT_NEVER_ALLOW and
         * MIXED_CONTENT_COMPATIBILITY_MODE (0, 1, 2), which
         * AbsAgentWebSettings.setMixedContentMode passes on.
         */
        ALWAYS_ALLOW(0), DISALLOW(1), COMPATIBILITY(2);
        final int mode;

        MixedContentMode(int mode) {
            this.mode = mode;
        }
    }

    private final WebViewClient delegate;
    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient delegate) {
        this.agentWeb = agentWeb;
        this.delegate = delegate != null ? delegate : new WebViewClient();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        Activity activity = agentWeb.activity;
        if (activity != null) {
            try {
                // intent: URLs are parsed as full intents. Other schemes, such as tel:123, become
                // a plain VIEW intent on that URI.
                Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Adding BROWSABLE and clearing the component and selector stops an intent built
                // by the page from naming a specific component. Only activities that accept
                // browser links can then open it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException | java.net.URISyntaxException | SecurityException ignore) {
            }
        }
        // Returns true even when no app could open the link or there is no activity. The WebView
        // therefore never tries to load the non-web URL itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.mainFrameError = false;
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showErrorPage(agentWeb.mainFrameError);
        delegate.onPageFinished(view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        agentWeb.mainFrameError = true;
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures reach the older callback, so a failed image or script does not
        // turn on the error page.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(view, url, isReload);
    }
}
