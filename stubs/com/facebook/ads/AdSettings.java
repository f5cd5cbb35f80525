// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

public class AdSettings {
    public static void setDebugBuild(boolean debug) {}
}
