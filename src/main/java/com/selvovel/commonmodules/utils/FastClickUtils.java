/*
 * Blocks rapid repeat clicks for each instance separately. Each object keeps the time of the last
 * click it let through, and it rejects any later click that comes within the interval after that
 * time.
 */
package com.selvovel.commonmodules.utils;

/**
 * 防止快速连续点击：同一个实例在时间窗内的第二次点击被判为快速点击。
 */
public class FastClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private long lastClickTime;

    public boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * 距上一次被放行的点击不足 interval 毫秒时返回 true；被放行的点击才记录时间。
     */
    public boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        // A lastClickTime of 0 means no click has passed yet, so the first call always returns
        // false. Rejected clicks do not move the window.
        if (lastClickTime != 0 && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
