/*
 * Shows the privacy policy page in a WebView, with a HintView overlay for the loading and error
 * states. Each load posts timeoutTask for ten seconds. onPageFinished cancels it and hides the
 * hint only when neither loadFailed nor loadTimedOut is set. Load errors and SSL errors cancel the
 * timeout and show an error hint instead. The hint's retry action resets both flags and reloads
 * when a network is available. Without a network it only reposts the timeout, which brings the
 * error back. The lifecycle overrides pause, resume and destroy the WebView and drop any pending
 * timeout.
 */
package com.talrobex.hidemaster.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrobex.framework.utils.HandlerUtils;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.ui.widget.HintView;

public class PrivacyPolicyActivity extends BaseActivity {
    /**
     * 10 * 1000 = 10000 ms before a load that has not finished is treated as failed.
     */
    private static final int TIMEOUT_MS = 10 * 1000;
    protected String titleText;
    protected String policyUrl = "https://www.policy-site.example/cms/privacy.html";
    protected WebView webView;
    /**
     * Set by timeoutTask and by onReceivedError, and read in onPageFinished to decide whether the
     * hint may be hidden.
     */
    public boolean loadTimedOut = false;
    public boolean loadFailed = false;

    private HintView hintView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        // Text zoom is pinned at 100 percent.
        webView.getSettings().setTextZoom(100);
        hintView = findViewById(R.id.hint);
        titleText = getString(R.string.txt_privacy_policy);
        setupBackToolbar(titleText);
        configureWebView();
        loadPolicyPage();
    }

    private void configureWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // An explicit database path, built from the package name, is set only below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = webView.getContext().getPackageName();
            webView.getSettings().setDatabasePath("/data/data/" + dir + "/databases/");
        }
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.requestFocus(View.FOCUS_DOWN);

        // removeJavascriptInterface exists from API 11, so the three named interfaces are removed
        // only on those versions.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // For example, after an error has set loadFailed, the error hint stays visible.
                // loadFailed is then reset, so the next load starts clean; loadTimedOut is reset
                // only by the retry action.
                if (!loadFailed && !loadTimedOut) {
                    HandlerUtils.removeCallbacks(timeoutTask);
                    hintView.setVisibility(View.GONE);
                }
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // The flag is set before the timeout is cancelled, so the onPageFinished that
                // follows a failed load keeps the error hint visible.
                loadFailed = true;
                HandlerUtils.removeCallbacks(timeoutTask);
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }
                try {
                    view.clearView();
                } catch (Exception e) {
                }

                hintView.setVisibility(View.VISIBLE);
                hintView.setState(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error), getString(R.string.re_load));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                HandlerUtils.removeCallbacks(timeoutTask);

                hintView.setVisibility(View.VISIBLE);
                hintView.setState(HintView.State.NETWORK_ERROR, error.toString(), "   ");
            }
        });
    }

    private void loadPolicyPage() {
        hintView.setErrorListener(v -> {
            hintView.setVisibility(View.VISIBLE);
            hintView.setState(HintView.State.LOADING);
            loadFailed = false;
            loadTimedOut = false;
            // Without a network nothing is loaded, and the timeout fires after 500 ms to show the
            // network error again.
            if (NetworkUtils.isNetworkAvailable()) {
                webView.loadUrl(policyUrl);
                HandlerUtils.postDelayed(timeoutTask, TIMEOUT_MS);
            } else {
                HandlerUtils.postDelayed(timeoutTask, 500L);
            }
        });
        // The first load uses the same pattern as retry: the loading state, then loadUrl, then the
        // ten-second timeout.
        hintView.setState(HintView.State.LOADING);
        webView.loadUrl(policyUrl);
        HandlerUtils.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    /**
     * Marks the load as timed out, stops it and shows the retry hint. Any exception, such as one
     * from a WebView that has already been torn down, is swallowed.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            loadTimedOut = true;
            try {
                webView.stopLoading();
                hintView.setVisibility(View.VISIBLE);
                hintView.setState(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error), getString(R.string.re_load));
            } catch (Throwable ignored) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending timeout is removed before the WebView is destroyed, so timeoutTask cannot
        // run against a destroyed view.
        HandlerUtils.removeCallbacks(timeoutTask);
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
