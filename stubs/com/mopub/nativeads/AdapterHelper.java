// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /** Inflates the ad's layout into the parent and fills the title and body of a static ad. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd ad, ViewBinder binder) {
        View v = LayoutInflater.from(context).inflate(ad.renderer.getLayoutId(), parent, false);
        if (ad.renderer instanceof MoPubStaticNativeAdRenderer) {
            ViewBinder b = ((MoPubStaticNativeAdRenderer) ad.renderer).binder;
            View title = v.findViewById(b.titleId);
            if (title instanceof TextView) ((TextView) title).setText("Placeholder ad");
            View text = v.findViewById(b.textId);
            if (text instanceof TextView) ((TextView) text).setText("A stand-in native ad");
        }
        if (ad.listener != null) ad.listener.onImpression(v);
        return v;
    }
}
