// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPub;

/** Loads at once; show() shows and then dismisses the placeholder. */
public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {}

    public void setInterstitialAdListener(InterstitialAdListener l) {
        listener = l;
    }

    public void load() {
        MoPub.MAIN.post(() -> {
            if (listener != null) listener.onInterstitialLoaded(this);
        });
    }

    public boolean show() {
        InterstitialAdListener l = listener;
        if (l == null) return false;
        l.onInterstitialShown(this);
        MoPub.MAIN.post(() -> l.onInterstitialDismissed(this));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
