// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i.trashclear;

import com.qihoo.cleandroid.sdk.ResultSummaryInfo;

import java.util.List;

public class TrashClearUtils {
    public static ResultSummaryInfo getResultInfo(List<TrashCategory> categories) {
        ResultSummaryInfo info = new ResultSummaryInfo();
        if (categories == null) {
            return info;
        }
        for (TrashCategory category : categories) {
            category.recount();
            info.size += category.size;
            info.selectedSize += category.selectedSize;
            info.count += category.count;
            for (TrashInfo t : category.trashInfoList) {
                if (t.isSelected && !t.isInWhiteList) {
                    info.selectedCount++;
                }
            }
        }
        return info;
    }
}
