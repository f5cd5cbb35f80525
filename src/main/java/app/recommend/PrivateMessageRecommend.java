/*
 * Supplies the private-message recommendation scene: card texts that differ for page and dialog,
 * its drawables, an eligibility test and a guide launch that opens the private-message
 * notification guide. Eligibility depends on the private-message switch in
 * NotificationServiceConfigManager, the stored config, the last completion time and the per-scene
 * closed flags kept by RecommendPrefs.
 */
package app.recommend;

import android.content.Context;
import android.content.Intent;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.bean.Recommend;
import com.talrobex.hidemaster.ui.activity.notification.guide.NotificationPrivateMsgGuideActivity;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

public class PrivateMessageRecommend implements RecommendScene {


    @Override
    public String getId() {
        return RecommendManager.SceneIds.SCENE_ID_PRIVATE_MSG;
    }

    @Override
    public Card buildCard(Context context, RecommendManager.ShowType showType) {

        Card card = new Card();
        card.title = context.getString(R.string.private_messages);
        // Only PAGE and DIALOG set a description, so a null show type leaves the description null
        // while title and action text are still filled.
        if (showType == RecommendManager.ShowType.PAGE) {
            card.description = context.getString(R.string.label_private_message_desc);
        } else if (showType == RecommendManager.ShowType.DIALOG) {
            card.description = context.getString(R.string.notification_setting_guide_desc);
        }
        card.actionText = context.getString(R.string.label_active_now);
        card.sceneId = "private_msg";
        return card;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.bg_recommend_private_message;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_recommend_private;
    }

    @Override
    public boolean isEligible() {
        // 如果私密消息开关已经打开，则认为无需推荐
        if (NotificationServiceConfigManager.isPrivateMessageEnabled()) {
            return false;
        }

        // A missing config makes the scene ineligible, which also stops RecommendManager from
        // offering it.
        Recommend config = RecommendPrefs.getConfig();
        if (config == null) {
            return false;
        }

        // Blocked only when the interval since the last completion has not yet passed and the
        // guide for this id was closed. With interval 3600000, completion 10 minutes ago and the
        // guide open, this check passes.
        if (System.currentTimeMillis() - RecommendPrefs.getLastCompleteTime() < config.getInterval() &&
                RecommendPrefs.isGuideClosed(getId())) {
            return false;
        }

        // A closed function flag blocks the scene at any time, even after the interval.
        return !RecommendPrefs.isFunctionClosed(getId());
    }

    @Override
    public void launchGuide(Context context) {
        context.startActivity(new Intent(context, NotificationPrivateMsgGuideActivity.class));
    }
}
