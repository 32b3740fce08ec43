/*
 * Event saying which page state changed. isPkChange and isCityChange test the stored type against
 * PK and CITY.
 */
package com.selvovel.dbm.model.entity;

public class PageEvent {
    public static final int PK = 1;
    public static final int CITY = 2;

    int type;

    public PageEvent(int type) {
        this.type = type;
    }

    public boolean isPkChange() {
        return type == PK;
    }

    public boolean isCityChange() {
        return type == CITY;
    }
}
