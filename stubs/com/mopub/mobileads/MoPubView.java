// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;

public class MoPubView extends FrameLayout {
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(MoPubAdSize size) {}
    public void setAdUnitId(String id) {}
    public void setAutorefreshEnabled(boolean enabled) {}

    public void setBannerAdListener(BannerAdListener l) {
        listener = l;
    }

    /**
     * Posts a plain "Ad" text view and reports it loaded without any request, unlike MoPub, which
     * fetches an ad for the unit id.
     */
    public void loadAd() {
        MoPub.MAIN.post(() -> {
            removeAllViews();
            TextView t = new TextView(getContext());
            t.setText("Ad");
            addView(t);
            if (listener != null) listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public enum MoPubAdSize {
        HEIGHT_50
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView view);
        void onBannerFailed(MoPubView view, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView view);
        void onBannerExpanded(MoPubView view);
        void onBannerCollapsed(MoPubView view);
    }
}
