/*
 * Constraint annotation for status ints: kept in source only, it lets lint flag an int that is not
 * one of these five, and it has no effect at runtime.
 */
package com.selvovel.support.statuspage.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Status codes of {@link IStatusLayout#setStatus}: 10 loading, 11 content, 12 empty, 13 error,
 * 14 no network.
 */
@IntDef({LAYOUT_TYPE.LOADING, LAYOUT_TYPE.CONTENT, LAYOUT_TYPE.EMPTY, LAYOUT_TYPE.ERROR, LAYOUT_TYPE.NO_NETWORK})
@Retention(RetentionPolicy.SOURCE)
public @interface LAYOUT_TYPE {
    int LOADING = 10;
    int CONTENT = 11;
    int EMPTY = 12;
    int ERROR = 13;
    int NO_NETWORK = 14;
}
