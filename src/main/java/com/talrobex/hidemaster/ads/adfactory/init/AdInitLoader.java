/*
 * Base for one ad SDK initializer: holds a Context and reports completion through the InitCallback
 * passed to initialize.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

import android.content.Context;

/**
 * 广告初始化抽象类
 */
public abstract class AdInitLoader {
    protected Context context;

    public AdInitLoader(Context context) {
        this.context = context;
    }

    /**
     * 初始化 SDK
     *
     * @param callback 初始化完成回调
     */
    public abstract void initialize(InitCallback callback);
}
