/*
 * The count stays text, so callers parse "3" to 3 themselves.
 */
package com.selvovel.commonmodules.bean;

/**
 * How many cars are on the user's wish list (as text).
 */
public class WishlistNum {
    private String nums;

    public String getNums() {
        return nums;
    }
}
