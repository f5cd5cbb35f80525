package com.video.cap.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the engine's services: started, not bound. */
public abstract class BaseService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
