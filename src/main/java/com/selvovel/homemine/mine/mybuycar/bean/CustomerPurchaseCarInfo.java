/*
 * Plain data holder for a set of text values and links, plus one separate car and a list of cars.
 * Every field is public and mirrored by a getter and setter, so either form of access reads and
 * writes the same value.
 */
package com.selvovel.homemine.mine.mybuycar.bean;

import java.util.ArrayList;

/**
 * Unlike CustomerDirectRental, this class does not implement Serializable, so it cannot be put
 * into a Bundle as a Serializable.
 */
public class CustomerPurchaseCarInfo {
    public String tel;
    public String cbl_text;
    public String cbl_url;
    public String tips;
    public String url3;
    public String url1;
    public String url2;
    /**
     * Held separately from car_list; nothing here keeps the two in step or makes latest_car an
     * element of the list.
     */
    public CustomerPurchaseCar latest_car;
    /**
     * May be null when never set.
     */
    public ArrayList<CustomerPurchaseCar> car_list;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCbl_text() {
        return cbl_text;
    }

    public void setCbl_text(String cbl_text) {
        this.cbl_text = cbl_text;
    }

    public String getCbl_url() {
        return cbl_url;
    }

    public void setCbl_url(String cbl_url) {
        this.cbl_url = cbl_url;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public CustomerPurchaseCar getLatest_car() {
        return latest_car;
    }

    public void setLatest_car(CustomerPurchaseCar latest_car) {
        this.latest_car = latest_car;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public ArrayList<CustomerPurchaseCar> getCar_list() {
        return car_list;
    }

    public void setCar_list(ArrayList<CustomerPurchaseCar> car_list) {
        this.car_list = car_list;
    }
}
