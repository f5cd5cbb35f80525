/*
 * Builds one browser page in two steps. Builder collects the container, settings, clients,
 * JavaScript interfaces and error page. PreAgentWeb creates the AgentWeb only on go() or on the
 * first non-empty loadUrl, so Builder changes made after build() still count until then. The
 * constructor detaches the WebView from any old parent, wraps it in its own FrameLayout, inserts
 * that frame into the container, then installs settings, interfaces and two wrapping clients.
 * DefaultWebClient sets mainFrameError and calls showErrorPage, which lazily inflates the error
 * view into the same frame.
 */
package com.talrobex.webview;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small wrapper over android.webkit.WebView for the private browser: puts the WebView (given or
 * new) into a container, applies settings, clients and JavaScript interfaces, shows an error page
 * with a retry button when a page fails, and handles back / pause / resume / release.
 */
public class AgentWeb {
    /**
     * Package-visible so DefaultWebClient can start outside apps from it. Because it comes from
     * requireActivity, the fragment must be attached when the page is created.
     */
    final Activity activity;
    private final Builder builder;
    private final WebView webView;
    private final FrameLayout frame;
    private View errorView;
    /**
     * Set by DefaultWebClient when the main frame fails and cleared when the next page starts. It
     * is read when the page finishes, to show or hide the error page.
     */
    boolean mainFrameError;

    private AgentWeb(Builder builder) {
        this.builder = builder;
        this.activity = builder.fragment.requireActivity();
        // A WebView given through the Builder may still be attached to another layout. A View can
        // have only one parent, so it is removed from that parent first or the addView below would
        // fail.
        WebView view = builder.webView != null ? builder.webView : new NestedScrollAgentWebView(activity);
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        this.webView = view;
        frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.container != null) {
            ViewGroup.LayoutParams lp = builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Clamps the insert index to 0..childCount. With 3 children, index -1 becomes 0 and
            // index 7 becomes 3, the end.
            int index = Math.min(Math.max(builder.index, 0), builder.container.getChildCount());
            builder.container.addView(frame, index, lp);
        }
        // Without settings, only JavaScript is switched on. With settings, toSetting must come
        // first because setMixedContentMode works on the WebSettings it stored. The base
        // setDownloader is handed a null listener here.
        if (builder.settings != null) {
            builder.settings.toSetting(view);
            builder.settings.bindAgentWeb(this);
            builder.settings.setDownloader(view, null);
            if (builder.mixedContentMode != null) builder.settings.setMixedContentMode(builder.mixedContentMode.mode);
        } else {
            view.getSettings().setJavaScriptEnabled(true);
        }
        // LinkedHashMap keeps the order in which the interfaces were added; a name added twice
        // keeps only its last object.
        for (Map.Entry<String, Object> e : builder.jsInterfaces.entrySet()) {
            view.addJavascriptInterface(e.getValue(), e.getKey());
        }
        // Both clients wrap the app's own client, or a default one when none was set. Error
        // tracking and permission checks therefore run before the app's callbacks.
        view.setWebViewClient(new DefaultWebClient(this, builder.webViewClient));
        view.setWebChromeClient(new PermissionChromeClient(builder.webChromeClient));
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public WebCreator getWebCreator() {
        // Returns a new lambda on each call, always giving this page's WebView.
        return () -> webView;
    }

    public AgentWebLifecycle getAgentWebLifecycle() {
        // Gives a new holder on each call; every holder acts on the same WebView, so none needs to
        // be kept.
        return new AgentWebLifecycle();
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return builder.permissionInterceptor;
    }

    /** Back goes back in the page history when it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only when the page history can go back. Otherwise
        // false lets the caller handle the key.
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the WebView out of the page but keeps it (with its history) for the next page. */
    public void releaseToCache() {
        // Pauses and stops loading so the detached WebView does not keep working. The frame, with
        // any error view, stays in the container.
        webView.onPause();
        webView.stopLoading();
        frame.removeView(webView);
    }

    /** Destroys the WebView; the holder removes the page's frame from its container. */
    public void destroy() {
        webView.stopLoading();
        frame.removeView(webView);
        // After destroy the WebView must not be used again, including through back or the
        // lifecycle holder.
        webView.destroy();
    }

    void showErrorPage(boolean show) {
        // The error view is inflated only once, on the first failure, and only if an error layout
        // was set; later calls just toggle its visibility. A tap on the retry view reloads the
        // page. The whole error view takes the tap instead when clickId is 0 or that view is not
        // found.
        if (show && errorView == null && builder.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            View retry = builder.errorClickId != 0 ? errorView.findViewById(builder.errorClickId) : null;
            (retry != null ? retry : errorView).setOnClickListener(v -> webView.reload());
            // Added after the WebView, so it lies on top of the WebView in the frame.
            frame.addView(errorView);
        }
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public class AgentWebLifecycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }

    /** Passes the page's permission requests through the interceptor first. */
    private class PermissionChromeClient extends WebChromeClient {
        private final android.webkit.WebChromeClient delegate;

        PermissionChromeClient(android.webkit.WebChromeClient delegate) {
            // A plain WebChromeClient stands in when none was set, so the forwarding methods never
            // call through null.
            this.delegate = delegate != null ? delegate : new android.webkit.WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, android.graphics.Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            // The callback runs for every location or permission request, even ones the
            // interceptor then refuses.
            if (builder.permissionCallback != null) builder.permissionCallback.run();
            if (builder.permissionInterceptor != null
                    && builder.permissionInterceptor.intercept(webView.getUrl(), WebPermissions.LOCATION, "location")) {
                // Refuses the location prompt without remembering the choice (retain is false), so
                // the page may ask again.
                callback.invoke(origin, false, false);
                return;
            }
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            if (builder.permissionCallback != null) builder.permissionCallback.run();
            if (builder.permissionInterceptor != null
                    && builder.permissionInterceptor.intercept(webView.getUrl(), request.getResources(), "permission")) {
                // A refused request is denied outright, and the app's chrome client never sees it.
                request.deny();
                return;
            }
            delegate.onPermissionRequest(request);
        }
    }

    /** Collects the setup; build() gives the page not yet shown. */
    public static class Builder {
        final Fragment fragment;
        ViewGroup container;
        int index;
        ViewGroup.LayoutParams layoutParams;
        final Map<String, Object> jsInterfaces = new LinkedHashMap<>();
        AbsAgentWebSettings settings;
        PermissionInterceptor permissionInterceptor;
        android.webkit.WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        WebView webView;
        int errorLayout;
        int errorClickId;
        DefaultWebClient.MixedContentMode mixedContentMode;
        Runnable permissionCallback;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setContainer(ViewGroup container, int index, ViewGroup.LayoutParams layoutParams) {
            this.container = container;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder createReady() {
            return this;
        }

        public Builder useJsInterface(String name, Object object) {
            jsInterfaces.put(name, object);
            return this;
        }

        public Builder setWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setErrorPage(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public Builder setMixedContentMode(DefaultWebClient.MixedContentMode mode) {
            this.mixedContentMode = mode;
            return this;
        }

        public Builder createPreAgentWeb() {
            return this;
        }

        /** Runs whenever the page asks for a permission. */
        public Builder setPermissionCallback(Runnable callback) {
            this.permissionCallback = callback;
            return this;
        }

        public PreAgentWeb build() {
            return new PreAgentWeb(this);
        }
    }

    /** The page before it is shown: go() puts the WebView in place; loadUrl also does it when needed. */
    public static class PreAgentWeb {
        private final Builder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(Builder builder) {
            this.builder = builder;
        }

        public AgentWeb go() {
            // Creates the AgentWeb only once and returns the same object on later calls, so the
            // WebView is placed only once.
            if (agentWeb == null) agentWeb = new AgentWeb(builder);
            return agentWeb;
        }

        public PreAgentWeb loadUrl(String url) {
            // A null or empty URL is ignored and does not create the page. Any other URL creates
            // the page first if needed, then loads.
            if (url != null && !url.isEmpty()) go().webView.loadUrl(url);
            return this;
        }
    }
}
