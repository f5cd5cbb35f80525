package com.talrobex.hidemaster.model;

/** An audio file of the device. */
public class Music extends Media {
    public String artist;
    public String album;
    public long artistId;
    public long albumId;
    public long duration;

    public Music() {
        type = 0;
    }
}
