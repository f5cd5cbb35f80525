/*
 * Common base for one ad unit bound to a format, a scene and a source. It stores those values,
 * declares the load, show, ready and destroy operations that subclasses implement, and supplies
 * shared helpers for statistics keys, event reporting, show-time recording and broadcasts. The two
 * show(Activity) overloads route to the interstitial show or the open-ad show, and dismiss runs
 * reset and then destroyBanner.
 */
package com.talrobex.hidemaster.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.ads.AdConfigStore;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

public abstract class BaseAd {
    /**
     * Broadcast actions sent on a native ad click (sendNativeClickBroadcast) and on an
     * interstitial close.
     */
    public static final String NATIVE_CLICK_BROADCAST = "native_ad_click_broadcast";
    public static final String INSERT_CLOSE_BROADCAST = "insert_ad_close_broadcast";

    protected AdIds.AdType format;
    protected String sourceId;
    protected String adUnitId;
    protected String scene;

    public BaseAd(AdIds.AdType format, String adUnitId, String scene, String sourceId) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.scene = scene;
        this.sourceId = sourceId;
    }

    /**
     * Scopes statistic keys to the scene with a triple underscore; for example, "ad_show" in scene
     * "home" gives "ad_show___home". Subclasses may append more.
     */
    protected String buildKey(String key) {
        return key + "___" + scene;
    }

    public String getScene() {
        return scene;
    }

    public abstract void reset();

    public String getSourceId() {
        return sourceId;
    }

    /**
     * The key goes through buildKey, so a subclass override applies here too. An empty or null
     * value sends a plain event; otherwise the value is sent as the extra.
     */
    public void reportEvent(String event, String key, String value) {
        key = buildKey(key);
        if (TextUtils.isEmpty(value)) {
            StatisticsManager.getInstance().sendNormal(event, key, false);
        } else {
            StatisticsManager.getInstance().sendWithExtra(event, key, value, false);
        }
        LogUtils.debug("AdMgr", key, value);
    }

    public abstract boolean isInsertReady();

    public abstract boolean isNativeReady();

    public abstract boolean isBannerReady();

    public abstract boolean isOpenAdReady(Context context);

    protected void destroyInsertLog() {
        LogUtils.debug("AdMgr", "Destroy " + sourceId + " insert ad   scene-->" + scene);
    }

    protected void destroyNativeLog() {
        LogUtils.debug("AdMgr", "Destroy " + sourceId + " native ad   scene-->" + scene);
    }

    protected void destroyBannerLog() {
        LogUtils.debug("AdMgr", "Destroy " + sourceId + " banner ad   scene-->" + scene);
    }

    public abstract void destroyAll();

    public abstract void destroyBanner();

    /**
     * Releases the shown ads of the scene: the cached interstitial and the banner.
     */
    public void dismiss() {
        reset();
        destroyBanner();
    }

    /**
     * Stores the current time in two places: the per-scene last-show time and the app-wide last
     * interstitial time. A recorded show of any format therefore updates the global interstitial
     * time as well.
     */
    protected void recordShowTime() {
        AdConfigStore.setLastAdShowTime(scene, System.currentTimeMillis());
        LocalSettings.setLastInsertAdTime(System.currentTimeMillis());
    }

    protected void sendNativeClickBroadcast() {
        Intent intent = new Intent();
        intent.setAction(NATIVE_CLICK_BROADCAST);
        AppContext.getContext().sendBroadcast(intent);
    }

    public abstract void loadInterstitial(Context context, AdManager.LoadCallback callback);

    public abstract void loadNative(Context context, AdManager.LoadCallback callback);

    public abstract void loadBanner(Context context, AdManager.LoadCallback callback);

    public abstract boolean showNativeAd(Context context, View container, boolean forceLoad, AdManager.ShowCallback callback);

    public abstract boolean showInsertAd(Context context);

    /**
     * Both overloads take an Activity but lead to different formats: this one to the interstitial,
     * the two-argument one to the open ad.
     */
    public boolean show(Activity activity) {
        return showInsertAd(activity);
    }

    public boolean show(Activity activity, boolean record) {
        return showOpenAd(activity, record);
    }

    public abstract boolean showBannerAd(Context context, ViewGroup container, AdManager.ShowCallback callback);

    public abstract boolean showOpenAd(Context context, boolean record);

    public abstract boolean showOpenAdWithCallback(Context context, AdManager.LoadCallback callback);
}
