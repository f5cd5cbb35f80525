// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i.trashclear;

import java.util.ArrayList;

/** Junk of one kind (31 cache, 32 temporary, 33 logs, 34 APK files, 36 ad/thumbnail, 323 empty folders). */
public class TrashCategory {
    public int type;
    public String desc;
    public long size;
    public long selectedSize;
    public int count;
    public boolean isSelectedAll = true;
    public ArrayList<TrashInfo> trashInfoList = new ArrayList<>();

    public TrashCategory(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    void recount() {
        size = 0;
        selectedSize = 0;
        boolean all = true;
        for (TrashInfo info : trashInfoList) {
            size += info.size;
            if (info.isSelected && !info.isInWhiteList) {
                selectedSize += info.size;
            } else {
                all = false;
            }
        }
        count = trashInfoList.size();
        isSelectedAll = all;
    }
}
