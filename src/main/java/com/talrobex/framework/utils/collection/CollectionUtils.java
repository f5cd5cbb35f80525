/*
 * A null-tolerant emptiness check, and a varargs helper that builds a new, mutable ArrayList,
 * unlike the fixed-size view from Arrays.asList.
 */
package com.talrobex.framework.utils.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        List<T> list = new ArrayList<>();
        for (T t : items) list.add(t);
        return list;
    }
}
