// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
