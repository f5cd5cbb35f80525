/*
 * Signal that a single SDK initializer sends when its initialization has finished.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

/**
 * 单个广告初始化结果接口
 */
public interface InitCallback {
    void onComplete();
}
