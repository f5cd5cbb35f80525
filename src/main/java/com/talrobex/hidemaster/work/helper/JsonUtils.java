/*
 * Converts between JSON and objects with one shared Gson instance, returning null instead of
 * throwing on any failure.
 */
package com.talrobex.hidemaster.work.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrobex.framework.utils.log.LogUtils;

public class JsonUtils {
    private static final String TAG = "GsonUtils";

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> c) {
        try {
            T obj = gson.fromJson(json, c);
            return obj;
        } catch (Exception e) {
            // Only the exception message is logged, at debug level.
            LogUtils.d(TAG, e.getMessage());
            return null;
        }
    }

    public static <T> String toJson(T t) {

        try {
            return gson.toJson(t);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return null;
        }
    }
    /**
     * For generic targets passed as a TypeToken, such as a list type; failures are dropped without
     * logging.
     */
    public static <T> T fromJsonType(String json, TypeToken<T> token) {
        try {
            T obj = gson.fromJson(json, token.getType());
            return obj;
        }catch (Exception e) {

        }
        return null;
    }
}
