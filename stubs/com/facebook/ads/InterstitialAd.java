// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

import android.content.Context;

/** show() displays and then dismisses the placeholder. */
public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {}

    public boolean show() {
        AdListener l = listener();
        if (!(l instanceof InterstitialAdListener)) return false;
        ((InterstitialAdListener) l).onInterstitialDisplayed(this);
        MAIN.post(() -> ((InterstitialAdListener) l).onInterstitialDismissed(this));
        return true;
    }
}
