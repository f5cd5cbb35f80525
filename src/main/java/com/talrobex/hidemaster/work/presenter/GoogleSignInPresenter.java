/*
 * Starts Google sign-in through GoogleAccountHelper when Google Play services are available.
 * Otherwise, if the activity is a CloudBackupActivity, it closes that activity's progress dialog
 * and shows its dialog for missing services.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.talrobex.google.account.AccountController;
import com.talrobex.google.account.AccountCallback;
import com.talrobex.google.account.GoogleAccountHelper;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupActivity;
import com.talrobex.hidemaster.work.contract.PermissionContract;

/**
 * Google账号登录
 */
public class GoogleSignInPresenter extends BasePresenter<PermissionContract.View2> implements PermissionContract.Presenter {

    private Activity activity;

    public GoogleSignInPresenter(Activity activity) {
        this.activity = activity;
    }

    public void startSignIn(AccountCallback accountCallback) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == com.google.android.gms.common.ConnectionResult.SUCCESS) {
            // When Play services are available the activity must be a FragmentActivity; any other
            // Activity type throws ClassCastException here.
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            AccountController googleAccountHelper = GoogleAccountHelper.getController(fragmentActivity);
            googleAccountHelper.signIn(accountCallback);
        } else {
            // With services missing and an activity that is not a CloudBackupActivity, nothing
            // happens and the callback is never called.
            if (null != activity && activity instanceof CloudBackupActivity) {
                ((CloudBackupActivity) activity).dismissProgressDialog();
                ((CloudBackupActivity) activity).gmsNotFindDialog.show();
            }
        }
    }

}
