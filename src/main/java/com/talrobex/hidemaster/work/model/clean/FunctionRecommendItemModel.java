/*
 * Recommendation card for the clean-result page, holding texts, an icon resource and an optional
 * intent.
 */
package com.talrobex.hidemaster.work.model.clean;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;

/**
 * 清理结果页
 */
public class FunctionRecommendItemModel extends BaseCleanResultItemModel {
    public String title;
    public String desc;
    @DrawableRes
    public int iconRes;
    public String buttonText;
    public Intent intent;

    public String extra;

    /**
     * Resolves the target through CleanResultHelper from cardType alone and does not read the
     * intent field.
     */
    public Intent getTargetIntent(Context context, int cardType) {
        return CleanResultHelper.getInstance().getClearIntent(context, cardType);
    }
}
