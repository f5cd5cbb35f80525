/*
 * Packs the fields needed to cancel one status-bar notification into a Parcel so they can travel
 * between components. The reading constructor and writeToParcel must keep the same field order
 * (key, id, packageName, tag, extraInfo), because Parcel values are read back by position. CREATOR
 * is what Android uses to rebuild the object.
 */
package com.talrobex.hidemaster.work.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Request to cancel one notification from the status bar (sent to NotificationListener). */
public class NotificationCancelModel implements Parcelable {
    public String key;
    public int id;
    public String packageName;
    public String tag;
    public String extraInfo;

    public NotificationCancelModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go at the same position
     * in both methods.
     */
    protected NotificationCancelModel(Parcel in) {
        key = in.readString();
        id = in.readInt();
        packageName = in.readString();
        tag = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(id);
        dest.writeString(packageName);
        dest.writeString(tag);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationCancelModel> CREATOR = new Creator<NotificationCancelModel>() {
        @Override
        public NotificationCancelModel createFromParcel(Parcel in) {
            return new NotificationCancelModel(in);
        }

        @Override
        public NotificationCancelModel[] newArray(int size) {
            return new NotificationCancelModel[size];
        }
    };
}
