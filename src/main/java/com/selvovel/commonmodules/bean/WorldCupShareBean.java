/*
 * Holds one text field k, read only through getK.
 */
package com.selvovel.commonmodules.bean;

/**
 * The key of the user's share link of the World Cup activity.
 */
public class WorldCupShareBean {
    private String k;

    public String getK() {
        return k;
    }
}
