/*
 * Presenter with no members of its own; every behaviour comes from BasePresenter.
 */
package com.talrobex.hidemaster.work.presenter;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.ActionContract;

public class BlankPresenter extends BasePresenter<ActionContract.View2> implements ActionContract.Presenter {

}
