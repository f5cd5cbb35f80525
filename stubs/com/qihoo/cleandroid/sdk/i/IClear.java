// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i;

import android.os.Handler;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

/** Trash scan and clean. */
public interface IClear {
    int STATUS_IDLE = 0;
    int STATUS_SCAN_FINISHED = 2;
    int STATUS_CLEAR_FINISHED = 3;
    int STATUS_SCANNING = 4;
    int STATUS_CLEARING = 5;

    interface ICallbackScan {
        void onStart();

        void onProgressUpdate(int progress, int max, String desc);

        void onFoundJunk(long totalSize, long cleanableSize, TrashInfo info);

        void onFoundJunk(int category, long totalSize, long cleanableSize, TrashInfo info);

        void onSingleTaskEnd(int category, long totalSize, long cleanableSize);

        void onAllTaskEnd(boolean canceled);
    }

    interface ICallbackClear {
        void onStart();

        void onProgressUpdate(int progress, int max, TrashInfo info);

        void onFinish(boolean canceled);
    }

    void registerCallback(ICallbackScan scan, ICallbackClear clear, Handler handler);

    void unregisterCallback(ICallbackScan scan, ICallbackClear clear);

    void setOption(String key, String value);

    void scan();

    void cancelScan();

    void clear();

    void cancelClear();

    int getStatus();

    boolean isScanFinished();

    List<TrashCategory> getCategoryList();

    List<TrashInfo> getClearList();

    void onCheckedChanged(TrashCategory category);

    void onCheckedChanged(TrashInfo info);

    void onWhitelistChanged(TrashInfo info);

    void destroy();
}
