package com.video.cap.hunter;

import com.video.cap.hunter.entity.keep.Video;

/** Told when a page's videos are looked for, on the main thread. */
public interface OnParseStateListener {
    void onDetectorStart();

    void onDetectorComplete(boolean success, Video video, String errorMessage);
}
