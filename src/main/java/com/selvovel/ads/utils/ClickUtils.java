/*
 * One process-wide instance reports whether a click follows the previous one by less than a
 * second.
 */
package com.selvovel.ads.utils;

/**
 * 防止广告被快速重复点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 毫秒算快速点击
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static final ClickUtils INSTANCE = new ClickUtils();

    private long mLastClickTime;

    public static ClickUtils get() {
        return INSTANCE;
    }

    public synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - mLastClickTime < MIN_CLICK_DELAY_TIME;
        // The time is stored even on a fast click, so clicks 600 ms apart stay fast for as long as
        // they keep coming.
        mLastClickTime = now;
        return fast;
    }
}
