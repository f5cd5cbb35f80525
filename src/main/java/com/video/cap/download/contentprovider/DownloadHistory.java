/*
 * A download task stored and moved as Gson JSON: the manager's task file and Parcel transfers both
 * serialize the whole record with its Content. updateFrom overwrites this record's state, time and
 * content from another, keeping only the local speed text.
 */
package com.video.cap.download.contentprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One download. State: 0 done, 1 failed, 2 downloading, 3 paused, 4 waiting, 6 connecting. The id
 * is the row's one key (selection, deletion).
 */
public class DownloadHistory implements Parcelable {
    private static final Gson GSON = new Gson();
    String id;
    /**
     * New tasks start waiting (4), which schedule picks up.
     */
    int state = 4;
    long time;
    Content content = new Content();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setTime(long time) { this.time = time; }
    public String getKey() { return id; }
    public String getUrl() { return content.downloadUrl; }
    public int getStatus() { return state; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getFileName() { return content.fileName; }
    public String getFilePath() { return content.filePath; }
    public String getPath() { return content.filePath; }
    public long getTime() { return time; }
    public Content getContent() { return content; }
    public Content getSpeedInfo() { return content; }
    public Content getTaskInfo() { return content; }
    public Content getVideoInfo() { return content; }
    public Content getTask() { return content; }

    public void updateFrom(DownloadHistory other) {
        state = other.state;
        time = other.time;
        String speed = content.speed;
        // A JSON round trip gives this record its own Content, so later changes to the other
        // record do not show here.
        content = GSON.fromJson(GSON.toJson(other.content), Content.class);
        // Speed is transient and so not in the JSON; the local value is put back.
        content.speed = speed;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole record travels as one JSON string, leaving out the transient speed.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<DownloadHistory> CREATOR = new Creator<DownloadHistory>() {
        @Override
        public DownloadHistory createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), DownloadHistory.class);
        }

        @Override
        public DownloadHistory[] newArray(int size) {
            return new DownloadHistory[size];
        }
    };
}
