// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

import android.view.View;

/** A placeholder native ad drawn with the renderer MoPub picked (its own static one). */
public class NativeAd {
    final MoPubAdRenderer renderer;
    MoPubNativeEventListener listener;

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener l) {
        listener = l;
    }

    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);
        void onClick(View view);
    }
}
