/*
 * A parcelable pair of page type and tab text, so that MediaPagerActivity.start can put a list of
 * them into an Intent extra.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import android.os.Parcel;
import android.os.Parcelable;

public class PageTitle implements Parcelable {

    public int type;
    public String text;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written type first, then text; the Parcel constructor must read them in this same
     * order or the values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
    }

    public PageTitle() {
    }

    protected PageTitle(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
    }

    public static final Creator<PageTitle> CREATOR = new Creator<PageTitle>() {
        @Override
        public PageTitle createFromParcel(Parcel source) {
            return new PageTitle(source);
        }

        @Override
        public PageTitle[] newArray(int size) {
            return new PageTitle[size];
        }
    };
}
