/*
 * Adapts CloudStorage to EntityRepository: lookups and removal pass straight through, except that
 * an empty path, type or key short-circuits to a placeholder entity with a null file, which both
 * dispatchers reject with CODE_FAILED. scan asks storage to compare files and flattens each side
 * of the result into one list.
 */
package com.talrobex.cloudbackup;

import android.text.TextUtils;
import android.util.Pair;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.EntityGroup;

import java.util.ArrayList;
import java.util.List;

public class LocalEntityStore implements EntityRepository {

    private CloudStorage store;

    public LocalEntityStore(CloudStorage store) {
        this.store = store;
    }

    @Override
    public CloudEntity findEntityByPath(String path, String type) {
        // Both path and type must be non-empty; if either is empty, storage is never queried.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(type)) {
            return new CloudEntity(2, -1, path, null);
        }
        return store.findEntityByPath(path, type);
    }

    @Override
    public CloudEntity remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return new CloudEntity(2, -1, key, null);
        }
        return store.remove(key);
    }

    @androidx.annotation.NonNull
    @Override
    public Pair<List<CloudEntity>, List<CloudEntity>> scan() {
        // The first group becomes download tasks and the second upload tasks, each in the order
        // added, modified, deleted, renamed; for example 2 added and 1 deleted in the first group
        // give 3 download tasks.
        Pair<EntityGroup, EntityGroup> groupPair = store.compareFiles(null);
        List<CloudEntity> downloadTasks = new ArrayList<>();
        downloadTasks.addAll(groupPair.first.getAdded());
        downloadTasks.addAll(groupPair.first.getModified());
        downloadTasks.addAll(groupPair.first.getDeleted());
        downloadTasks.addAll(groupPair.first.getRenamed());
        List<CloudEntity> uploadTasks = new ArrayList<>();
        uploadTasks.addAll(groupPair.second.getAdded());
        uploadTasks.addAll(groupPair.second.getModified());
        uploadTasks.addAll(groupPair.second.getDeleted());
        uploadTasks.addAll(groupPair.second.getRenamed());
        return new Pair<>(downloadTasks, uploadTasks);
    }

    @Override
    public CloudEntity findEntityById(String key) {
        if (TextUtils.isEmpty(key)) {
            return new CloudEntity(2, -1, key, null);
        }
        return store.findEntityById(key);
    }

}
