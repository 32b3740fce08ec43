/*
 * Event pairing an origin string with whether the chosen city changed.
 */
package com.selvovel.dbm.model;

public class UsedMarketChooseCityEvent {
    public String origin;
    public boolean isCityChanged;

    public UsedMarketChooseCityEvent(String origin, boolean isCityChanged) {
        this.origin = origin;
        this.isCityChanged = isCityChanged;
    }
}
