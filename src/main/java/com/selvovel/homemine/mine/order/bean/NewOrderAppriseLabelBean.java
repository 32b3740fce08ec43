/*
 * Holds one rating tag as a numeric id and its display text, read through plain getters.
 */
package com.selvovel.homemine.mine.order.bean;

/**
 * One tag offered for a star level of a rated service: its id (sent back when chosen) and text.
 */
public class NewOrderAppriseLabelBean {
    public int tagid;
    public String tag_text;

    public int getTagid() {
        return tagid;
    }

    public String getTag_text() {
        return tag_text;
    }
}
