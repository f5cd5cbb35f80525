/*
 * Answers whether a set of local files fits in a given number of free bytes, and forwards a
 * single-entity check to CloudStorage.
 */
package com.talrobex.cloudbackup;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.CloudFile;
import com.talrobex.framework.utils.LogUtils.Logger;

import java.io.File;
import java.util.List;

public final class StorageSpaceChecker {

    public static boolean hasSpaceFor(List<CloudEntity> entities, long availableSize) {
        // Zero or negative space means no room even for an empty list; otherwise existing hidePath
        // files are summed, so 200 and 250 bytes against 500 free gives 450, which fits, while
        // missing files and null cloud files count as 0.
        if (availableSize <= 0) {
            return false;
        }
        // 计算剩余空间大小是否足够上传
        long requireSize = 0;
        for (CloudEntity entity : entities) {
            CloudFile c = entity.getCloudFile();
            if (c != null) {
                File file = new File(c.hidePath);
                if (file.exists()) {
                    requireSize += file.length();
                }
            }
        }
        // 这里单位是Byte
        Logger.debug("CloudSyncManager", "require size : " + requireSize + "; drive available size: " + availableSize);
        return requireSize <= availableSize;
    }

    public static boolean checkStorageSpace(CloudEntity entity, CloudStorage storage) {
        return storage.hasStorageSpace(entity);
    }
}
