/*
 * Holds one cancellation reason: an id, its display text and a selected flag that starts out
 * false. The only constructor takes just the text, so the id stays null until setId is called.
 */
package com.solrino.commonbusiness.reservation.bean;

public class ReasonBean {

    private String id;
    private String reason_text;
    private boolean selected;

    public ReasonBean(String reason_text) {
        this.reason_text = reason_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason_text() {
        return reason_text;
    }

    public void setReason_text(String reason_text) {
        this.reason_text = reason_text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
