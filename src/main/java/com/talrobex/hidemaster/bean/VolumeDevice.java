package com.talrobex.hidemaster.bean;

import java.util.ArrayList;
import java.util.List;

/** A storage volume (type 0 internal, 1 SD card) and the hidden media found on it, for the feedback report. */
public class VolumeDevice {
    public String path;
    public int type;
    public boolean permission;
    public List<Media> medias = new ArrayList<>();
}
