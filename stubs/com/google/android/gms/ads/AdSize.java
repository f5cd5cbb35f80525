// Stand-in for Google AdMob (play-services-ads 19.x): only the members the app calls; loads a placeholder ad at once.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
