// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

/** A renderer names the layout a native ad is drawn into. */
public interface MoPubAdRenderer {
    int getLayoutId();
}
