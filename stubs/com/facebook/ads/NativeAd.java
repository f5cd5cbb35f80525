// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** A placeholder native ad with fixed texts. */
public class NativeAd extends Ad {
    public NativeAd(Context context, String placementId) {}

    public String getAdvertiserName() { return "Placeholder ad"; }
    public String getSponsoredTranslation() { return "Sponsored"; }
    public String getAdBodyText() { return "A stand-in native ad"; }
    public boolean hasCallToAction() { return true; }
    public String getAdCallToAction() { return "Open"; }

    public void registerViewForInteraction(View view, MediaView media, ImageView icon, List<View> clickables) {
        for (View v : clickables) {
            v.setOnClickListener(c -> {
                AdListener l = listener();
                if (l != null) l.onAdClicked(this);
            });
        }
    }

    public void unregisterView() {}
}
