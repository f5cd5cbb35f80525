/*
 * Holds one file's paths, Drive id, name, type and size, plus a string map of app properties, and
 * copies all of it through a Parcel. The fields are public and mutable; the property map belongs
 * to the instance, but getAppProperties hands it out live.
 */
package com.talrobex.cloudbackup.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One file of a sync task. path = original (logical) path, hidePath = hidden file on disk (upload
 * source), localPath = download target, fileId = Drive id.
 */
public class CloudFile implements Parcelable {
    public String path;
    public String hidePath;
    public String localPath;
    public String fileId;
    public String fileName;
    public String mimeType;
    public long size;
    /**
     * Final and created here, so it is never null, even for a file read from a Parcel.
     */
    private final HashMap<String, String> appProperties = new HashMap<>();

    public CloudFile() {
    }

    protected CloudFile(Parcel in) {
        path = in.readString();
        hidePath = in.readString();
        localPath = in.readString();
        fileId = in.readString();
        fileName = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        // The map is written as a count followed by key/value pairs, and n pairs are read back in
        // that shape.
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            appProperties.put(in.readString(), in.readString());
        }
    }

    public void putProperty(String key, String value) {
        appProperties.put(key, value);
    }

    /** Drive allows 124 bytes for key plus value; the value is cut to maxLen characters from its end. */
    public void putProperty(String key, String value, int maxLen) {
        if (value != null && value.length() > maxLen) {
            // Keeps the tail: "abcdef" with maxLen 4 becomes "cdef"; null values and values within
            // the limit are stored unchanged.
            value = value.substring(value.length() - maxLen);
        }
        appProperties.put(key, value);
    }

    public String getProperty(String key) {
        return appProperties.get(key);
    }

    public Map<String, String> getAppProperties() {
        // Returns the map itself, so changes made through it alter this file's properties.
        return appProperties;
    }

    public static String readProperty(String key, Map<String, String> properties) {
        // A null map gives null instead of throwing.
        return properties == null ? null : properties.get(key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor.
        dest.writeString(path);
        dest.writeString(hidePath);
        dest.writeString(localPath);
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeInt(appProperties.size());
        for (Map.Entry<String, String> e : appProperties.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudFile> CREATOR = new Creator<CloudFile>() {
        @Override
        public CloudFile createFromParcel(Parcel in) {
            return new CloudFile(in);
        }

        @Override
        public CloudFile[] newArray(int size) {
            return new CloudFile[size];
        }
    };

    @Override
    public String toString() {
        return "CloudFile{path=" + path + ", fileId=" + fileId + ", size=" + size + "}";
    }
}
