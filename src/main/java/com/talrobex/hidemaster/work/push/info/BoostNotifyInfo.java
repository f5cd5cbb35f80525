/*
 * Decides whether to show a memory boost notification and supplies its title, text, icons and tap
 * target, which opens the process clear screen tagged "from_push". A caller sets the push key with
 * setKey before shouldNotify, because the memory threshold is looked up by that key. The 24-hour
 * click check is looked up by getType instead. When every check in shouldNotify passes, getTitle,
 * getContentText and getContentIntent give the notification content.
 */
package com.talrobex.hidemaster.work.push.info;

import android.content.Intent;
import android.os.Parcel;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.framework.utils.permission.LogSwitch;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.clean.ProcessClearActivity;
import com.talrobex.hidemaster.util.MemoryInfo;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;

import java.util.concurrent.TimeUnit;

public class BoostNotifyInfo implements IPushCondition {

    public BoostNotifyInfo() {
    }

    /**
     * Push key set by setKey; it stays null until then and is used only to look up the memory
     * threshold.
     */
    String key;

    @Override
    public Intent getContentIntent() {
        return ProcessClearActivity.buildIntent(AppContext.getContext(), "from_push");
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getContentText() {
        // Subtraction runs before string joining, so the text shows the free share: usage 73 gives
        // "27%".
        String mNotifyPercent = 100 - MemoryInfo.getMemoryUsagePercent() + "%";
        return AppContext.getContext().getString(R.string.notification_warning_speed, mNotifyPercent);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.speed_up);
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public boolean shouldNotify() {
        if (!LogSwitch.isStoragePermissionGranted()) {
            Logger.debug("PushNotify", "未获得管理外部存储权限");
            return false;
        }

        // Blocks the push if it was clicked less than a day ago; the click time is stored per
        // type, here 2.
        if (System.currentTimeMillis() - PushConfigPrefs.getLastPushClickTime(getType()) < TimeUnit.DAYS.toMillis(1)) {
            Logger.info("PushNotify", "24小时内点击过加速push");
            return false;
        }
        long mProcessCleanTime = LocalSettings.getLastCleanProcessTime();
        long mProcessCleanDiffTime = System.currentTimeMillis() - mProcessCleanTime;
        int interval = LocalSettings.getBoostIntervalMinutes();
        int memoryUsage = MemoryInfo.getMemoryUsagePercent();
        // Usage equal to the threshold still blocks: with a threshold of 80, usage 80 returns
        // false and 81 moves on.
        if (memoryUsage <= PushConfigPrefs.getMemoryThreshold(key)) {
            Logger.debug("PushNotify", "当前内存占用小于阈值,当前值:" + memoryUsage + ",阈值为:" + PushConfigPrefs.getMemoryThreshold(key));
            return false;
        }
        // Also needs enough time since the last process clean: with a 30 minute interval, a clean
        // 10 minutes ago returns false.
        if (mProcessCleanDiffTime < (TimeUnit.MINUTES.toMillis(interval))) {
            Logger.debug("PushNotify", "内存清理间隔过短");
            return false;
        }
        return true;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getSmallIconRes() {
        return R.drawable.ic_boot_push;
    }

    @Override
    public int getLargeIconRes() {
        return R.drawable.icon_warning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected BoostNotifyInfo(Parcel in) {
    }

    public static final Creator<BoostNotifyInfo> CREATOR = new Creator<BoostNotifyInfo>() {
        @Override
        public BoostNotifyInfo createFromParcel(Parcel source) {
            return new BoostNotifyInfo(source);
        }

        @Override
        public BoostNotifyInfo[] newArray(int size) {
            return new BoostNotifyInfo[size];
        }
    };
}
