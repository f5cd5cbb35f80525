/*
 * Wraps LiveEventBus with string keys: post sends a value across processes, and observe ties an
 * observer to a lifecycle owner. The bus is configured once in the static block, before any post
 * or observe made through this class.
 */
package com.talrobex.hidemaster.work.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class EventBusHelper {
    public static final String KEY_DOWNLOAD_REFRESH = "key_download_refresh";
    /**
     * 隐身浏览器的升级角标
     */
    public static final String KEY_PRIVACY_BROWSER_UPDATE_BADGE = "key_visible_privacy_browser_update_badge";

    public static final String KEY_CLOUD_BACKUP_RETRY_TOAST = "key_cloud_backup_category_retry_toast";

    static {
        LiveEventBus.config().autoClear(true);
    }

    public static <T> void post(String key, Object value) {
        LiveEventBus.get(key).postAcrossProcess(value);
    }

    public static void observe(String key, LifecycleOwner owner, Observer<Object> observer) {
        LiveEventBus.get(key).observe(owner, observer);
    }
}
