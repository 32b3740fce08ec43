/*
 * Holds the data for a car's VR view: two lists of image strings named closed and interior, the
 * initial image for each, a VR URL and an is_vr flag. Every value is set and returned exactly as
 * stored, with no checks.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class DetailCarVRBean {
    /**
     * The getter returns the stored list itself, not a copy, so a caller that changes the list
     * changes what this bean holds. The list is null until it is set.
     */
    private List<String> closed;

    public List<String> getClosed() {
        return closed;
    }

    public void setClosed(List<String> closed) {
        this.closed = closed;
    }

    private List<String> interior;

    public List<String> getInterior() {
        return interior;
    }

    public void setInterior(List<String> interior) {
        this.interior = interior;
    }

    private String closed_init_img;
    private String inte_init_img;
    private String vr_url;
    /**
     * Defaults to false when it is never set. It is separate from the vr_url string, so either one
     * can be present without the other.
     */
    private boolean is_vr;

    public String getClosed_init_img() {
        return closed_init_img;
    }

    public void setClosed_init_img(String closed_init_img) {
        this.closed_init_img = closed_init_img;
    }

    public String getInte_init_img() {
        return inte_init_img;
    }

    public void setInte_init_img(String inte_init_img) {
        this.inte_init_img = inte_init_img;
    }

    public String getVr_url() {
        return vr_url;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public boolean isIs_vr() {
        return is_vr;
    }

    public void setIs_vr(boolean is_vr) {
        this.is_vr = is_vr;
    }

}
