// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i.trashclear;

/** One junk item: a file or an empty folder. */
public class TrashInfo {
    public int type;
    public String desc;
    public String path;
    public String packageName;
    public String appName;
    public long size;
    public boolean isSelected = true;
    public boolean isInWhiteList;
}
