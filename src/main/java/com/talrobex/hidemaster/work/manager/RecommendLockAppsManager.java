/*
 * Supplies the package names suggested for locking and tracks which ones the user removed.
 * loadRecommendApps reads the list from an object file written by saveRecommendApps, falls back to
 * built-in defaults, and strips the packages in hiddenApps. getRecommendApps keeps the first
 * result for the life of the instance. hiddenApps is loaded from LocalSettings at construction,
 * changed by hideRecommendApp, and written back only when saveHiddenAppsAsync runs.
 */
package com.talrobex.hidemaster.work.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.util.FileCacheUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RecommendLockAppsManager {

    // 默认推荐加锁应用
    private static final List<String> DEFAULT_RECOMMEND_APPS = new ArrayList<>();
    static {
        DEFAULT_RECOMMEND_APPS.add("com.android.settings");
        DEFAULT_RECOMMEND_APPS.add("com.android.chrome");
        DEFAULT_RECOMMEND_APPS.add("com.android.contacts");
        DEFAULT_RECOMMEND_APPS.add("com.android.mms");
        DEFAULT_RECOMMEND_APPS.add("com.whatsapp");
        DEFAULT_RECOMMEND_APPS.add("com.facebook.orca");
        DEFAULT_RECOMMEND_APPS.add("com.facebook.mlite");
        DEFAULT_RECOMMEND_APPS.add("com.viber.voip");
        DEFAULT_RECOMMEND_APPS.add("org.telegram.messenger");
        DEFAULT_RECOMMEND_APPS.add("jp.naver.line.android");
        DEFAULT_RECOMMEND_APPS.add("com.skype.raider");
        DEFAULT_RECOMMEND_APPS.add("com.facebook.katana");
        DEFAULT_RECOMMEND_APPS.add("com.facebook.lite");
        DEFAULT_RECOMMEND_APPS.add("com.instagram.android");
        DEFAULT_RECOMMEND_APPS.add("com.snapchat.android");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.apps.messaging");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.gm");
        DEFAULT_RECOMMEND_APPS.add("com.microsoft.office.outlook");
        DEFAULT_RECOMMEND_APPS.add("com.kakao.talk");
        DEFAULT_RECOMMEND_APPS.add("com.twitter.android");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.apps.plus");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.apps.photos");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.contacts");
        DEFAULT_RECOMMEND_APPS.add("com.imo.android.imoim");
        DEFAULT_RECOMMEND_APPS.add("com.zing.zalo");
        DEFAULT_RECOMMEND_APPS.add("com.lenovo.anyshare.gps");
        DEFAULT_RECOMMEND_APPS.add("com.google.android.apps.walletnfcrel");
        DEFAULT_RECOMMEND_APPS.add("com.paypal.android.p2pmpobile");
    }

    private List<String> recommendAppsCache;

    /**
     * Used as a set: hideRecommendApp stores each package as both key and value, and only the keys
     * are read. It is also the monitor for every read and write of itself.
     */
    private HashMap<String, String> hiddenApps = null;

    private static final String RECOMMEND_CONFIG_FILE = "server_recommend_lock_apps.cfg";

    private Context context = AppContext.getContext();

    /**
     * A null map from LocalSettings is replaced by an empty one, so the synchronized blocks on
     * hiddenApps always have an object to lock.
     */
    private RecommendLockAppsManager() {

        hiddenApps = LocalSettings.getLocalDelRecommendApps();
        if (null == hiddenApps) {
            hiddenApps = new HashMap<>();
        }
    }

    private static volatile RecommendLockAppsManager instance = null;

    public static RecommendLockAppsManager getInstance() {
        if (instance == null) {
            synchronized (RecommendLockAppsManager.class) {
                if (instance == null) {
                    instance = new RecommendLockAppsManager();
                }

            }
        }

        return instance;
    }

    public void saveHiddenAppsAsync() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (hiddenApps) {
                    LocalSettings.setLocalDelRecommendApps(hiddenApps);
                }
            }
        });

    }

    /**
     * Built once and then returned as the same list object; later saveRecommendApps or
     * hideRecommendApp calls do not change it within this process.
     */
    @NonNull
    public synchronized List<String> getRecommendApps() {
        if (recommendAppsCache != null) {
            return recommendAppsCache;
        }

        recommendAppsCache = new ArrayList<>();
        List<String> apps = loadRecommendApps();
        recommendAppsCache.addAll(apps);
        return recommendAppsCache;
    }

    // 读取推荐加锁应用
    @NonNull
    public List<String> loadRecommendApps() {
        // Example: the file holds ["a","b","c"] and hiddenApps has key "b", giving ["a","c"]. A
        // missing file, a non-list, an empty list, or a list whose first element is not a String
        // all fall back to DEFAULT_RECOMMEND_APPS.
        List<String> recommendApp = DEFAULT_RECOMMEND_APPS;
        Object cache = FileCacheUtils.readObject(context, RECOMMEND_CONFIG_FILE);
        if (!isStringList(cache)) {
            // 文件不存在，缓存对象对应不上
        } else {
            recommendApp = (List<String>) cache;
            if (recommendApp == null || recommendApp.isEmpty()) {
                recommendApp = DEFAULT_RECOMMEND_APPS;
            }
        }

        synchronized (hiddenApps) {
            Set<String> localDelKeys = hiddenApps.keySet();
            if (!localDelKeys.isEmpty()) {
                for (String keyword : localDelKeys) {
                    // indexOf finds only the first match, so a package listed twice keeps its
                    // second copy.
                    int index = recommendApp.indexOf(keyword);
                    if (-1 != index) {
                        recommendApp.remove(index);
                    }
                }
            }
        }

        return recommendApp;
    }

    // 保存推荐加锁应用
    public void saveRecommendApps(final List<String> apps) {
        // The file is written on a worker thread, so a loadRecommendApps call made right after may
        // still read the earlier file.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                FileCacheUtils.writeObject(context, RECOMMEND_CONFIG_FILE, apps);
            }
        });

    }

    // 本地去掉某些应用的推荐加锁功能
    public void hideRecommendApp(String pkg) {
        synchronized (hiddenApps) {
            hiddenApps.put(pkg, pkg);
        }
    }

    /**
     * Only the first element's type is inspected, and an empty list counts as not a string list.
     */
    private boolean isStringList(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof List<?>)) {
            return false;
        }

        List<?> temp = (List<?>) obj;
        if (temp.isEmpty()) {
            return false;
        }

        return temp.get(0) instanceof String;

    }

    public boolean isHidden(String app) {
        synchronized (hiddenApps) {
            return hiddenApps.containsKey(app);
        }
    }
}
