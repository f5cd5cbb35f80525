package com.video.cap.download.listener;

import android.content.Context;

import com.video.cap.common.Callback;
import com.video.cap.download.contentprovider.DownloadHistory;

public interface DownloadCompleteListener {
    /** @return true when done now; false when the result comes later through the callback. */
    boolean onDownloadTaskComplete(Context context, DownloadHistory history, Callback<DownloadHistory> callback);
}
