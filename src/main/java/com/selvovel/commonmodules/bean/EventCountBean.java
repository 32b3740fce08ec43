/*
 * Read-only; count stays 0 when the parsed data omits it.
 */
package com.selvovel.commonmodules.bean;

/**
 * How many events the statistics buffer holds before it is sent.
 */
public class EventCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
