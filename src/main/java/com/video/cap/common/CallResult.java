package com.video.cap.common;

/** A result handed back once (used by permission prompts). */
public interface CallResult<T> {
    void onResult(T result);
}
