package com.talrobex.hidemaster.work.helper.clean;

import android.util.SparseIntArray;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.clean.CleanItemBase;

/** Names and icons of the junk categories (31 cache, 36 thumbnails, 32 temp, 323 empty folders, 33 logs, 34 APKs). */
public class TrashIconHelper {
    public static final SparseIntArray iconResIds = new SparseIntArray();
    public static final SparseIntArray categoryIcons = iconResIds;
    private static final SparseIntArray textResIds = new SparseIntArray();

    static {
        int[] types = {31, 36, 32, 323, 33, 34};
        int[] texts = {R.string.apps_trash_cache, R.string.apps_trash_thumbnails, R.string.apps_trash_temp,
                R.string.apps_trash_empty_folders, R.string.apps_trash_logs, R.string.apps_trash_apks};
        for (int i = 0; i < types.length; i++) {
            iconResIds.put(types[i], R.drawable.icon_trash);
            textResIds.put(types[i], texts[i]);
        }
    }

    /** A row of the scan list; checked so that it spins until its size is known. */
    public static CleanItemBase createItem(int type) {
        CleanItemBase item = new CleanItemBase();
        item.type = type;
        item.textRes = textResIds.get(type);
        item.iconRes = iconResIds.get(type);
        item.checked = true;
        return item;
    }
}
