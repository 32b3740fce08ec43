/*
 * View contract whose presenter setter ignores its argument by default.
 */
package com.selvovel.commonmodules.base;

public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }
}
