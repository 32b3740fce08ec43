/*
 * Groups a customer's purchased-car data for one screen: contact number, a cashback button's text
 * and link, three more links, a single latest car, a tips text and the full car list. The latest
 * car and the list are held separately, so this class neither picks the latest entry from the list
 * nor checks that it appears in it. The lists and objects are stored and returned by reference
 * with no copying or defaults.
 */
package com.solrino.usedcar.bean.resp.user_purchasecarlist;

import java.util.ArrayList;

public class CustomerPurchaseCarInfo {
    private String tel;//400电话
    /**
     * cbl_text and cbl_url describe one button and are only meaningful together, but they are set
     * independently.
     */
    private String cbl_text;//返现流入介绍按钮--文字
    private String cbl_url;//返现流入介绍按钮--跳转的页面
    private String url3;//购车帮
    private String url1;//限时优惠
    private String url2;//车展
    /**
     * Set on its own rather than derived from car_list, so it can be null even when the list has
     * entries.
     */
    private CustomerPurchaseCar latest_car;//最新一台需要显示的车
    private String tips;
    /**
     * Stays null until set; check for null as well as for an empty list before looping over it.
     */
    private ArrayList<CustomerPurchaseCar> car_list;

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
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<CustomerPurchaseCar> getCar_list() {
        return car_list;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setCar_list(ArrayList<CustomerPurchaseCar> car_list) {
        this.car_list = car_list;
    }
}
