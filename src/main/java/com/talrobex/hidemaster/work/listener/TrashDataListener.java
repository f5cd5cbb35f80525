/*
 * Receives the junk scan's data: category lists when they load, progress with the items found so
 * far and the size processed, each junk item found with its category and sizes, and the end of the
 * scan.
 */
package com.talrobex.hidemaster.work.listener;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

/** Scan data of the junk clean screen. */
public interface TrashDataListener {
    void onCategoriesLoaded(List<TrashCategory> categories);

    void onCategoriesLoaded2(List<TrashCategory> categories);

    void onScanProgress(List<TrashInfo> infoList, long processedSize);

    void onScanComplete();

    void onFoundJunk(int category, long illegalTotalSize, long totalSize, TrashInfo trash);
}
