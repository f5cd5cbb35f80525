/*
 * Decides whether to show a junk clean notification and supplies its title, text, icons and tap
 * target, which opens the trash clear screen tagged "from_push". shouldNotify checks storage
 * permission, then whether this type (1) was clicked within the last day, then whether the
 * configured number of minutes has passed since the last trash clean. Unlike the boost check, it
 * reads no current usage figure. The key set by setKey only selects the trash threshold shown in
 * the text.
 */
package com.talrobex.hidemaster.work.push.info;

import android.content.Intent;
import android.os.Parcel;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.framework.utils.permission.LogSwitch;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.clean.TrashClearActivity;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;

import java.util.concurrent.TimeUnit;

public class TrashCleanNotifyInfo implements IPushCondition {

    /**
     * 垃圾清理PushKey
     */
    private String key;

    public TrashCleanNotifyInfo() {
    }

    @Override
    public Intent getContentIntent() {
        return TrashClearActivity.createIntent(AppContext.getContext(), "from_push");
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getContentText() {
        Logger.info("size= " + PushConfigPrefs.getTrashThreshold(key));
        // Scales the threshold by 1024 * 1024 in float and truncates to long, treating it as
        // megabytes: a threshold of 500 becomes 524288000 bytes before formatting.
        String mFileSize = FileSizeFormatter.formatSize((long) (PushConfigPrefs.getTrashThreshold(key) * (1024 * 1024 * 1.0f)));
        return String.format(AppContext.getContext().getString(R.string.notification_warning_desc), mFileSize);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.clean_up);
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

        if (System.currentTimeMillis() - PushConfigPrefs.getLastPushClickTime(getType()) < TimeUnit.DAYS.toMillis(1)) {
            Logger.info("PushNotify", "24小时内点击过加速push");
            return false;
        }

        long mTrashCleanTime = LocalSettings.getLastCleanTrashTime();
        long mTrashDiffTime = System.currentTimeMillis() - mTrashCleanTime;

        long interval = LocalSettings.getTrashCleanIntervalMinutes();

        // With a 60 minute interval, a clean 45 minutes ago returns false, while a clean 61
        // minutes ago lets the push through.
        if (mTrashDiffTime < (TimeUnit.MINUTES.toMillis(interval))) {
            Logger.debug("PushNotify", "垃圾清理时间间隔过短，不弹出push");
            return false;
        }

        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getSmallIconRes() {
        return R.drawable.ic_trash_push;
    }

    @Override
    public int getLargeIconRes() {
        return R.drawable.icon_trash;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing and the Parcel constructor reads nothing, so the two stay in step and a copy
     * rebuilt from a parcel has a null key.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected TrashCleanNotifyInfo(Parcel in) {
    }

    public static final Creator<TrashCleanNotifyInfo> CREATOR = new Creator<TrashCleanNotifyInfo>() {
        @Override
        public TrashCleanNotifyInfo createFromParcel(Parcel source) {
            return new TrashCleanNotifyInfo(source);
        }

        @Override
        public TrashCleanNotifyInfo[] newArray(int size) {
            return new TrashCleanNotifyInfo[size];
        }
    };
}
