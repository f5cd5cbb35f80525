/*
 * Describes one sync task, an event applied to one file path of a media type with optional Drive
 * file details, and carries it across a Parcel. The identity fields are final, while the three
 * flags are public mutable state. Several getters are aliases that return the same value.
 */
package com.talrobex.cloudbackup.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * A sync task. event: 0 upload, 1 download, 2 update metadata, 3 delete, 4 list the Drive files.
 * type: 0 video, 1 audio, 2 doc, 3 photo, -1 other. key: the file's original path.
 */
public class CloudEntity implements Parcelable {
    private final int event;
    private final int type;
    private final String key;
    @Nullable
    private final CloudFile file;
    /**
     * Only retrying crosses a Parcel; hasError and pending come back false in the copy.
     */
    public boolean retrying;
    public boolean hasError;
    public boolean pending;

    public CloudEntity(int event, int type, String key, @Nullable CloudFile file) {
        this.event = event;
        this.type = type;
        this.key = key;
        this.file = file;
    }

    /**
     * Reads in exactly the order writeToParcel writes: event, type, key, file, retrying.
     */
    protected CloudEntity(Parcel in) {
        event = in.readInt();
        type = in.readInt();
        key = in.readString();
        file = in.readParcelable(CloudFile.class.getClassLoader());
        retrying = in.readInt() != 0;
    }

    public int getEvent() {
        return event;
    }

    public int getAction() {
        return event;
    }

    public int getType() {
        return type;
    }

    /** Queues and counters dedupe by it, so it names the operation as well as the file. */
    public String getKey() {
        // Event 0 on "/a/b.jpg" gives "0:/a/b.jpg", so an upload and a delete of the same file get
        // different keys.
        return event + ":" + key;
    }

    public String getPath() {
        return key;
    }

    public String getId() {
        return getKey();
    }

    public String getFileName() {
        // Falls back to the path when no file details or no name are attached.
        return file != null && file.fileName != null ? file.fileName : key;
    }

    @Nullable
    public CloudFile getFile() {
        return file;
    }

    @Nullable
    public CloudFile getCloudFile() {
        return file;
    }

    @Nullable
    public CloudFile getFileInfo() {
        return file;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(event);
        dest.writeInt(type);
        dest.writeString(key);
        // The CloudFile is written as a nested Parcelable and may be null.
        dest.writeParcelable(file, flags);
        dest.writeInt(retrying ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudEntity> CREATOR = new Creator<CloudEntity>() {
        @Override
        public CloudEntity createFromParcel(Parcel in) {
            return new CloudEntity(in);
        }

        @Override
        public CloudEntity[] newArray(int size) {
            return new CloudEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CloudEntity{event=" + event + ", type=" + type + ", key=" + key + ", file=" + file + "}";
    }
}
