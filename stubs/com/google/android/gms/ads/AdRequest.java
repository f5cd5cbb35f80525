// Stand-in for Google AdMob (play-services-ads 19.x): only the members the app calls; loads a placeholder ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    public static boolean isTestDevice(Context context) {
        return true;
    }

    public static class Builder {
        public Builder addTestDevice(String id) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
