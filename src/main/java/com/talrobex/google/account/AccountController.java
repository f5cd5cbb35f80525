/*
 * Contract for sign-in, sign-out and access revocation, each reporting to an optional callback,
 * plus a synchronous sign-in check.
 */
package com.talrobex.google.account;

import androidx.annotation.Nullable;

public  interface  AccountController  {

        void signIn(@Nullable AccountCallback callback);

        void signOut(@Nullable AccountCallback callback);

        void revokeAccess(@Nullable AccountCallback callback);

        boolean isSignedIn();

    }
