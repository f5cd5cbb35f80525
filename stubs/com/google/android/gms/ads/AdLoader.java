// Stand-in for Google AdMob (play-services-ads 19.x): only the members the app calls; loads a placeholder ad at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder b;

    AdLoader(Builder b) {
        this.b = b;
    }

    /**
     * Never reports a failure: it always hands a new placeholder ad to the native listener on the
     * next main-loop turn, where the real loader fetches over the network.
     */
    public void loadAd(AdRequest request) {
        AdStub.post(() -> {
            if (b.nativeListener != null) b.nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            if (b.adListener != null) b.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) {
            nativeListener = l;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener l) {
            adListener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
