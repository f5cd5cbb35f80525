/*
 * Parses JSON with one shared Gson instance and returns null instead of a runtime exception for
 * null, empty or malformed text.
 */
package com.video.cap.common.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** Null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
