package com.video.cap.download.service.foreground;

import com.video.cap.common.BaseService;

/** Puts the download service in the foreground while tasks run. */
public interface ForegroundCallback {
    void onStartForeground(BaseService service);

    void onStopForeground(BaseService service);

    void bindCloseReceiver(BaseService service, CloseReceiver receiver);

    /** Told when the user closes the download notification. */
    interface CloseReceiver {
        void onClose();
    }
}
