/*
 * Persists recommendation state through SharedPrefHelper. The config JSON, the last shown scene id
 * and the last round completion time live in the "recommend" group. The per-scene closed flags use
 * keys built from the scene id plus a suffix and are written without that group argument.
 * resetClosedStates clears the group and then writes the three known function-closed flags back.
 */
package app.recommend;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.bean.Recommend;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.JsonUtils;

public final class RecommendPrefs {

    private static final String KEY_FULL_CONFIG = "key_server_recommend_configs";
    private static final String KEY_LAST_SHOW_SCENE = "key_last_show_recommend_scene";
    private static final String KEY_LAST_SHOW_COMPLETE_TIME = "key_last_show_recommend_complete_time";

    // 单场景模块的具体配置结尾
    private static final String KEY_FUNCTION = "_key_user_close_recommend_function";
    private static final String KEY_GUIDE = "_key_user_close_recommend_guide";

    private static final String PREF_GROUP = "recommend";


    public static @Nullable
    Recommend getConfig() {
        // An empty stored string goes to JsonUtils.fromJson unchanged; the result is nullable, and
        // callers treat null as no config.
        String json = SharedPrefHelper.getString2(KEY_FULL_CONFIG, "", PREF_GROUP);
        return JsonUtils.fromJson(json, Recommend.class);
    }

    public static void saveConfig(Recommend config) {
        SharedPrefHelper.setString(KEY_FULL_CONFIG, JsonUtils.toJson(config), PREF_GROUP);
    }

    public static void saveConfigJson(String json) {
        // Stores the string as given; it is parsed only when getConfig reads it.
        SharedPrefHelper.setString(KEY_FULL_CONFIG, json, PREF_GROUP);
    }

    public static long getLastCompleteTime() {
        // Returns 0 when never set, so the elapsed time equals the current epoch milliseconds and
        // the interval counts as passed unless it is larger than that.
        return SharedPrefHelper.getLong2(KEY_LAST_SHOW_COMPLETE_TIME, 0L, PREF_GROUP);
    }

    public static void setLastCompleteTime(long time) {
        SharedPrefHelper.setLong(KEY_LAST_SHOW_COMPLETE_TIME, time, PREF_GROUP);
    }

    public static String getLastScene() {
        return SharedPrefHelper.getString2(KEY_LAST_SHOW_SCENE, "", PREF_GROUP);
    }

    public static void setLastScene(String id) {
        SharedPrefHelper.setString(KEY_LAST_SHOW_SCENE, id, PREF_GROUP);
    }

    public static void setFunctionClosed(String id, boolean open) {
        // The key is id plus KEY_FUNCTION, so "2" gives "2_key_user_close_recommend_function"; the
        // boolean is stored as passed and read back by isFunctionClosed.
        SharedPrefHelper.setBoolean(id + KEY_FUNCTION, open);
    }

    public static boolean isFunctionClosed(String id) {
        return SharedPrefHelper.getBoolean3(id + KEY_FUNCTION, false);
    }

    public static void setGuideClosed(String id, boolean open) {
        SharedPrefHelper.setBoolean(id + KEY_GUIDE, open);
    }

    public static boolean isGuideClosed(String id) {
        // Defaults to false, so a scene counts as having an open guide until the flag is set.
        return SharedPrefHelper.getBoolean3(id + KEY_GUIDE, false);
    }

    /**
     * 清空推荐配置，保留各场景的关闭状态
     */
    public static void resetClosedStates() {
        // The three function-closed flags are read before clearing and restored afterwards, so
        // config, last scene and completion time are dropped while these flags survive;
        // guide-closed flags are not written back.
        boolean thirdCardCloseStatus = isFunctionClosed(RecommendManager.SceneIds.SCENE_ID_APPLOCK);
        boolean privateMsgStatus = isFunctionClosed(RecommendManager.SceneIds.SCENE_ID_PRIVATE_MSG);
        boolean firewallStatus = isFunctionClosed(RecommendManager.SceneIds.SCENE_ID_THIRD);
        SharedPrefHelper.clearPrefs(PREF_GROUP);
        setFunctionClosed(RecommendManager.SceneIds.SCENE_ID_APPLOCK, thirdCardCloseStatus);
        setFunctionClosed(RecommendManager.SceneIds.SCENE_ID_PRIVATE_MSG, privateMsgStatus);
        setFunctionClosed(RecommendManager.SceneIds.SCENE_ID_THIRD, firewallStatus);
    }

}
