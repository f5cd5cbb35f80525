/*
 * Null-safe emptiness check that the version-link store uses before touching its list.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

import java.util.Collection;

public class CollectionUtils {

    /**
     * 非空集合
     */
    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }
}
