package com.talrobex.hidemaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root of item_file_dir (FileDirItemBinding): a directory tile, icon over a background image with its name. */
public class FileDirView extends FrameLayout {
    public FileDirView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
