/*
 * Base item for the clean-result screen, carrying a type tag, an interval value and an extra type.
 * It is Parcelable, so it can travel in an Intent or Bundle.
 */
package com.talrobex.hidemaster.work.model.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清理完成详情页 item
 */
public class BaseCleanResultItemModel implements Parcelable {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_BOOST = 1002;
    public static final int TYPE_PROCESS = 1003;

    /**
     * item 类型
     */
    public int type;
    /**
     * -1 means unset. CleanResultHelper reads this value as minutes, not milliseconds, and
     * replaces -1 with 10.
     */
    public long timeMillis = -1;

    public int extraType;

    public BaseCleanResultItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor, which reads type, timeMillis and
     * extraType in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(timeMillis);
        dest.writeInt(extraType);
    }

    public static final Creator<BaseCleanResultItemModel> CREATOR = new Creator<BaseCleanResultItemModel>() {
        @Override
        public BaseCleanResultItemModel createFromParcel(Parcel in) {
            // Always builds a base instance, whichever subclass was written.
            return new BaseCleanResultItemModel(in);
        }

        @Override
        public BaseCleanResultItemModel[] newArray(int size) {
            return new BaseCleanResultItemModel[size];
        }
    };

    public BaseCleanResultItemModel(int type) {
        this.type = type;
    }

    public BaseCleanResultItemModel(int type, int extraType) {
        this.type = type;
        this.extraType = extraType;
    }

    protected BaseCleanResultItemModel(Parcel in) {
        type = in.readInt();
        timeMillis = in.readLong();
        extraType = in.readInt();
    }
}
