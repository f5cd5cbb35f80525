/*
 * Reads and clears the Google sign-in state kept by Play services. The last signed-in account is
 * fetched with the caller's context or, for the Drive check, with the application context.
 * Sign-out builds a client from GoogleAccountHelper's sign-in options and reports the outcome
 * through an AccountCallback, which may be null.
 */
package com.talrobex.hidemaster.util;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.talrobex.google.account.AccountCallback;
import com.talrobex.google.account.GoogleAccountHelper;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;

public class GoogleSignInUtils {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    /**
     * True only when an account is signed in and it holds the Drive app-data scope; no account
     * gives false.
     */
    public static boolean isDriveAccessGranted() {
        GoogleSignInAccount lastSignedInAccount =
                GoogleSignIn.getLastSignedInAccount(PrivacySpaceApplication.getAppContext());
        return (lastSignedInAccount != null &&
                GoogleSignIn.hasPermissions(
                        lastSignedInAccount, new Scope("https://www.googleapis.com/auth/drive.appdata")));
    }

    public static void signOutWithCallback(Context context, final AccountCallback callback) {
        GoogleSignInClient signInClientAny = GoogleSignIn.getClient(context,
                GoogleAccountHelper.buildSignInOptions());
        // signOut is asynchronous, so the callback fires later on success or failure, with true or
        // false and a null second argument.
        signInClientAny.signOut()
                .addOnSuccessListener(task -> {
                    if (callback != null) {
                        callback.onResult(true, null);
                    }
                })
                .addOnFailureListener(e -> {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                });
    }
}
