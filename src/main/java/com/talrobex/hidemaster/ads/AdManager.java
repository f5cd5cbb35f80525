/*
 * Coordinates ad loading and display per scene key. For each request it reads the scene's config,
 * copies its ordered list of source/ad-id pairs, and walks that list, handing each pair to the
 * AdSource registered under the pair's source key. Loads are asynchronous and move to the next
 * pair from a source's failure callback; shows are synchronous and return true at the first source
 * that accepts. Sources are registered only by initAds, so before it runs every walk finds no
 * source and ends in failure. Shown ads are tracked so dismissAd and destroyAd can find them by
 * scene, and per-scene listener lists get load, show and click notifications posted to the main
 * looper.
 */
package com.talrobex.hidemaster.ads;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.adfactory.init.AdInitGroup;
import com.talrobex.hidemaster.ads.adfactory.init.AdMobInitLoader;
import com.talrobex.hidemaster.ads.adfactory.init.AllInitListener;
import com.talrobex.hidemaster.ads.adfactory.init.MopubMediationInit;
import com.talrobex.hidemaster.ads.facebook.BaseAd;
import com.talrobex.hidemaster.ads.source.AdSource;
import com.talrobex.hidemaster.ads.source.InsertAdSource;
import com.talrobex.hidemaster.ads.source.MainAdSource;
import com.talrobex.hidemaster.ads.source.PrimaryAdSource;
import com.talrobex.hidemaster.ads.source.SecondaryAdSource;
import com.talrobex.hidemaster.util.AppVariant;
import com.talrobex.hidemaster.util.FiveStarDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton from getInstance; it is also the listener of the SDK init group built in
 * initAds, which is how the initialized flag gets set.
 */
public class AdManager implements AllInitListener {
    public static final String LOG_TAG = "AdMgr";

    public static final int AD_TYPE_1 = 1;
    public static final int AD_TYPE_3 = 3;
    public static final int AD_TYPE_4 = 4;
    public static final int AD_TYPE_5 = 5;
    public static final int AD_TYPE_6 = 6;

    /**
     * Scene key held only through setScene, clearScene and reset; the loading and showing methods
     * take their scene as a parameter and do not read this field.
     */
    private String scene;

    /**
     * Maps AdSourcePriority.source keys to source objects; filled only by initAds, so it stays
     * empty when the app variant has ads disabled.
     */
    private Map<String, AdSource> adSources = new HashMap<>();

    /**
     * Ads returned by the tryShow* methods after a successful show; each show adds one entry, and
     * an entry leaves only through dismissAd or destroyAd for its scene.
     */
    private List<BaseAd> activeAds = new ArrayList<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final int DELAY_MS = 2000;

    private static final List<String> packageNames = new ArrayList<>();
    /**
     * Both handlers post to the main looper, so every listener callback runs on the UI thread,
     * later than the call that triggered it.
     */
    private Handler callbackHandler = new Handler(Looper.getMainLooper());
    /**
     * Listener lists are keyed by scene and created on the first add for that scene.
     */
    private Map<String, List<LoadListener>> loadListeners = new HashMap<>();
    private Map<String, List<ShowListener>> showListeners = new HashMap<>();
    private Map<String, List<ClickListener>> clickListeners = new HashMap<>();
    /**
     * Set to true only by onAllComplete, once the SDK init group reports that all its loaders have
     * finished.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile AdManager instance = null;

    private AdManager() {
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from creating two managers.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    static {
        packageNames.add("com.talrobex.dualspace");
        packageNames.add("com.talrobex.multspace");
        packageNames.add("com.talrobex.superboost");
        packageNames.add("com.talrobex.superclean");
    }

    public void clearScene() {
        this.scene = null;
    }

    public void reset() {
        clearScene();
    }

    /**
     * Returns the same value as getScene: null before setScene and after clearScene or reset.
     */
    public String getCurrentPkgName() {
        return getScene();
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Each call registers another new receiver for the resume-activity action on the given
     * context, so calling initAds twice registers two receivers.
     */
    private void registerAppStateReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talrobex.hidemaster.app.RESUME_ACTIVITY");
        context.registerReceiver(new VAppStateReceiver(), intentFilter);
    }

    /**
     * The group's listener is this manager, so its onAllComplete callback is what flips the
     * initialized flag.
     */
    private void initAdSdks(Context context) {
        new AdInitGroup.Builder()
                .addLoader(new AdMobInitLoader(context))
                .addLoader(new MopubMediationInit(context))
                .setListener(this)
                .build();
    }

    /**
     * Three scene keys take three paths: the banner key goes through loadInterstitial, gated by
     * AdPolicy.isInsertAllowed; the insert key goes through loadAdForScene; the native key goes
     * through loadAdWithCallback, which also notifies load listeners.
     */
    public void loadMsgBoxAds(Context context) {
        loadInterstitial(context, AdSceneKeys.msgBoxBanner);
        loadAdForScene(context, AdSceneKeys.msgBoxInsert);
        // 加载Native Ad
        loadAdWithCallback(context, AdSceneKeys.msgBoxNative);
    }

    public void loadPrivateBrowserAd(Context context) {
        loadAdForScene(context, AdSceneKeys.privateBrowserInsert);
    }

    public void loadCleanResultAds(Context context) {
        loadAdWithCallback(context, AdSceneKeys.cleanResultNative);
        loadAdForScene(context, AdSceneKeys.cleanResultInsert);
    }

    public void loadMainAd(Context context) {
        loadAdForScene(context, AdSceneKeys.mainInsert);
    }

    public void loadDefaultAd(Context context) {
        loadAdForScene(context, AdSceneKeys.operateFileInsert);
    }

    public void loadPrivateAppsAd(Context context) {
        loadAdForScene(context, AdSceneKeys.privateAppsInsert);
    }

    public void loadPreviewPhotosAd(Context context) {
        loadAdForScene(context, AdSceneKeys.previewPhotosInsert);
    }


    /**
     * The loadScene* methods and onActivityResume only forward to the named loaders; loadSceneA
     * loads the same scene key as loadDefaultAd.
     */
    public void loadSceneA(Context context) {
        loadAdForScene(context, AdSceneKeys.operateFileInsert);
    }

    public void loadSceneC(Context context) {
        loadPrivateAppsAd(context);
    }

    public void loadSceneD(Context context) {
        loadPreviewPhotosAd(context);
    }

    public void loadSceneP(Context context) {
        loadBoostResultAds(context);
    }

    public void loadSceneAdsOG(Context context) {
        loadCleanResultAds(context);
    }

    public void loadSceneAd(Context context) {
        loadPrivateBrowserAd(context);
    }

    /**
     * Runs the private-browser insert load on every resume; whether anything loads still depends
     * on that scene's config checks in loadAdForScene.
     */
    public void onActivityResume(Activity activity) {
        loadPrivateBrowserAd(activity);
    }

    public void loadBoostResultAds(Context context) {
        // 加载Native Ad
        loadAdWithCallback(context, AdSceneKeys.boostResultNative);
        loadAdForScene(context, AdSceneKeys.boostResultInsert);
    }

    public String getScene() {
        return scene;
    }

    /**
     * Loads only when the scene's config has isShow set and the new-user avoid period is over. The
     * walk starts at index 0 with no callback, so neither success nor running out of sources is
     * reported to anyone.
     */
    public void loadAdForScene(Context context, String scene) {
        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (!adData.isShow) {
            Logger.d(LOG_TAG, "运控关闭，不加载:" + scene);
            return;
        }
        if (adData.isInNewUserAvoidPeriod()) {
            Logger.d(LOG_TAG, "自身广告屏蔽新用户时间, 不加载:" + scene);
            return;
        }
        tryLoadInsert(context, getAdSources(scene), scene, 0, null);
    }

    /**
     * The argument is looked up in adSources, whose keys are the source keys registered in
     * initAds, not scene keys.
     */
    public AdSource getAdSource(String scene) {
        return adSources.get(scene);
    }

    /**
     * Only the first tracked ad whose scene matches is dismissed. The removal happens after the
     * loop ends, so the list is never changed while it is being iterated. TextUtils.equals lets a
     * null scene match an ad whose scene is null.
     */
    public void dismissAd(String scene) {
        BaseAd target = null;
        for (BaseAd baseAd : activeAds) {
            if (TextUtils.equals(baseAd.getScene(), scene)) {
                target = baseAd;
                break;
            }
        }
        if (target != null) {
            target.dismiss();
            activeAds.remove(target);
        }
    }

    /**
     * Same lookup as dismissAd, but the matched ad is fully destroyed through destroyAll before it
     * is dropped from the tracked list.
     */
    public void destroyAd(String scene) {
        BaseAd target = null;
        for (BaseAd baseAd : activeAds) {
            if (TextUtils.equals(baseAd.getScene(), scene)) {
                target = baseAd;
                break;
            }
        }
        if (target != null) {
            target.destroyAll();
            activeAds.remove(target);
        }
    }

    /**
     * The map keys registered here are the values that AdSourcePriority.source must hold for a
     * configured pair to find its source. The receiver and SDK init are also set up only when ads
     * are enabled.
     */
    public void initAds(Context context) {
        if (AppVariant.isAdEnabled()) {
            MainAdSource source = new MainAdSource();
            adSources.put("1003", source);
            adSources.put("1001", new PrimaryAdSource());
            adSources.put("1003_a", new InsertAdSource());
            adSources.put("1004", new SecondaryAdSource());
            registerAppStateReceiver(context);
            initAdSdks(context);
        }
    }

    /**
     * Applies the same config gate as loadAdForScene, then walks the sources with preload. On
     * success every load listener of the scene gets onLoad on the main looper; if all sources
     * fail, nothing further happens.
     */
    public void loadAdWithCallback(Context context, String scene) {
        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (!adData.isShow) {
            Logger.d(LOG_TAG, "运控关闭，不加载：" + scene);
            return;
        }
        if (adData.isInNewUserAvoidPeriod()) {
            Logger.d(LOG_TAG, "自身广告屏蔽新用户时间, 不加载:" + scene);
            return;
        }
        tryLoadNative(context, getAdSources(scene), scene, 0, new LoadCallback() {
            @Override
            public void onSuccess() {
                notifyLoaded(scene);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * reloadAd, refreshAd and preloadAd all end in loadAdWithCallback with the same scene.
     */
    public void reloadAd(Context context, String scene) {
        loadAdWithCallback(context, scene);
    }

    public void refreshAd(Context context, String scene) {
        reloadAd(context, scene);
    }

    public void preloadAd(Context context, String scene) {
        loadAdWithCallback(context, scene);
    }

    /**
     * The gate reads the msgBoxBanner config whatever scene is passed. The walk uses each source's
     * load, and a success posts onShow to the scene's show listeners.
     */
    public void loadInterstitial(Context context, String scene) {
        if (!AdPolicy.isInsertAllowed()) {
            return;
        }
        tryLoadBanner(context, getAdSources(scene), scene, 0, new LoadCallback() {
            @Override
            public void onSuccess() {
                notifyShown(scene);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    //===========callback===============
    private void notifyLoaded(String scene) {
        // The listener list is read inside the posted runnable, so listeners added or removed
        // before the runnable runs are taken into account.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                List<LoadListener> listeners = loadListeners.get(scene);
                if (listeners != null) {
                    for (LoadListener listener : listeners) {
                        listener.onLoad(scene);
                    }
                }
            }
        });
    }

    /**
     * Unlike notifyLoaded, the list is read now and one runnable is posted per listener, so the
     * set of listeners is fixed at call time, and a listener removed before its runnable runs
     * still gets onShow.
     */
    private void notifyShown(String scene) {
        List<ShowListener> listeners = showListeners.get(scene);
        if (listeners != null) {
            for (ShowListener listener : listeners) {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow(scene);
                    }
                });
            }
        }
    }

    /**
     * Removing from a scene with no list does nothing; emptied lists stay in the map.
     */
    public void removeShowListener(String scene, ShowListener listener) {
        List<ShowListener> listeners = showListeners.get(scene);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Null and empty scene keys are ignored here and in addClickListener, because
     * TextUtils.isEmpty is true for both.
     */
    public void removeClickListener(String scene, ClickListener clickListener) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        List<ClickListener> listeners = clickListeners.get(scene);
        if (listeners == null) {
            return;
        }
        listeners.remove(clickListener);
    }

    public void removeLoadListener(String scene, LoadListener listener) {
        List<LoadListener> listeners = loadListeners.get(scene);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Duplicates are allowed here, so a listener added twice gets onShow twice for each
     * notification; addLoadListener skips listeners already present by equals.
     */
    public void addShowListener(String scene, ShowListener listener) {
        List<ShowListener> listeners = showListeners.get(scene);
        if (listeners == null) {
            listeners = new ArrayList<>();
            showListeners.put(scene, listeners);
        }
        listeners.add(listener);
    }

    public void addClickListener(String scene, ClickListener clickListener) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        List<ClickListener> listeners = clickListeners.get(scene);
        if (listeners == null) {
            listeners = new ArrayList<>();
            clickListeners.put(scene, listeners);
        }
        listeners.add(clickListener);
    }

    public void addLoadListener(String scene, LoadListener listener) {
        List<LoadListener> listeners = loadListeners.get(scene);
        if (listeners == null) {
            listeners = new ArrayList<>();
            loadListeners.put(scene, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    //===========callback end===============
    public boolean showBannerAd(Context context, String scene, ViewGroup adContainer,
                                ShowCallback callback) {
        // Banner shows use the same msgBoxBanner-based gate as loadInterstitial, whatever scene is
        // passed.
        if (!AdPolicy.isInsertAllowed()) {
            return false;
        }
        return tryShowBanner(context, getAdSources(scene), scene, 0, adContainer, callback);
    }

    /**
     * Showing needs the scene's switch on, the new-user period over and showInterval seconds since
     * the scene's last recorded show; only then are the sources tried in priority order.
     */
    public boolean showNativeAd(Context context, String scene, View adContainer, boolean keepNative,
                                ShowCallback callback) {
        if (!AdPolicy.canShowNative(scene)) {
            return false;
        }
        return tryShowNative(context, getAdSources(scene), scene, 0, adContainer, keepNative,
                callback);
    }

    /**
     * Skips every AdPolicy check and always passes keepNative as false.
     */
    public boolean showNativeAdWithoutCheck(Context context, String scene, View adContainer,
                                            ShowCallback callback) {
        return tryShowNative(context, getAdSources(scene), scene, 0, adContainer, false, callback);
    }

    public boolean showNativeAdSimple(Context context, String scene, View adContainer,
                                      ShowCallback callback) {
        return showNativeAdWithoutCheck(context, scene, adContainer, callback);
    }

    /**
     * Runs the global insert cooldown and the per-scene checks of canShowInterstitial before
     * showing from the first source that can show.
     */
    public boolean showInsertAd(Context context, String scene) {
        if (!AdPolicy.canShowInterstitial(scene)) {
            return false;
        }
        return tryShowInsert(context, getAdSources(scene), scene, 0);
    }

    /**
     * Walks the pairs with the same skip rules as tryShowInsert but only reports whether some
     * source can show. Nothing is displayed, recorded or tracked here.
     */
    public boolean tryShowInterstitialAt(Context context, List<AdConfig.AdSourcePriority> pairs, String scene,
                                         int index) {
        if (pairs == null || index >= pairs.size()) {
            return false;
        }
        AdConfig.AdSourcePriority source = pairs.get(index);
        if (source == null) {
            Logger.d(LOG_TAG, "recuShowInsert load source == null");
            return false;
        }
        AdSource as = adSources.get(source.source);
        if (as == null) {
            return tryShowInterstitialAt(context, pairs, scene, index + 1);
        }
        if (!as.canShow(context, scene, source.adId)) {
            return tryShowInterstitialAt(context, pairs, scene, index + 1);
        }
        return true;
    }

    public boolean tryShowInterstitial(Context context, String scene) {
        if (!AdPolicy.canShowInterstitial(scene)) {
            return false;
        }
        return tryShowInterstitialAt(context, getAdSources(scene), scene, 0);
    }

    /**
     * Recursion moves one index forward for each unregistered or unready source. Example: with
     * pairs [(X,a),(Y,b)], where X is not registered and Y cannot show b, index 0 skips, index 1
     * skips, index 2 equals the size and the method returns false. A null entry ends the walk with
     * false.
     */
    public boolean tryShowInsert(Context context, List<AdConfig.AdSourcePriority> pairs, String scene, int index) {
        if (pairs == null || index >= pairs.size()) {
            return false;
        }
        AdConfig.AdSourcePriority source = pairs.get(index);
        if (source == null) {
            Logger.d(LOG_TAG, "recuShowInsert load source == null");
            return false;
        }
        AdSource as = adSources.get(source.source);
        if (as == null) {
            return tryShowInsert(context, pairs, scene, index + 1);
        }
        if (!as.canShow(context, scene, source.adId)) {
            return tryShowInsert(context, pairs, scene, index + 1);
        }
        // After the show, the scene is recorded for the rating-dialog manager and the source's
        // insert ad object, if it has one, is tracked for dismissAd and destroyAd.
        as.showInterstitial(context, scene, source.adId);
        FiveStarDialogManager.INSTANCE.recordSceneShown(scene);
        BaseAd ad = as.getAd(AdIds.AdType.INSERT, scene, source.adId);
        if (ad != null) {
            activeAds.add(ad);
        }
        return true;
    }

    /**
     * Asynchronous chain: only one source is tried at a time, and the next index is requested from
     * inside that source's onFailed. Reaching the end of the list reports failure to the caller's
     * callback, which may be null.
     */
    public void tryLoadInsert(Context context, List<AdConfig.AdSourcePriority> pairs, String scene, int index,
                              LoadCallback callback) {
        if (pairs == null || index >= pairs.size()) {
            invokeFailure(callback);
            return;
        }
        AdConfig.AdSourcePriority source = pairs.get(index);
        if (source == null) {
            Logger.d(LOG_TAG, "recuLoadInsert load source == null");
            return;
        }
        AdSource as = adSources.get(source.source);
        if (as == null) {
            tryLoadInsert(context, pairs, scene, index + 1, callback);
            return;
        }
        as.showWithCallback(context, scene, source.adId, new LoadCallback() {
            @Override
            public void onSuccess() {
                invokeSuccess(callback);
            }

            @Override
            public void onFailed() {
                tryLoadInsert(context, pairs, scene, index + 1, callback);
            }
        });
    }

    /**
     * Same chain as tryLoadInsert, but each source is asked to load rather than to show with a
     * callback.
     */
    public void tryLoadBanner(Context context, List<AdConfig.AdSourcePriority> pairs, String scene, int index,
                              LoadCallback callback) {
        if (pairs == null || index >= pairs.size()) {
            invokeFailure(callback);
            return;
        }
        AdConfig.AdSourcePriority source = pairs.get(index);
        if (source == null) {
            Logger.d(LOG_TAG, "recuLoadBanner load source == null");
            return;
        }
        AdSource as = adSources.get(source.source);
        if (as == null) {
            tryLoadBanner(context, pairs, scene, index + 1, callback);
            return;
        }
        as.load(context, scene, source.adId, new LoadCallback() {
            @Override
            public void onSuccess() {
                invokeSuccess(callback);
            }

            @Override
            public void onFailed() {
                tryLoadBanner(context, pairs, scene, index + 1, callback);
            }
        });
    }

    /**
     * Same chain again, using each source's preload; loadAdWithCallback relies on it to learn when
     * a native ad is ready.
     */
    public void tryLoadNative(Context context, List<AdConfig.AdSourcePriority> pairs, String scene, int index,
                              LoadCallback callback) {
        if (pairs == null || index >= pairs.size()) {
            invokeFailure(callback);
            return;
        }
        AdConfig.AdSourcePriority pair = pairs.get(index);
        if (pair == null) {
            Logger.d(LOG_TAG, "recuLoadNative pair == null");
            return;
        }
        AdSource as = adSources.get(pair.source);
        if (as == null) {
            tryLoadNative(context, pairs, scene, index + 1, callback);
            return;
        }
        as.preload(context, scene, pair.adId, new LoadCallback() {
            @Override
            public void onSuccess() {
                invokeSuccess(callback);
            }

            @Override
            public void onFailed() {
                tryLoadNative(context, pairs, scene, index + 1, callback);
            }
        });

    }

    /**
     * Picks the first registered source whose isAdLoading check is true for the pair's ad id and
     * renders into the given container. keepNative is handed through to the source unchanged.
     */
    public boolean tryShowNative(Context context, List<AdConfig.AdSourcePriority> pairs, String scene,
                                 int index, View container, boolean keepNative, ShowCallback callback) {
        if (pairs == null || index >= pairs.size()) {
            return false;
        }
        AdConfig.AdSourcePriority pair = pairs.get(index);
        if (pair == null) {
            Logger.i(LOG_TAG, "recuShowNative pair is null");
            return false;
        }
        AdSource as = adSources.get(pair.source);
        if (as == null) {
            return tryShowNative(context, pairs, scene, index + 1, container, keepNative, callback);
        }
        if (!as.isAdLoading(context, scene, pair.adId)) {
            return tryShowNative(context, pairs, scene, index + 1, container, keepNative, callback);
        }
        as.showInView(context, scene, pair.adId, container, keepNative, callback);
        BaseAd ad = as.getAd(AdIds.AdType.NATIVE, scene, pair.adId);
        if (ad != null) {
            activeAds.add(ad);
        }
        return true;
    }

    /**
     * Picks the first registered source whose canPreload check passes, renders into the container,
     * and tracks that source's banner ad object if one is returned.
     */
    public boolean tryShowBanner(Context context, List<AdConfig.AdSourcePriority> pairs, String scene, int index,
                                 ViewGroup container, ShowCallback callback) {
        if (pairs == null || index >= pairs.size()) {
            return false;
        }
        AdConfig.AdSourcePriority pair = pairs.get(index);
        if (pair == null) {
            Logger.d(LOG_TAG, "recuShowBanner source == null");
            return false;
        }
        AdSource as = adSources.get(pair.source);
        if (as == null) {
            return tryShowBanner(context, pairs, scene, index + 1, container, callback);
        }
        if (!as.canPreload(context, scene, pair.adId)) {
            return tryShowBanner(context, pairs, scene, index + 1, container, callback);
        }
        as.showInContainer(context, scene, pair.adId, container, callback);
        BaseAd ad = as.getAd(AdIds.AdType.BANNER, scene, pair.adId);
        if (ad != null) {
            activeAds.add(ad);
        }
        return true;
    }

    /**
     * Always returns a new list and never null: it is empty when the scene has no config or no
     * priority list. The tryShow* and tryLoad* walks therefore work on their own copy of the
     * pairs.
     */
    public List<AdConfig.AdSourcePriority> getAdSources(String scene) {
        List<AdConfig.AdSourcePriority> ret = new ArrayList<>();
        AdConfig adData = AdConfigStore.loadAdConfig(scene);
        if (adData != null) {
            List<AdConfig.AdSourcePriority> priorities = adData.priorityList;
            if (priorities != null) {
                ret.addAll(priorities);
            }
        }
        return ret;
    }

    /**
     * Called by the init group built in initAds; this is the only place initialized becomes true.
     */
    @Override
    public void onAllComplete() {
        this.initialized.set(true);
        Logger.i(LOG_TAG, "ad engine init all finish");
    }

    /**
     * Public entry for reporting clicks; each click listener of the scene gets its own post to the
     * main looper, using the list as it is at call time.
     */
    public void notifyAdClicked(String scene) {
        List<ClickListener> listeners = clickListeners.get(scene);
        if (listeners != null) {
            for (ClickListener listener : listeners) {
                mainHandler.post(() -> listener.onAdClick(scene));
            }
        }
    }

    public interface ShowListener {
        void onShow(String scene);
    }

    public interface LoadListener {
        void onLoad(String scene);
    }

    /**
     * The native-ad load listener under the name the vault screens use.
     */
    public interface OnNativeAdLoadedListener extends LoadListener {
        void onLoaded(String scene);

        /**
         * The default onLoad forwards to onLoaded, so a listener of this type passed to
         * addLoadListener is reached by notifyLoaded through onLoaded.
         */
        @Override
        default void onLoad(String scene) {
            onLoaded(scene);
        }
    }

    /**
     * notifyAdClicked calls only onAdClick; nothing in this class calls onLoaded on a click
     * listener.
     */
    public interface ClickListener {
        void onAdClick(String scene);

        void onLoaded(String scene);
    }

    /**
     * Passed through unchanged to the source's show call; this class never calls it itself.
     */
    public interface ShowCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Both helpers do nothing for a null callback, which is what makes loadAdForScene's null
     * callback valid.
     */
    public static void invokeSuccess(LoadCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void invokeFailure(LoadCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public static void logSkip(String scene, String message) {
        Logger.d(LOG_TAG, message + "(scene=" + scene + ")");
    }

    /**
     * Result of one step in a tryLoad* chain: onFailed moves the chain to the next source, and
     * onSuccess ends it.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailed();
    }

}
