/*
 * Defines the local side of sync that CloudSyncManager2 drives: looking up and removing entities,
 * checking permissions and local space, opening output streams, recording Drive metadata and
 * tracking task state. In the shown caller, startTask comes before the work, failTask or
 * cancelTask follow an error, and updateEntityMetadata follows success.
 */
package com.talrobex.cloudbackup;

import android.util.Pair;

import com.google.api.services.drive.model.File;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.EntityGroup;
import com.talrobex.framework.utils.callback.ViewCallback;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface CloudStorage {

    void syncFiles(List<File> driveFiles, ViewCallback<Void, Void> callback);

    @androidx.annotation.NonNull
    CloudEntity findEntityById(String id);

    @androidx.annotation.NonNull
    CloudEntity remove(String key);

    void updateEntityMetadata(CloudEntity entity, File df) throws Exception;

    boolean hasStorageSpace(CloudEntity entity);

    OutputStream openOutputStream(String path) throws Exception;

    /**
     * CloudSyncManager2 treats a result of -1 or 2 as a denied permission and lets any other value
     * continue.
     */
    int checkPermission(String path);

    void startTask(CloudEntity entity);

    void failTask(CloudEntity entity);

    @androidx.annotation.NonNull
    CloudEntity findEntityByPath(@androidx.annotation.NonNull String dir, String name);

    @androidx.annotation.NonNull
    Pair<EntityGroup, EntityGroup> compareFiles(Map<String, File> cloudFiles);

    void cancelTask(CloudEntity entity);

}
