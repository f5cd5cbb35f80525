/*
 * Presenter for the confirm contract that keeps the given Context and defines no methods of its
 * own.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Context;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.ConfirmContract;

public class HideAppLockPresenter extends BasePresenter<ConfirmContract.View2>
                                  implements ConfirmContract.Presenter {
    private Context context;

    public HideAppLockPresenter(Context context) {
        this.context = context;
    }

}
