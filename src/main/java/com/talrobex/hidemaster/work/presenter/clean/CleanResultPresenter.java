/*
 * Builds the item list for the clean result screen from the result list held by the attached view,
 * and leaves the assembly of the items to CleanResultManager.
 */
package com.talrobex.hidemaster.work.presenter.clean;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.CleanContracts.ClearResultContracts.ClearResultContract;
import com.talrobex.hidemaster.work.contract.CleanContracts.ClearResultContracts.ClearResultPresenterContract;
import com.talrobex.hidemaster.work.manager.clean.CleanResultManager;
import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

import java.util.List;

public class CleanResultPresenter extends BasePresenter<ClearResultContract> implements ClearResultPresenterContract {

    @Override
    public List<ResultWrapper<? extends BaseCleanResultItemModel>> getResultItems(int currentType, boolean isShowAd) {

        // Returns null rather than an empty list when no view is attached, so callers must check
        // for it.
        if (getViewContext() == null || getView() == null) {
            return null;
        }
        return CleanResultManager.create(getView().getResultList(), getViewContext()).buildResultItems(isShowAd);
    }

}
