/*
 * Rejects null or empty input, and otherwise requires a full match of Android's email pattern.
 */
package com.talrobex.hidemaster.util;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    public boolean validate(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
