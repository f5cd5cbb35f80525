package com.talrobex.hidemaster.work.model;

import android.graphics.drawable.Drawable;

/**
 * One intruder photo: its file, when it was taken (epoch ms as text) and, once loaded, the
 * image and the shown time.
 */
public class SelfiePhoto {
    public String filePath;
    public String time;
    public String timeText;
    public Drawable drawable;
}
