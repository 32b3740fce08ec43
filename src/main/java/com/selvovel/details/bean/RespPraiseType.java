/*
 * Holds the one field of the praise-type response; the value stays text and is never read as a
 * number.
 */
package com.selvovel.details.bean;

/**
 * The answer of the praise-type request; type is the praise type the page shows, as text.
 */
public class RespPraiseType {
    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
