/*
 * Turns a list of result models into display cards by passing each one, in order, to the shared
 * CleanResultHelper with the source "clean_result". create only stores the list and context for
 * buildResultItems.
 */
package com.talrobex.hidemaster.work.manager.clean;

import android.content.Context;

import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.CleanResultHelper;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

/** Builds the recommendation cards of the clean result page. */
public class CleanResultManager {
    private final List<BaseCleanResultItemModel> models;
    private final Context context;

    private CleanResultManager(List<BaseCleanResultItemModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public static CleanResultManager create(List<BaseCleanResultItemModel> models, Context context) {
        return new CleanResultManager(models, context);
    }

    public List<ResultWrapper<? extends BaseCleanResultItemModel>> buildResultItems(boolean isShowAd) {
        List<ResultWrapper<? extends BaseCleanResultItemModel>> items = new ArrayList<>();
        // A null model list yields an empty list, never null.
        if (models == null) {
            return items;
        }
        for (BaseCleanResultItemModel model : models) {
            ResultWrapper<? extends BaseCleanResultItemModel> card =
                    CleanResultHelper.getInstance().buildResultCard(context, model, "clean_result");
            // Models for which the helper builds no card are dropped, so the result can be shorter
            // than the input; for example, 3 models with one null card give 2 items.
            if (card != null) {
                items.add(card);
            }
        }
        return items;
    }
}
