/*
 * Eager singleton created when the class loads. mClickDisabled starts false, so clicks are
 * allowed.
 */
package com.selvovel.admaster.util;

/**
 * 广告开关：点击是否被禁用（默认可点击）
 */
public class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();

    private boolean mClickDisabled;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public boolean isClickDisabled() {
        return mClickDisabled;
    }
}
