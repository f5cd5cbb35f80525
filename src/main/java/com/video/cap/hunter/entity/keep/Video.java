/*
 * Built by Gson from the JSON that detection scripts send, so field names must match the script's
 * keys: title, coverUrl, duration, versions and headers. It is parcelled as that same JSON string.
 */
package com.video.cap.hunter.entity.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/** A video found on a page: its versions (one url each) and the headers needed to fetch them. */
public class Video implements Parcelable {
    /**
     * One shared Gson instance serves both parsing and parcelling.
     */
    private static final Gson GSON = new Gson();
    private String title;
    private String coverUrl;
    /** Seconds. */
    private long duration;
    private List<Version> versions;
    private Map<String, String> headers;

    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public long getDuration() { return duration; }
    public List<Version> getVersions() { return versions; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }

    public static class Version {
        private String url;
        private String title;

        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }

    /**
     * Gson returns null for null or empty input and throws a RuntimeException on malformed JSON,
     * which NativeJsHandler catches.
     */
    public static Video fromJson(String json) {
        return GSON.fromJson(json, Video.class);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single JSON string, which createFromParcel turns back with fromJson, so
        // renaming a field changes the parcel format too.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return fromJson(in.readString());
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
