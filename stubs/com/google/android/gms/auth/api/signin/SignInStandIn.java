// Stand-in for Google sign-in (Play Services' account picker and Google's sign-in server cannot be
// had here): signs in as the account the setting "google_sign_in_stand_in"/"account" names. It keeps
// the account where the real library keeps it (its sign-in store and cache), so
// GoogleSignIn.getLastSignedInAccount and hasPermissions answer as after a real sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.HashSet;

public final class SignInStandIn {
    public static final String PREFS = "google_sign_in_stand_in";

    /** The account the setting names, or null when the real sign-in is used. */
    public static String account(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("account", null);
    }

    public static boolean isActive(Context context) {
        return account(context) != null;
    }

    /** Signs in with the options' scopes; returns what the sign-in activity hands back. */
    public static Intent signIn(Context context, GoogleSignInOptions options) {
        String email = account(context);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(String.valueOf(email.hashCode()), null, email, email,
                null, null, null, Long.MAX_VALUE / 1000, email,
                new HashSet<Scope>(Arrays.asList(options.getScopeArray())));
        zbn.zbc(context).zbe(options, account);
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }
}
