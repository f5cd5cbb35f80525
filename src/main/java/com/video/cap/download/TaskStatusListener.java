package com.video.cap.download;

/** Status: 0 start, 1 restart, 2 resume, 3 paused, 4 expired, 5 waiting, 6 connecting, 7 done. */
public interface TaskStatusListener {
    void onStatusChanged(int status, String[] taskIds, boolean isUserStart);
}
