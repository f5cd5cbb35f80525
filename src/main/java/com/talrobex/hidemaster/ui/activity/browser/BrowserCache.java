/*
 * Keeps one shared cache of web view holders keyed by URL, plus one pre-inflated container layout,
 * so a browser screen can pick up a web view and layout built ahead of time. preload inflates the
 * container once and creates the holder for a URL through getOrCreate. getOrCreate returns the
 * cached holder for a URL and first detaches its web view from any earlier parent, so the caller
 * can attach it again. removeWebView, clearAll and clearContainerView drop entries so that later
 * calls build new ones.
 */
package com.talrobex.hidemaster.ui.activity.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.webview.WebViewHolder;
import com.talrobex.webview.NestedScrollAgentWebView;

import java.util.HashMap;
import java.util.Map;

public class BrowserCache {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile BrowserCache instance;

    /**
     * Keyed by the exact URL string, so two spellings of the same address get separate web views.
     */
    private Map<String, WebViewHolder> webViews = new HashMap<>();

    private View containerView;

    private BrowserCache() {
    }

    public static BrowserCache getInstance() {
        if (instance == null) {
            synchronized (BrowserCache.class) {
                if (instance == null) {
                    instance = new BrowserCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取WebView，不存在则创建
     *
     * @param context 上下文
     * @param webUrl  url
     * @return WebView持有对象，不会为空
     */
    public WebViewHolder getOrCreate(Context context, @NonNull String webUrl) {
        WebViewHolder holder = webViews.get(webUrl);
        if (holder == null) {
            holder = new WebViewHolder();
            // The web view is built on the application context, so it does not hold the calling
            // activity after that activity is gone.
            Context appContext = context.getApplicationContext();
            holder.webView = new NestedScrollAgentWebView(appContext);
            webViews.put(webUrl, holder);
        }
        // A view can have only one parent, so the web view is taken off its previous container
        // before the caller adds it elsewhere.
        ViewParent parent = holder.webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(holder.webView);
        }
        return holder;
    }

    /**
     * 预先创建容器布局和WebView
     *
     * @param context 上下文
     * @param url     url
     */
    public void preload(Context context, String url) {
        if (containerView == null) {
            // Inflated with no root, so the layout has no parent until a screen attaches it; once
            // inflated it is reused even when a later call passes another context.
            containerView = LayoutInflater.from(context).inflate(R.layout.activity_browser_oper, null);
        }
        getOrCreate(context, url);
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Returns the removed holder, or null if the URL was not cached.
     */
    public WebViewHolder removeWebView(String url) {
        return webViews.remove(url);
    }

    public void clearContainerView() {
        if (containerView != null) {
            ViewParent parent = containerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(containerView);
            }
        }
        // Reset even when the view was never attached, so the next preload inflates a new layout.
        containerView = null;
    }

    public WebViewHolder get(String targetUrl) {
        return webViews.get(targetUrl);
    }

    public boolean hasWebView(String url) {
        return webViews.containsKey(url);
    }

    public void clearAll() {
        webViews.clear();
    }
}
