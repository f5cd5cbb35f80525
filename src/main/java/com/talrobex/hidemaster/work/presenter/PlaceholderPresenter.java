package com.talrobex.hidemaster.work.presenter;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.SelectionContract;

/** 只用于绑定View的空Presenter */
public class PlaceholderPresenter extends BasePresenter<SelectionContract.View2> {

}
