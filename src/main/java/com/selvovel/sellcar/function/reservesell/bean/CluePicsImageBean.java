/*
 * Holds one photo's URL and status as plain strings with a getter and setter each, so callers
 * compare status as text, such as "-1", not as a number.
 */
package com.selvovel.sellcar.function.reservesell.bean;

/**
 * One photo of a sell-car clue (GetCluePicsBean.image): its address and its review status as
 * the photo edit screen reads them ("-1" is a new local photo, other values come from the server).
 */
public class CluePicsImageBean {

    public String img_url;
    public String status;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
