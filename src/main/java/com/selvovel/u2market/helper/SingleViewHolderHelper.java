/*
 * A holder for one callback interface; the class itself has no state or methods.
 */
package com.selvovel.u2market.helper;

/**
 * Pieces shared by the single car item holders.
 */
public class SingleViewHolderHelper {

    /** Gives a reused car item the page id of the screen that hosts it, for its click events. */
    public interface ISingleItemGetPid {
        String getPid();
    }
}
