/*
 * Holds two strings, carid and exists, set and read through plain accessors with no checks or
 * conversion.
 */
package com.selvovel.sellcar.function.reservesell.bean;

public class C2BSubmitBean {

    private String carid;
    private String exists;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }
}
