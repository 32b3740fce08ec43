/*
 * Represents one time slot inside a DateBean. DateTimeView treats is_selected equal to 1 as the
 * chosen slot and ignores clicks on slots whose is_available equals 0. The only constructor sets
 * just the display text, so id stays null and both flags start at 0.
 */
package com.solrino.commonbusiness.reservation.bean;

public class TimeBean {
    private String id;
    private String time_text;
    private int is_selected;
    /**
     * At its default of 0 the slot counts as unavailable in DateTimeView, so a bean built only
     * through the constructor cannot be clicked until this is set.
     */
    private int is_available;

    public TimeBean(String time_text) {
        this.time_text = time_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public int getIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }
}
