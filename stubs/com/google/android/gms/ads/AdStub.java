// Stand-in for Google AdMob (play-services-ads 19.x): only the members the app calls; loads a placeholder ad at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts stand-in SDK callbacks on the main thread, as the SDK does. */
public final class AdStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
