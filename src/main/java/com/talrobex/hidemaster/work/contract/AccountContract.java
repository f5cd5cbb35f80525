/*
 * Pairs a presenter that holds an android.accounts.Account and its name with a view that is told
 * of sign-in, sign-out and account choice.
 */
package com.talrobex.hidemaster.work.contract;

import android.accounts.Account;

import com.talrobex.hidemaster.base.BaseView;

public interface AccountContract {
    interface Presenter {
        Account getAccount();

        String getAccountName();

        void setAccountName(String accountName);

        boolean isValid(String settingAccount);
    }

    interface View2 extends BaseView{
        void onSignIn();

        void onSignOut();

        void onAccountSelected();
    }
}
