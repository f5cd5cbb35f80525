/*
 * Headless fragment that implements AccountController over Google Sign-In. getInstance finds it
 * under a class-name tag in an activity's or parent fragment's manager, or adds it immediately, so
 * it is attached before use. signIn stores the callback and starts the sign-in intent;
 * onActivityResult then sets the shared GoogleAccountHelper.signedIn flag, initialises Drive on
 * success, and reports to that stored callback. signOut and revokeAccess call the Sign-In client
 * asynchronously and report to the callback passed in. isSignedIn checks the last stored account
 * and its Drive scopes rather than the flag.
 */
package com.talrobex.google.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import app.cloud.drive.DriveManager;

import java.util.Arrays;

public class GoogleAccountFragment extends Fragment implements AccountController {

    /**
     * The class name as tag keeps one instance per FragmentManager; findFragment looks it up and
     * createFragment adds it.
     */
    private static final String HOLDER_TAG             = GoogleAccountFragment.class.getName();
    /**
     * Request code for the sign-in intent; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_SIGN_IN = 9001;

    @NonNull
    private Activity activity;
    @Nullable
    private AccountCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void signIn(@Nullable AccountCallback callback) {
        this.callback = callback;
        // Started on the host activity, so the result arrives there under REQUEST_SIGN_IN; this
        // fragment's onActivityResult handles that code, and nothing is reported to the callback
        // here.
        GoogleSignInClient client = GoogleSignIn.getClient(activity, GoogleAccountHelper.buildSignInOptions());
        Intent signInIntent = client.getSignInIntent();
        activity.startActivityForResult(signInIntent, REQUEST_SIGN_IN);
        Log.w(GoogleAccountHelper.LOG_TAG, "begin to login ");
    }

    @Override
    public void signOut(@Nullable final AccountCallback callback) {
        // A new client is built per call from the same options; on success, the shared signedIn
        // flag is cleared before the callback runs.
        GoogleSignInClient client = GoogleSignIn.getClient(activity, GoogleAccountHelper.buildSignInOptions());
        client.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                GoogleAccountHelper.signedIn.set(false);
                Log.w(GoogleAccountHelper.LOG_TAG, "signOut success");
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(GoogleAccountHelper.LOG_TAG, "signOut fail , cause = " + e.getMessage());
                if (callback != null) {
                    callback.onResult(true, e.getMessage());
                }
            }
        });
    }

    @Override
    public void revokeAccess(@Nullable final AccountCallback callback) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity, GoogleAccountHelper.buildSignInOptions());
        // Unlike signOut, success here leaves the shared signedIn flag unchanged.
        client.revokeAccess().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.w(GoogleAccountHelper.LOG_TAG, "revokeAccess success");
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(GoogleAccountHelper.LOG_TAG, "revokeAccess fail , cause = " + e.getMessage());
                if (callback != null) {
                    callback.onResult(true, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SIGN_IN) {
            final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in task failed; the catch below then
                // clears the flag and reports false with the error message.
                GoogleSignInAccount accountCur = task.getResult(ApiException.class);
                // An account whose getAccount() is null is treated as expired: the flag is cleared, the
                // account is signed out and the callback gets false.
                if (accountCur != null && accountCur.getAccount() != null) {
                    Log.w(GoogleAccountHelper.LOG_TAG, "signIn success, and cur expired = " + accountCur.isExpired());
                    // The flag is set and initDrive is called before the callback, so a caller
                    // acting on success runs after Drive setup has been started.
                    GoogleAccountHelper.signedIn.set(true);

                    //初始化google drive
                    initDriveService(accountCur);

                    if(callback != null) {
                        callback.onResult(true, null);
                    }
                } else {
                    Log.w(GoogleAccountHelper.LOG_TAG, "signIn success, but expired , begin sign out !!!");
                    GoogleAccountHelper.signedIn.set(false);
                    // Called with null so this sign-out reports nothing; the callback below gives
                    // the single result.
                    signOut(null);
                    if(callback != null) {
                        callback.onResult(false, "signIn success, but expired");
                    }
                }
            } catch (ApiException e) {
                GoogleAccountHelper.signedIn.set(false);
                Log.e(GoogleAccountHelper.LOG_TAG, "signIn fail , error " + e.getMessage());
                if(callback != null) {
                    callback.onResult(false, e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean isSignedIn() {
        // Reads the cached last account rather than the signedIn flag, and requires both Drive
        // scopes, so an account signed in without them counts as signed out.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        return account != null && GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.appdata")
                , new Scope("https://www.googleapis.com/auth/drive.file"));
    }

    /**
     * Builds an OAuth2 credential for the same two Drive scopes that buildSignInOptions requests,
     * binds it to the signed-in account and hands it to the DriveManager singleton.
     */
    private void initDriveService(@NonNull GoogleSignInAccount googleSignInAccount) {
        Log.w(GoogleAccountHelper.LOG_TAG, "start initialize google drive");
        // Use the authenticated account to sign in to the Drive service.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                activity, Arrays.asList("https://www.googleapis.com/auth/drive.appdata", "https://www.googleapis.com/auth/drive.file"));
        credential.setSelectedAccount(googleSignInAccount.getAccount());
        DriveManager.getInstance().initDrive(credential);
    }


    /**
     * Reuses the fragment under HOLDER_TAG when present, so repeated getInstance calls on one
     * manager return the same instance and its stored callback.
     */
    private static GoogleAccountFragment getOrCreate(FragmentManager fm) {
        GoogleAccountFragment fragment = findFragment(fm);
        if (fragment != null) return fragment;
        fragment = createFragment(fm);
        return fragment;
    }

    private static GoogleAccountFragment findFragment(FragmentManager fm) {
        // Throws if the manager is destroyed, or if the tag is held by a fragment of another
        // class.
        if (fm.isDestroyed())
            throw new IllegalStateException("Can't access ViewModels from onDestroy");
        Fragment fragment = fm.findFragmentByTag(HOLDER_TAG);
        if (fragment != null && !(fragment instanceof GoogleAccountFragment)) {
            throw new IllegalStateException("Unexpected fragment instance was returned by HOLDER_TAG");
        }
        return (GoogleAccountFragment) fragment;
    }

    private static GoogleAccountFragment createFragment(FragmentManager fm) {
        GoogleAccountFragment fragment = new GoogleAccountFragment();
        // commitNowAllowingStateLoss runs the add immediately, even after state was saved, so
        // onAttach has set activity before the fragment is returned.
        fm.beginTransaction().add(fragment, HOLDER_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Activity-scoped instance; the Fragment overload below uses the child manager, which gives a
     * separate instance per parent fragment.
     */
    public static GoogleAccountFragment getInstance(FragmentActivity activity) {
        return getOrCreate(activity.getSupportFragmentManager());
    }

    public static GoogleAccountFragment getInstance(Fragment fragment) {
        return getOrCreate(fragment.getChildFragmentManager());
    }
}
