/*
 * Holds two strings, carid and exists, each read and written through its own getter and setter
 * with no validation or conversion.
 */
package com.selvovel.carevaluate.bean;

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
