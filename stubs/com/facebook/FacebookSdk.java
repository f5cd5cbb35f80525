// Stand-in for the Facebook core SDK (com.facebook.FacebookSdk): only the member the app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
