// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served): the members the app calls.
package com.shuyu.gsyvideoplayer.utils;

/** The picture's screen mode, shared by all players. */
public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
