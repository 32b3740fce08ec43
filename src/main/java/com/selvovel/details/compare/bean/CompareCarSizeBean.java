/*
 * Holds one size value of a compared car as two strings filled from the compare answer, read and
 * written through plain getters and setters.
 */
package com.selvovel.details.compare.bean;

/**
 * One size entry of a compared car: cid names the measure (8 length, 9 width, 10 height, 11 wheelbase, 12 front track, 13 rear track, 236 the size title) and value holds it.
 */
public class CompareCarSizeBean {
    public String cid;
    public String value;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
