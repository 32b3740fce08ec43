/*
 * Presenter contract whose start hook does nothing by default.
 */
package com.selvovel.commonmodules.base;

public interface BasePresenter {
    default void start() {
    }
}
