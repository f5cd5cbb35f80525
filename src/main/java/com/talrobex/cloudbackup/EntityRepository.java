/*
 * Declares lookups for local sync entities: a scan returning a pair of lists, lookup by path and
 * type or by id, and removal by key, each result non-null.
 */
package com.talrobex.cloudbackup;

import android.util.Pair;

import com.talrobex.cloudbackup.data.CloudEntity;

import java.util.List;

public interface EntityRepository {

    @androidx.annotation.NonNull
    Pair<List<CloudEntity>, List<CloudEntity>> scan();

    @androidx.annotation.NonNull
    CloudEntity findEntityByPath(String path, String type);

    @androidx.annotation.NonNull
    CloudEntity findEntityById(String id);

    @androidx.annotation.NonNull
    CloudEntity remove(String key);
}
