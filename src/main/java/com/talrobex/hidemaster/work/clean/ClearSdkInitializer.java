/*
 * Sets up the cleaning SDK in one fixed order. initClearSdk first sets the SDK environment with
 * the primary key, then registers a clear module built from the application instance. It then
 * writes three options through getClearModulel and finally hands off to LanguageHelper for the
 * locale options. The options can only be written once a module has been registered, so these
 * steps stay in this order.
 */
package com.talrobex.hidemaster.work.clean;

import android.content.Context;

import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

public class ClearSdkInitializer {
    /**
     * Passed as the first argument to setClearSDKEnv; keep the string exactly as it is.
     */
    public static final String primaryKey = "#4#200003##gIIaMZuwwqFPW9u9qvC6kE9oDNfxlAJtIv91XUuOdYdJk3pdCt5h5nVGVj2z3qfIo0//uCDBz+KOw0khklWyHg==";
    public static final String alternateKey = "#4#200003##gSqxUsZT3pHt2N2gXlqoX2Or4Qa+LwzOUyC9EzWi4nC/uDgEReERkk4NCyAq6GlABLStui3xN6vl9lVqXP1ytQ==";

    public static void initClearSdk(Context context) {
        // Must come before setClearModule and before any getClearModulel call below.
        ClearSDKUtils.setClearSDKEnv(primaryKey,null);
        ClearSDKUtils.setClearModule(PrivacySpaceApplication.getInstance(), f.l.a.a.a.a(PrivacySpaceApplication.getInstance(),ClearSDKUtils. sFunctionManager,ClearSDKUtils. sSDKAuthorizationCode));

        // A ClearSDKException here ends the block, so any option after the failing call is not
        // written, but language setup below still runs.
        try {
            ClearSDKUtils.getClearModulel(context).setOption("log_switch", "0");
            ClearSDKUtils.getClearModulel(context).setOption("trashclear_scan_usecache_switch", "1");
            ClearSDKUtils.getClearModulel(context).setOption("repeatfile_scan_usecache_switch", "1");
        } catch (ClearSDKException e) {

        }

        // Runs after the module is registered, because LanguageHelper fetches the same module
        // through getClearModulel.
        LanguageHelper.applyLanguage(context);
        setupExtras(context);
    }

    public static void setupExtras(Context context) {
    }
}
