// Stand-in for Google sign-in's account picker and Google's sign-in server (they cannot be had here): it
// answers the request that the app's GoogleSignInClient.getSignInIntent() starts (the library's
// SignInHubActivity) as that activity would, signed in as the account a person picks, with the scopes the
// request names. It keeps the account where the real library keeps it (its sign-in store), so
// GoogleSignIn.getSignedInAccountFromIntent, getLastSignedInAccount and hasPermissions answer as after a
// real sign-in. Whoever runs the app here hands its answer back as the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.HashSet;

public final class SignInStandIn {
    /** What the sign-in activity hands back for the sign-in intent [request] when [email] is picked. */
    public static Intent answer(Context context, Intent request, String email) {
        Bundle config = request.getBundleExtra("config");
        config.setClassLoader(SignInConfiguration.class.getClassLoader());
        GoogleSignInOptions options = ((SignInConfiguration) config.getParcelable("config")).zba();
        GoogleSignInAccount account = GoogleSignInAccount.zaa(String.valueOf(email.hashCode()), null, email, email,
                null, null, null, Long.MAX_VALUE / 1000, email,
                new HashSet<Scope>(Arrays.asList(options.getScopeArray())));
        zbn.zbc(context).zbe(options, account);
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
