// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
