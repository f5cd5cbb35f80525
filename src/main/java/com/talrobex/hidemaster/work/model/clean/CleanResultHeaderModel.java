/*
 * Parcelable header for the clean-result screen, holding a type, a title, a string resource and a
 * time value, written and read field by field.
 */
package com.talrobex.hidemaster.work.model.clean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

public class CleanResultHeaderModel implements Parcelable {
    
    /** item 类型 */
    public int type;
    public String title;
    @StringRes
    public int textRes;
    
    public long timeMillis;
    
    public CleanResultHeaderModel() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, title, timeMillis and textRes in that order; the Parcel constructor must
        // read them in exactly this order, or values shift into the wrong fields.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(timeMillis);
        dest.writeInt(textRes);
    }
    
    public static final Creator<CleanResultHeaderModel> CREATOR = new Creator<CleanResultHeaderModel>() {
        @Override
        public CleanResultHeaderModel createFromParcel(Parcel in) {
            return new CleanResultHeaderModel(in);
        }
        
        @Override
        public CleanResultHeaderModel[] newArray(int size) {
            return new CleanResultHeaderModel[size];
        }
    };
    
    /**
     * The argument order puts timeMillis before textRes, unlike the field declarations.
     */
    public CleanResultHeaderModel(int type, String title, long timeMillis, int textRes) {
        this.type = type;
        this.title = title;
        this.timeMillis = timeMillis;
        this.textRes = textRes;
    }
    
    protected CleanResultHeaderModel(Parcel in) {
        type = in.readInt();
        // readString gives back null when a null title was written.
        title = in.readString();
        timeMillis = in.readLong();
        textRes = in.readInt();
    }
}
