/*
 * Initializes the Google Mobile Ads SDK with the stored context and forwards the SDK's completion
 * to the given callback.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * AdMob 初始化加载器实现
 */
public class AdMobInitLoader extends AdInitLoader {

    public AdMobInitLoader(Context context) {
        super(context);
    }

    @Override
    public void initialize(final InitCallback callback) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // A null callback is accepted: initialization still runs and only the notification
                // is skipped.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
