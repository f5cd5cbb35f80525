/*
 * Receives an account operation's success flag and a reason that may be null.
 */
package com.talrobex.google.account;

import androidx.annotation.Nullable;

public interface AccountCallback {
    void onResult(boolean success, @Nullable String reason);
}
