/*
 * Declares one step that takes a value and returns a value of the same type, implemented by the
 * interceptors here.
 */
package com.selvovel.dbm.http.okhttp;

public interface Operate<T> {
    T transformer(T t);
}
