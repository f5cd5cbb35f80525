// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Ad ad = new Ad();

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        TextView t = new TextView(context);
        t.setText("Ad");
        addView(t);
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return ad.buildLoadAdConfig();
    }

    public void loadAd(Ad.LoadConfig config) {
        ad.loadAd(config);
    }

    public void destroy() {
        ad.destroy();
        removeAllViews();
    }
}
