package com.talrobex.webview;

/** Holder of the WebView container's settings. */
public class WebContainer {
    public static class Config {
        /** Told when the page asks for a permission; true = handled. */
        public interface Callback {
            boolean handle();
        }
    }
}
