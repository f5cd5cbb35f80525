/*
 * Requests one page of guide URL data under the name "getGuideUrlList" and posts page and size as
 * the body. The response's "data" object goes to the Callback. onResult calls onSuccess only when
 * the call succeeded, errno is 0 and data is non-empty. An empty data object or a thrown error
 * goes to onError, and a failed or nonzero-errno response reaches neither callback.
 */
package com.talrobex.hidemaster.ui.activity.guideurl;

import com.talrobex.framework.utils.LogUtils;

import app.net.http.HttpModule;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideUrlListRequest implements HttpModule {

    public interface Callback {

        void onSuccess(JSONObject jsonData);

        void onError(int code, String msg);
    }


    private final Callback listener;
    private int page;
    private int size;

    public GuideUrlListRequest(Callback listener, int page, int size) {
        this.listener = listener;
        this.page = page;
        this.size = size;
    }

    @Override
    public String getName() {
        return "getGuideUrlList";
    }

    @Override
    public JSONObject buildPostData() throws JSONException {
        return new JSONObject()
                .put("page", page)
                .put("size", size);
    }

    @Override
    public boolean onResult(boolean success, JSONObject res) {
        if (success && res != null && res.optInt("errno") == 0) {
            try {
                JSONObject data = res.optJSONObject("data");
                // A missing or empty "data" object counts as failure; errno is 0 at this point, so
                // onError receives 0 together with the "msg" text.
                if (data == null || data.length() == 0) {
                    if (listener != null) listener.onError(res.optInt("errno"), res.optString("msg"));
                    return false;
                }
                if (listener != null) listener.onSuccess(data);
            } catch (Throwable e) {
                LogUtils.Logger.error(getName(), e);
                if (listener != null) listener.onError(res.optInt("errno"), res.optString("msg"));
            }
        }
        // Every path ends here, so onResult returns false whatever the outcome.
        return false;
    }

}
