/*
 * Contract for each recommendation scene: an id used as a key in the config order, card texts for
 * each show type, drawables, an eligibility test and a guide launch.
 */
package app.recommend;

import android.content.Context;

/**
 * 业务场景
 */
public interface RecommendScene {

    String getId();

    Card buildCard(Context context, RecommendManager.ShowType showType);

    int getBackgroundRes();

    int getIcon();

    /**
     * 场景是否可以推荐
     */
    boolean isEligible();

    /**
     * 针对业务场景的具体处理
     */
    void launchGuide(Context context);

    class Card {
        public String title;
        public String description;
        public String actionText;
        public String sceneId;
    }
}
