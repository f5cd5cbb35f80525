/*
 * Decides whether the clean-result page gets a recommendation card, and which clear screen such a
 * card opens. buildResultCard checks the result model's type and asks the matching due check
 * whether enough minutes have passed since the last clean recorded in LocalSettings. If so, it
 * fills a FunctionRecommendItemModel from string and drawable resources. getClearIntent maps the
 * same type values to activity intents, and FunctionRecommendItemModel calls it with the card type
 * copied from the result model.
 */
package com.talrobex.hidemaster.work.model.clean;

import android.content.Context;
import android.content.Intent;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.clean.ProcessClearActivity;
import com.talrobex.hidemaster.ui.activity.clean.TrashClearActivity;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.util.concurrent.TimeUnit;

/**
 * 清理结果插入卡片 helper
 */
public class CleanResultHelper {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static CleanResultHelper instance;

    public static CleanResultHelper getInstance() {
        if (instance == null) {
            synchronized (CleanResultHelper.class) {
                if (instance == null) {
                    instance = new CleanResultHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null context or model, for a type other than the two handled, or when the
     * due check fails.
     */
    public ResultWrapper<? extends BaseCleanResultItemModel> buildResultCard(Context context, BaseCleanResultItemModel resultModel, String from) {

        if (context == null) {
            return null;
        }

        if (resultModel == null) {
            return null;
        }

        switch (resultModel.type) {
            // A TYPE_BOOST result gets the trash-clean card and a TYPE_PROCESS result gets the
            // boost card, matching the activities getClearIntent opens for each type.
            case BaseCleanResultItemModel.TYPE_BOOST:

                return buildTrashCard(context, resultModel, from);
            case BaseCleanResultItemModel.TYPE_PROCESS:
                return buildBoostCard(context, resultModel, from);
            default:
                return null;
        }
    }

    private ResultWrapper<FunctionRecommendItemModel> buildBoostCard(Context context,
                                                                     BaseCleanResultItemModel resultItemModel,
                                                                     String from) {

        if (!isBoostDue(from, resultItemModel)) {
            return null;
        }

        FunctionRecommendItemModel recommendCard = new FunctionRecommendItemModel();
        // The card keeps the result type, which later selects its target in getClearIntent.
        recommendCard.type = resultItemModel.type;
        recommendCard.title = context.getString(R.string.boost_clear_result_card_title);
        recommendCard.desc = context.getString(R.string.boost_clear_result_card_desc);
        recommendCard.buttonText = context.getString(R.string.txt_scan_now);
        recommendCard.iconRes = R.drawable.icon_result_boost;
        return new ResultWrapper<>(2, recommendCard);
    }

    /**
     * 构造清理结果插入的卡片 垃圾清理提示
     */
    private ResultWrapper<FunctionRecommendItemModel> buildTrashCard(Context context,
                                                                     BaseCleanResultItemModel resultItemModel,
                                                                     String from) {

        if (!isTrashDue(from, resultItemModel)) {
            return null;
        }

        FunctionRecommendItemModel recommendCard = new FunctionRecommendItemModel();
        recommendCard.type = resultItemModel.type;
        recommendCard.title = context.getString(R.string.trash_clear_result_card_title);
        recommendCard.desc = context.getString(R.string.trash_clear_result_card_desc);
        recommendCard.buttonText = context.getString(R.string.txt_clean_now);
        recommendCard.iconRes = R.drawable.icon_result_clean;

        return new ResultWrapper<>(2, recommendCard);
    }

    public Intent getClearIntent(Context context, int type) {
        if (context == null) {
            return null;
        }
        switch (type) {
            case BaseCleanResultItemModel.TYPE_BOOST:
                return TrashClearActivity.createIntent(context);

            case BaseCleanResultItemModel.TYPE_PROCESS:
                // ProcessClearActivity gets an empty string as its second argument; any other type
                // falls through to null.
                return ProcessClearActivity.buildIntent(context, "");
        }
        return null;
    }

    /**
     * Due once the time since the last process clean reaches the interval. With timeMillis -1, the
     * caller's model is set to 10, giving 600000 ms; a clean 5 minutes ago gives 300000, which is
     * below that, so no card is built.
     */
    private boolean isBoostDue(String from, BaseCleanResultItemModel resultItemModel) {

        long lastCleanTime = LocalSettings.getLastCleanProcessTime();
        if (resultItemModel.timeMillis == -1) {
            // 默认间隔 10 分钟
            resultItemModel.timeMillis = 10;
        }
        long currentTime = System.currentTimeMillis();
        long ms = TimeUnit.MINUTES.toMillis(resultItemModel.timeMillis);
        return (currentTime - lastCleanTime) >= ms;
    }

    private boolean isTrashDue(String from, BaseCleanResultItemModel resultItemModel) {

        // Same rule as isBoostDue, but timed from the last trash clean.
        long lastCleanTime = LocalSettings.getLastCleanTrashTime();

        if (resultItemModel.timeMillis == -1) {
            // 默认间隔 10 分钟
            resultItemModel.timeMillis = 10;
        }
        long currentTime = System.currentTimeMillis();
        // The interval field holds minutes; a stored 0 makes the card due whenever the current
        // time is not earlier than the last clean.
        long ms = TimeUnit.MINUTES.toMillis(resultItemModel.timeMillis);
        return (currentTime - lastCleanTime) >= ms;
    }

    private String sourceFromPageData(String pageData) {
        String from;
        switch (pageData) {
            case "process_clean_result_page_data":
                from = "from_process_result";
                break;
            case "trash_clean_result_page_data":
                from = "from_junk_result";
                break;
            default:
                from = "";
        }
        return from;
    }
}
