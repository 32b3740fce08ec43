/*
 * Serializable data holder for one dealer entry. It carries a financing status, link and price,
 * text flags, promotion lines, ids, name, distance, address, phone, public price and a map link.
 * It also has a checked flag that starts false. Every member is a plain getter or setter with no
 * checks or conversions, so values come back exactly as they were stored.
 */
package com.selvovel.usedcar.carmarket.newcar.enquiry.bean;

import java.io.Serializable;

public class DealerBeanDetail implements Serializable{
    /**
     * As a primitive int, this reads 0 until set, while every String field reads null until set.
     */
    private int dealer_financial_staus;
    private String dealer_financial_web_url;
    private String dealer_financial_price;
    /**
     * Held as text rather than boolean, so a caller testing it must compare strings and cope with
     * null.
     */
    private String is_enquiry_button;
    /**
     * Also a text flag; nothing here turns it into a boolean.
     */
    private String is_4s;
    private String preferential_activity;
    private String preferential_activity_sub;
    private String priceid;
    private String dealerid;
    private String dealername;
    /**
     * Kept as a String with no parsing here, so sorting or comparing by distance needs the caller
     * to convert it first.
     */
    private String distance;
    private String address;
    private String mobile;
    /**
     * Prices, like dealer_financial_price, are stored as text, so any arithmetic or formatting
     * happens outside this class.
     */
    private String publicprice;
    private String map_web;


    /**
     * The only field with an explicit initializer; being a primitive boolean, it can never be
     * null, unlike the text flags above.
     */
    private boolean checked = false;

    public int getDealer_financial_staus() {
        return dealer_financial_staus;
    }

    public void setDealer_financial_staus(int dealer_financial_staus) {
        this.dealer_financial_staus = dealer_financial_staus;
    }

    public String getDealer_financial_price() {
        return dealer_financial_price;
    }

    public void setDealer_financial_price(String dealer_financial_price) {
        this.dealer_financial_price = dealer_financial_price;
    }

    public String getDealer_financial_web_url() {
        return dealer_financial_web_url;
    }

    public void setDealer_financial_web_url(String dealer_financial_web_url) {
        this.dealer_financial_web_url = dealer_financial_web_url;
    }

    public String getIs_enquiry_button() {
        return is_enquiry_button;
    }

    public void setIs_enquiry_button(String is_enquiry_button) {
        this.is_enquiry_button = is_enquiry_button;
    }

    public String getIs_4s() {
        return is_4s;
    }

    public void setIs_4s(String is_4s) {
        this.is_4s = is_4s;
    }

    public String getPreferential_activity() {
        return preferential_activity;
    }

    public void setPreferential_activity(String preferential_activity) {
        this.preferential_activity = preferential_activity;
    }

    public String getPreferential_activity_sub() {
        return preferential_activity_sub;
    }

    public void setPreferential_activity_sub(String preferential_activity_sub) {
        this.preferential_activity_sub = preferential_activity_sub;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPublicprice() {
        return publicprice;
    }

    public void setPublicprice(String publicprice) {
        this.publicprice = publicprice;
    }

    public String getMap_web() {
        return map_web;
    }

    public void setMap_web(String map_web) {
        this.map_web = map_web;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only the checked flag; no other field reacts to it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
