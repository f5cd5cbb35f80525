// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
