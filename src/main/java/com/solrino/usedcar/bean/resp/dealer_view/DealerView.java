/*
 * Holds one dealer's display data as strings, plus two view-state fields: a checked flag starting
 * at false and a scan index starting at -1, both changed only through their setters. toString
 * prints every field.
 */
package com.solrino.usedcar.bean.resp.dealer_view;

public class DealerView {

    private String dealername;
    private String dealeraddr;
    private String dealerimg;
    private String dealerid;
    private String yxpauthentication;
    private boolean isChecked = false;

    /**
     * -1 is the starting value and lies outside any 0-based index, so a fresh object can be told
     * apart from one given index 0.
     */
    private int scanIndex = -1;

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The field is named isChecked but the accessor pair is isChecked/setChecked, so JavaBeans
     * introspection sees a property called checked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDealeraddr() {
        return dealeraddr;
    }

    public void setDealeraddr(String dealeraddr) {
        this.dealeraddr = dealeraddr;
    }

    public String getDealerimg() {
        return dealerimg;
    }

    public void setDealerimg(String dealerimg) {
        this.dealerimg = dealerimg;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getYxpauthentication() {
        return yxpauthentication;
    }

    public void setYxpauthentication(String yxpauthentication) {
        this.yxpauthentication = yxpauthentication;
    }

    @Override
    public String toString() {
        return "DealerView [dealerid=" + dealerid + ", dealername="
                + dealername + ", dealeraddr=" + dealeraddr + ", dealerimg="
                + dealerimg + ", yxpauthentication=" + yxpauthentication + ", isChecked="
                + isChecked + ", scanIndex=" + scanIndex + "]";
    }

}
