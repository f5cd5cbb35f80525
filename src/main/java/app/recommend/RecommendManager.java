/*
 * Chooses which recommendation scene to show next by walking the scene order held in the Recommend
 * config, starting after the last shown scene and skipping scenes that are unregistered or not
 * eligible. Scenes are looked up in a static map filled once in the static initializer. pickScene
 * first checks that a config is present, that config.isNewUserVoidTime() does not hold and that
 * the show type's switch is on. It then resolves a scene and may stamp the completion time in
 * RecommendPrefs, a value that both this class and each scene's isEligible read.
 */
package app.recommend;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.bean.Recommend;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐场景的核心逻辑控制类，通过该类来获取需要显示的业务场景
 */
public final class RecommendManager {
    public static final String TAG = "Recommend";

    /**
     * Registry of scene objects keyed by id; findScene returns null for any id not put here.
     */
    private static Map<String, RecommendScene> sceneMap = new HashMap<>();

    public static final String TYPE_KEY = "recommend_type";

    static {
        sceneMap.put(SceneIds.SCENE_ID_PRIVATE_MSG, new PrivateMessageRecommend());
    }

    public static class SceneIds {
        public static final String SCENE_ID_APPLOCK = "1";
        public static final String SCENE_ID_PRIVATE_MSG = "2";
        //暂无
        public static final String SCENE_ID_THIRD = "3";
    }

    /**
     * 根据 ID 查找业务场景对象
     */
    @Nullable
    public static RecommendScene findScene(String sceneId) {
        return sceneMap.get(sceneId);
    }

    /**
     * Walks forward from sceneId through config.getNextScene until it finds a registered, eligible
     * scene (true) or reaches the last scene or an empty id (false). The starting scene itself is
     * not tested, and recursion depth grows with the length of the chain.
     */
    private static boolean hasEnabledSuccessor(Recommend config, String sceneId) {
        if (TextUtils.isEmpty(sceneId) || config.isLastScene(sceneId)) {
            return false;
        }
        String nextSceneId = config.getNextScene(sceneId);
        if (TextUtils.isEmpty(nextSceneId)) {
            return false;
        }
        RecommendScene nextScene = RecommendManager.findScene(nextSceneId);
        if (nextScene != null && nextScene.isEligible()) {
            return true;
        }
        return hasEnabledSuccessor(config, nextSceneId);
    }

    public static String pickScene(ShowType showType) {
        Recommend config = RecommendPrefs.getConfig();
        if (config == null || config.getScenes() == null || config.getScenes().isEmpty()) {
            Logger.debug(TAG, new Object[]{"the server recommend config is empty"});
            return null;
        }
        if (config.isNewUserVoidTime()) {
            Logger.debug(TAG, new Object[]{"current time is new user void time"});
            return null;
        }
        if (showType == ShowType.DIALOG) {
            if (!config.isDialogOpen()) {
                Logger.debug(TAG, new Object[]{String.format("the server config type %s is closed", showType.getType())});
                return null;
            }
        } else if (showType == ShowType.PAGE) {
            if (!config.isFullOpen()) {
                Logger.debug(TAG, new Object[]{String.format("the server config type %s is closed", showType.getType())});
                return null;
            }
        }
        // Until a scene id is saved this is the empty string stored as the default.
        String lastScene = RecommendPrefs.getLastScene();
        Logger.debug(TAG, new Object[]{"the last show scene is " + lastScene});
        // When the last shown scene ended the chain, nothing is offered until the interval since
        // the last completion has passed; after that the search continues from the scene that
        // follows it.
        if (config.isLastScene(lastScene)) {
            long lastCompleteTime = RecommendPrefs.getLastCompleteTime();
            if (System.currentTimeMillis() - lastCompleteTime < config.getInterval()) {
                Logger.debug(TAG, new Object[]{"the scene has been show complete this time, and show again if out of date"});
                return null;
            }
            Logger.debug(TAG, new Object[]{"the scene has been show complete, but now is out of data"});
        }
        String nextId = config.getNextScene(lastScene);
        String resultId = resolveScene(config, nextId);
        // A result that is the last scene, or has no eligible scene after it, completes a round,
        // so the time is stamped now. For example, with order 1 then 2 and only 2 eligible, the
        // call returns 2 and stamps the time.
        if (config.isLastScene(resultId) || (!TextUtils.isEmpty(resultId) && !hasEnabledSuccessor(config, resultId))) {
            RecommendPrefs.setLastCompleteTime(System.currentTimeMillis());
        } else if (TextUtils.isEmpty(resultId) && ((System.currentTimeMillis() - RecommendPrefs.getLastCompleteTime()) >= config.getInterval())) {
            RecommendPrefs.setLastCompleteTime(System.currentTimeMillis());
            resultId = resolveScene(config, config.getFirstScene());
        }
        return resultId;
    }

    /**
     * Returns id if its scene is registered and eligible, otherwise recurses on the next id until
     * the last scene. An unregistered id stops the search with null rather than skipping ahead.
     */
    private static String resolveScene(Recommend config, String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        RecommendScene scene = findScene(id);
        if (scene == null) {
            return null;
        }
        boolean enable = scene.isEligible();
        Logger.debug(TAG, new Object[]{String.format("the  scene %s is enable: %s", scene.getId(), String.valueOf(enable))});
        if (enable) {
            return id;
        }
        if (!config.isLastScene(id)) {
            Logger.debug(TAG, new Object[]{String.format("scene %s is not enable and try to find next scene", id)});
            String nextId = config.getNextScene(id);
            return resolveScene(config, nextId);
        }
        return null;
    }

    /**
     * Each show type carries a string that pickScene puts in its log messages.
     */
    public enum ShowType {
        PAGE("full_main"), DIALOG("exit_dialog");
        private String mType;

        ShowType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
