// Stand-in for Google AdMob (play-services-ads 19.x): only the members the app calls; loads a placeholder ad at once.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View icon, headline, body, image, callToAction;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View v) { icon = v; }
    public void setHeadlineView(View v) { headline = v; }
    public void setBodyView(View v) { body = v; }
    public void setImageView(View v) { image = v; }
    public void setCallToActionView(View v) { callToAction = v; }
    public void setMediaView(MediaView v) {}
    public View getIconView() { return icon; }
    public View getHeadlineView() { return headline; }
    public View getBodyView() { return body; }
    public View getImageView() { return image; }
    public View getCallToActionView() { return callToAction; }
    /**
     * Only keeps the ad, and setMediaView above drops its view; the real view registers its asset
     * views for the ad's media, clicks and impressions.
     */
    public void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }
    public UnifiedNativeAd getNativeAd() { return nativeAd; }
}
