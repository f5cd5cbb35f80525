/*
 * HTTP callback that stores the "data" object of a successful response under a key chosen by each
 * subclass, for AdConfigStore.loadAdConfig to read later. It sends an empty JSON body.
 */
package com.talrobex.hidemaster.ads;

import com.talrobex.framework.utils.LogUtils;

import org.json.JSONObject;

import app.net.http.HttpModule;

/**
 * 广告配置请求回调
 */
public abstract class AdConfigResponseHandler implements HttpModule {
    protected abstract String getConfigKey();

    @Override
    public boolean onResult(boolean success, JSONObject ret) {
        if (success) {
            if (ret != null) {
                // optInt yields 0 when "errno" is absent, so a response without it is treated as
                // success.
                int errno = ret.optInt("errno");
                if (errno == 0) {
                    try {
                        JSONObject responseData = ret.optJSONObject("data");
                        if (responseData != null) {
                            // The config key is passed as the placement id. It must equal the id
                            // later given to loadAdConfig, or the stored JSON is never read.
                            AdConfigStore.saveConfigJson(getConfigKey(), responseData.toString());
                        }
                    } catch (Throwable e) {
                        LogUtils.Logger.error(getClass().getSimpleName(), e);
                    }
                }
            }
        }
        // Returns true on every path, including failure and a non-zero errno.
        return true;
    }

    @Override
    public JSONObject buildPostData() {
        JSONObject data = new JSONObject();
        return data;
    }
}
