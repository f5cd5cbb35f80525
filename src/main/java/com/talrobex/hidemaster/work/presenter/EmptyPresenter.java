package com.talrobex.hidemaster.work.presenter;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.LoadingContract;

/** 空的Presenter */
public class EmptyPresenter extends BasePresenter<LoadingContract.View2> implements LoadingContract.Presenter {

}
