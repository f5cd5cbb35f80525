/*
 * Carries a title and a DownloadHistory between Android components as a Parcelable, writing the
 * title and then the history, and reading them back in that same order.
 */
package com.talrobex.hidemaster.util.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.cap.download.contentprovider.DownloadHistory;

public class VideoTag implements Parcelable {
    public String title;
    public DownloadHistory history;

    public VideoTag(String title, DownloadHistory history) {
        this.title = title;
        this.history = history;
    }

    /**
     * Fields must be read in the order writeToParcel writes them; changing only one side misreads
     * the parcel.
     */
    protected VideoTag(Parcel in) {
        title = in.readString();
        history = in.readParcelable(DownloadHistory.class.getClassLoader());
    }

    public static final Creator<VideoTag> CREATOR = new Creator<VideoTag>() {
        @Override
        public VideoTag createFromParcel(Parcel in) {
            return new VideoTag(in);
        }

        @Override
        public VideoTag[] newArray(int size) {
            return new VideoTag[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(history, flags);
    }
}
