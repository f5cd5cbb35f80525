package com.video.cap.common;

/** A result handed back once. */
public interface Callback<T> {
    void onResult(T result);
}
