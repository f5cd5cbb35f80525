/*
 * Entry points for Google account handling. getController returns the headless
 * GoogleAccountFragment for an activity or fragment as an AccountController. buildSignInOptions
 * supplies the options the fragment uses for every Sign-In client. signedIn is a process-wide flag
 * the fragment updates.
 */
package com.talrobex.google.account;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.concurrent.atomic.AtomicBoolean;

public class GoogleAccountHelper {
    public static final String LOG_TAG = "CloudSyncManager/GAc";

    /**
     * Set by GoogleAccountFragment on sign-in and sign-out; isSignedIn there checks the stored
     * account instead of this flag.
     */
    public static AtomicBoolean signedIn = new AtomicBoolean(false);
    @MainThread
    public static AccountController getController(FragmentActivity activity) {
        return GoogleAccountFragment.getInstance(activity);
    }
    @MainThread
    public static AccountController getController(Fragment fragment) {
        return GoogleAccountFragment.getInstance(fragment);
    }


    public static GoogleSignInOptions buildSignInOptions() {

        // Default sign-in plus email and the two Drive scopes; the fragment rebuilds these for
        // each client, so sign-in, sign-out and revoke share one configuration.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"), new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail()
                .build();
        return gso;
    }

}
