package com.talrobex.hidemaster.work.helper.clean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/** Icon and text of one junk item in the scanned tree. */
public class TrashClearTreeViewHelper {
    private final Context context;

    public TrashClearTreeViewHelper(Context context) {
        this.context = context;
    }

    /** The owning app's icon when the item belongs to an installed app, else the category icon. */
    public static Drawable getTrashIcon(Context context, PackageManager pm, int categoryType, TrashInfo info) {
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            try {
                return pm.getApplicationIcon(info.packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return context.getResources().getDrawable(TrashIconHelper.categoryIcons.get(categoryType), null);
    }

    /** displayMode 1 shows the path, else the item's name. */
    public CharSequence getTrashDesc(int displayMode, TrashCategory category, TrashInfo info) {
        if (displayMode == 1 && !TextUtils.isEmpty(info.path)) {
            return info.path;
        }
        return TextUtils.isEmpty(info.desc) ? category.desc : info.desc;
    }
}
