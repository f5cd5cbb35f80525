/*
 * Supplies the app-lock recommendation scene: card texts from string resources, its background and
 * icon drawables, an eligibility test and a guide launch that opens the app-lock setup activity.
 * The eligibility test reads the stored config, the completion time and the per-scene closed flags
 * from RecommendPrefs, so its answer can change once RecommendManager.pickScene stamps a new
 * completion time.
 */
package app.recommend;

import android.content.Context;
import android.content.Intent;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.bean.Recommend;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.ui.activity.lock.AppLockInitActivity;
import com.talrobex.hidemaster.work.manager.AppManager;

public class AppLockRecommend implements RecommendScene {

    @Override
    public String getId() {
        return RecommendManager.SceneIds.SCENE_ID_APPLOCK;
    }

    @Override
    public Card buildCard(Context context, RecommendManager.ShowType showType) {
        Card card = new Card();
        card.actionText = context.getString(R.string.label_protect_now);
        card.title = context.getString(R.string.title_app_lock);
        // The full-page card puts the count of sorted app infos into the description format
        // string; any other show type, including DIALOG, uses a fixed exit-dialog text.
        if (showType == RecommendManager.ShowType.PAGE) {
            card.description = context.getString(
                R.string.label_app_lock_desc,
                AppManager.getInstance().getSortedAppInfos().size()
            );
        } else {
            card.description = context.getString(R.string.label_private_message_exit_dec);
        }
        card.sceneId = "applock";
        return card;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.bg_recommend_applock;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_recommend_applock;
    }

    @Override
    public boolean isEligible() {
        // 应用锁已开启时无需推荐
        if (AppLockContentProvider.getAppLockStatus() == 1) {
            return false;
        }
        // With no config stored the scene is never offered.
        Recommend config = RecommendPrefs.getConfig();
        if (config == null) {
            return false;
        }
        long lastCompleteTime = RecommendPrefs.getLastCompleteTime();
        // Suppressed only while both hold: less than the configured interval in milliseconds has
        // passed since the last completion, and this scene's guide was closed. For example,
        // interval 86400000 with completion 1000 ms ago and guide closed returns false, while the
        // same timing with the guide open falls through.
        if (System.currentTimeMillis() - lastCompleteTime < config.getInterval() &&
            RecommendPrefs.isGuideClosed(getId())) {
            return false;
        }
        // The function-closed flag is checked last and blocks the scene whatever the timing.
        return !RecommendPrefs.isFunctionClosed(getId());
    }

    @Override
    public void launchGuide(Context context) {
        context.startActivity(new Intent(context, AppLockInitActivity.class));
    }
}
