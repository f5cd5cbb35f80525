/*
 * Gson model of the push notice config reply: an errno status and a PushConfig of on/off flags,
 * size and percent thresholds and intervals. The getters return the JSON values unchanged, with no
 * unit conversion or range check, so callers get the raw numbers.
 */
package com.talrobex.hidemaster.bean;

/**
 * Reply to getPushNoticeConfig: when the clean and speed-up notices show, on unlock and on the
 * app lock screen.
 */
public class PushConfigResponse {
    /**
     * Starts at -1, so a reply without errno counts as failed; only an errno of 0 makes isSuccess
     * true.
     */
    private int errno = -1;
    private PushConfig data;

    public boolean isSuccess() {
        return errno == 0;
    }

    /**
     * Null when the reply carries no data, whatever errno says, so check both before use.
     */
    public PushConfig getData() {
        return data;
    }

    public static class PushConfig {
        private boolean systemNotificationCleanState;
        private boolean systemNoticeSpeedState;
        /**
         * Doubles, so fractional sizes from the JSON survive, for this field and
         * lockCleanGarbageSize.
         */
        private double systemNotificationCleanSize;
        private int systemNoticeSpeedPercent;
        /**
         * Units are whatever the JSON sends; unlike Recommend, nothing here turns seconds into
         * milliseconds, and lockScreenIntervalTime is returned raw the same way.
         */
        private long pushInterval;
        private boolean lockSpeedState;
        private boolean lockCleanTipState;
        private double lockCleanGarbageSize;
        private int lockSpeedPercent;
        private long lockScreenIntervalTime;
        private boolean enterSpeedState;
        private boolean speedBubbleTipState;
        private int speedBubbleTipShowTime;

        public boolean isSystemNotificationCleanState() {
            return systemNotificationCleanState;
        }

        public boolean isSystemNoticeSpeedState() {
            return systemNoticeSpeedState;
        }

        public double getSystemNotificationCleanSize() {
            return systemNotificationCleanSize;
        }

        public int getSystemNoticeSpeedPercent() {
            return systemNoticeSpeedPercent;
        }

        public long getPushInterval() {
            return pushInterval;
        }

        public boolean isLockSpeedState() {
            return lockSpeedState;
        }

        public boolean isLockCleanTipState() {
            return lockCleanTipState;
        }

        public double getLockCleanGarbageSize() {
            return lockCleanGarbageSize;
        }

        public int getLockSpeedPercent() {
            return lockSpeedPercent;
        }

        public long getLockScreenIntervalTime() {
            return lockScreenIntervalTime;
        }

        public boolean isEnterSpeedState() {
            return enterSpeedState;
        }

        public boolean isSpeedBubbleTipState() {
            return speedBubbleTipState;
        }

        public int getSpeedBubbleTipShowTime() {
            return speedBubbleTipShowTime;
        }
    }
}
