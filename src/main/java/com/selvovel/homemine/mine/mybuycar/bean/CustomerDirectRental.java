/*
 * Plain serializable data holder for one order row in the list. NewCarDirectRentalAdapter draws
 * its picture, status, title and the two optional text lines. NewCarDirectRentalFragment opens
 * order_info_url when the row is tapped. Every field is public and also has a getter and setter,
 * so both forms of access reach the same value.
 */
package com.selvovel.homemine.mine.mybuycar.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written into a Bundle or stream together with whatever
 * container holds it.
 */
public class CustomerDirectRental implements Serializable {
    public String title;
    /**
     * Shown by the adapter only when non-empty; when null or empty its view is hidden.
     */
    public String down_text;
    public String modepic;
    public String month_text;
    /**
     * Read when the row is tapped; an empty or null value makes the tap do nothing.
     */
    public String order_info_url;
    public String order_status_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDown_text() {
        return down_text;
    }

    public void setDown_text(String down_text) {
        this.down_text = down_text;
    }

    public String getMonth_text() {
        return month_text;
    }

    public void setMonth_text(String month_text) {
        this.month_text = month_text;
    }

    public String getOrder_info_url() {
        return order_info_url;
    }

    public void setOrder_info_url(String order_info_url) {
        this.order_info_url = order_info_url;
    }

    public String getModepic() {
        return modepic;
    }

    public void setModepic(String modepic) {
        this.modepic = modepic;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }
}
