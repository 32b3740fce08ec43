/*
 * Size and equality checks that accept null collections and null objects.
 */
package com.selvovel.dbm.utils;

import java.util.Collection;

/**
 * Null-safe list helpers.
 */
public class ListUtils {

    public static int size(Collection<?> list) {
        // A null collection counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Equal by equals(); two nulls are equal, a null and a value are not.
     */
    public static boolean isEqual(Object a, Object b) {
        // equals is called on a, so a's class decides equality.
        return a == null ? b == null : a.equals(b);
    }
}
