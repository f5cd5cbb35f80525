/*
 * A receiver that registers and unregisters itself on a given Context.
 */
package com.video.cap.download.receiver;

import android.content.Context;

public interface RegistrableReceiver {
    void register(Context context);

    void unregister(Context context);
}
