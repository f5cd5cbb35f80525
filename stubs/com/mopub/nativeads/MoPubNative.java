// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

import android.content.Context;

import com.mopub.common.MoPub;

import java.util.ArrayList;
import java.util.List;

public class MoPubNative {
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    /** The placeholder comes from MoPub itself, so it is drawn by the static renderer if one is registered. */
    public void makeRequest() {
        MoPubAdRenderer pick = null;
        for (MoPubAdRenderer r : renderers) {
            if (pick == null || r instanceof MoPubStaticNativeAdRenderer) pick = r;
        }
        final MoPubAdRenderer renderer = pick;
        MoPub.MAIN.post(() -> {
            if (renderer == null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            else listener.onNativeLoad(new NativeAd(renderer));
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }
}
