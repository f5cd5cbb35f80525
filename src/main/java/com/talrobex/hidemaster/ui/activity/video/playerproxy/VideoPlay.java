package com.talrobex.hidemaster.ui.activity.video.playerproxy;

import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A video player as the play screen drives it: a play list, the activity's lifecycle and back key. */
public interface VideoPlay {
    void init();

    void setVideos(List<Video> videos, int position);

    void setPlayerCallback(PlayerCallback callback);

    void setPlayerLogger(PlayerLogger logger);

    /** True when the player used the back key (left full screen). */
    boolean handleBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onPause();

    void onResume();

    void onDestroy();

    /** The system volume changed: the player's mute state follows it, and playback goes on. */
    void release();

    interface PlayerCallback {
        /** The player wants the screen closed. */
        void onExitRequested();
    }

    interface PlayerLogger {
        void logDebug(String message, Object... args);

        void logInfo(String message, Object... args);

        void logError(String message, Object... args);
    }

    /** One entry of the play list. */
    class Video implements Parcelable {
        private String title;
        private String url;

        public Video() {
        }

        protected Video(Parcel in) {
            title = in.readString();
            url = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }
}
