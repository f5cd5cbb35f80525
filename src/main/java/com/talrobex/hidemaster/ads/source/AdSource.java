package com.talrobex.hidemaster.ads.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.facebook.BaseAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base for ad sources. Ad objects are cached per scene key in a concurrent map. The two getAd
 * overloads take the same arguments in a different order, so callers must match the order to the
 * overload they mean. Every method receives both the scene key and the placement id.
 */
public abstract class AdSource{

    /**
     * 载体广告缓存池
     */
    protected Map<String, BaseAd> adCache = new ConcurrentHashMap<>();

    /**
     * 根据场景key获取到对应的广告对象
     *
     * @param scene 场景key
     * @param type  广告类型
     * @param posId 广告位ID
     */
    abstract public BaseAd getAd(AdIds.AdType type, String scene, String posId);

    /**
     * 根据场景key获取到对应的广告对象
     *
     * @param scene 场景key
     * @param type  广告类型
     * @param posId 广告位ID
     */
    abstract public BaseAd getAd(String scene, AdIds.AdType type, String posId);

    /**
     * 加载广告
     *
     * @param context       context
     * @param scene         场景key
     * @param posId         广告位ID
     * @param loadCallback  加载回调
     */
    abstract public void load(Context context, String scene, String posId, AdManager.LoadCallback loadCallback);

    /**
     * 预加载广告
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public void preload(Context context, String scene, String posId,
                                 AdManager.LoadCallback loadCallback);

    /**
     * 广告是否可以预缓存
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public boolean canPreload(Context context, String scene, String posId);

    /**
     * 展示广告
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     * @param show    展示标志
     */
    abstract public boolean showAd(Context context, String scene, String posId, boolean show);

    /**
     * 广告是否可以展示
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public boolean canShow(Context context, String scene, String posId);

    /**
     * 广告是否正在加载
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public boolean isAdLoading(Context context, String scene, String posId);

    /**
     * 广告是否已预加载
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public boolean isAdReady(Context context, String scene, String posId);

    /**
     * 尝试展示广告
     *
     * @param context      context
     * @param scene        场景key
     * @param posId        广告位ID
     * @param loadCallback 加载回调
     */
    abstract public boolean tryShow(Context context, String scene, String posId,
                                    final AdManager.LoadCallback loadCallback);

    /**
     * 展示广告并回调结果
     *
     * @param context      context
     * @param scene        场景key
     * @param posId        广告位ID
     * @param loadCallback 加载回调
     */
    abstract public void showWithCallback(Context context, String scene, String posId,
                                          AdManager.LoadCallback loadCallback);

    /**
     * 展示插页
     *
     * @param context context
     * @param scene   场景key
     * @param posId   广告位ID
     */
    abstract public void showInterstitial(Context context, String scene, String posId);

    /**
     * 展示广告
     *
     * @param context   context
     * @param scene     场景key
     * @param posId     广告位ID
     * @param container 广告容器
     * @param callback  加载回调
     */
    abstract public void showInContainer(
            Context context,
            String scene,
            String posId,
            ViewGroup container,
            AdManager.ShowCallback callback
    );

    /**
     * 在指定View中展示广告
     */
    abstract public void showInView(
            Context context,
            String scene,
            String posId,
            View rootView,
            boolean preloadNextImmediately,
            AdManager.ShowCallback callback
    );
}
