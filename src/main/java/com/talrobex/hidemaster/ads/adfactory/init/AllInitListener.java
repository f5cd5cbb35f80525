/*
 * AdInitGroup calls this when its count of pending loaders reaches zero.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

/**
 * 初始化组件回调接口
 */
public interface AllInitListener {
    void onAllComplete();
}
