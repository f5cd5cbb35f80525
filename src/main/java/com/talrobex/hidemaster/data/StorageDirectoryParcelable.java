/*
 * A value object for one storage directory: its path, display name, drawable icon resource and
 * whether it is removable. It can be passed through an Android Parcel. writeToParcel writes the
 * four fields in a fixed order, and the Parcel constructors must read them back in that same
 * order.
 */
package com.talrobex.hidemaster.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class StorageDirectoryParcelable implements Parcelable {
    public final String path;
    public final String name;
    @DrawableRes
    public final int iconRes;
    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false. On reading, any non-zero
     * byte counts as true.
     */
    public final boolean removable;

    public StorageDirectoryParcelable(
            String path, String name, @DrawableRes int iconRes, boolean isRemovable) {
        this.path = path;
        this.name = name;
        this.iconRes = iconRes;
        this.removable = isRemovable;
    }

    @Override
    public String toString() {
        return "StorageDirectoryParcelable{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", iconRes=" + iconRes +
                ", isRemovable=" + removable +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (path, name, iconRes, removable) must match the reads in the Parcel
     * constructors, or the fields come back shifted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeInt(this.iconRes);
        dest.writeByte(this.removable ? (byte) 1 : (byte) 0);
    }

    protected StorageDirectoryParcelable(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.iconRes = in.readInt();
        this.removable = in.readByte() != 0;
    }

    /**
     * Reads path, name and iconRes but not the removable byte, taking that value from the argument
     * instead. The parcel's position is left just before that byte.
     */
    public StorageDirectoryParcelable(Parcel in, boolean isRemovable) {
        this.path = in.readString();
        this.name = in.readString();
        this.iconRes = in.readInt();
        this.removable = isRemovable;
    }

    /**
     * Unparcelling goes through the protected constructor, so all four written fields, including
     * removable, are restored.
     */
    public static final Creator<StorageDirectoryParcelable>
            CREATOR = new Creator<StorageDirectoryParcelable>() {
        @Override
        public StorageDirectoryParcelable createFromParcel(Parcel source) {
            return new StorageDirectoryParcelable(source);
        }

        @Override
        public StorageDirectoryParcelable[] newArray(int size) {
            return new StorageDirectoryParcelable[size];
        }
    };
}
