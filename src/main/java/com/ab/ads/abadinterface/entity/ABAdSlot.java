/*
 * Holds one slot option, a timeout that defaults to 0. build() copies the builder's value into a
 * slot made by the no-arg constructor, while ABAdSlot(Builder) copies the same value directly.
 */
package com.ab.ads.abadinterface.entity;

/**
 * 广告Slot
 */

public class ABAdSlot {
    public int timeout = 0;

    public int getTimeOut() {
        return timeout;
    }

    public void setTimeOut(int timeout) {
        this.timeout = timeout;
    }

    public static class Builder {
        public int timeout;
        public Builder() {

        }
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
        public ABAdSlot build() {
            ABAdSlot adSlot = new ABAdSlot();
            adSlot.timeout = timeout;
            return adSlot;
        }
    }

    public ABAdSlot(Builder builder) {
        this.timeout = builder.timeout;
    }

    public ABAdSlot() {
    }
}
