// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i;

public interface IClearModule {
    void setOption(String key, String value);

    /** IClear for trash clean. */
    <T> T queryInterface(Class<T> type);
}
