// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initializeSdk(Context context, SdkConfiguration config, SdkInitializationListener l) {
        MAIN.post(l::onInitializationFinished);
    }
}
