/*
 * Stores the retrieval email in LocalSettings, validates it, and tells the view about sign-in,
 * sign-out or empty input. It also looks up the first Google account on the device.
 */
package com.talrobex.hidemaster.work.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.util.EmailValidator;
import com.talrobex.hidemaster.work.contract.AccountContract;
import com.talrobex.hidemaster.work.data.LocalSettings;

public class GoogleAccountPresenter extends BasePresenter<AccountContract.View2>  implements AccountContract.Presenter {

    private EmailValidator validator;

    @Override
    public String getAccountName() {
        return LocalSettings.getRetrieveEmail();
    }

    @Override
    public void setAccountName(String email) {
        LocalSettings.setRetrieveEmail(email);
        if( getView3() != null ) {
            getView3().onSignIn();
        }
    }

    @Override
    public boolean isValid(String email) {
        // An empty or null email never reaches the validator: the view gets onAccountSelected and
        // the result is false. A non-empty email that fails validation makes the view get
        // onSignOut.
        if (TextUtils.isEmpty(email)) {
            if( getView3() != null ) {
                getView3().onAccountSelected();
            }

            return false;
        }

        if (validator == null) {
            validator = new EmailValidator();
        }

        boolean result = validator.validate(email);
        if (!result && getView3() != null ) {
            getView3().onSignOut();
        }

        return result;
    }

    @Override
    public Account getAccount() {
        AccountManager manager = AccountManager.get(PrivacySpaceApplication.getAppContext());
        // Returns the first account of type "com.google" in the order AccountManager lists them,
        // or null when the device has none.
        Account[] accounts = manager.getAccountsByType("com.google");
        if (accounts.length > 0) {
            return accounts[0];
        } else {
            return null;
        }
    }

}
