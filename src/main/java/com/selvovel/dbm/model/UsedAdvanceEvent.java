/*
 * Event pairing an origin string with whether a back press raised it.
 */
package com.selvovel.dbm.model;

public class UsedAdvanceEvent {
    public String origin;
    public boolean isBackPressed;

    public UsedAdvanceEvent(String origin, boolean isBackPressed) {
        this.origin = origin;
        this.isBackPressed = isBackPressed;
    }
}
