/*
 * Collects the fields of a convert-cash result for display: car and city names, registration date,
 * guide and offered prices, an opinion, mileage, a countdown, three status values, an address with
 * two map references, a step and a contact number. All fields are Strings and have no parsing or
 * checks. Each getter returns exactly what its setter last stored, or null.
 */
package com.solrino.usedcar.bean.resp.convert_cash;

/**
 * 换现金结果
 * 
 */
public class ConvertCashResult {
    private String cash_carid;
    private String carname;
    private String left_img;
    private String cityname;
    private String regist_date;
    /**
     * Both prices are kept as text, so comparing or adding them needs parsing by the caller; the
     * class does no arithmetic.
     */
    private String manufacturer_guide_price;
    private String price;
    private String opinion;
    private String mileage;
    /**
     * The countdown is a String too; nothing here decrements it or turns it into a time value.
     */
    private String countdown_time;
    /**
     * Three separate status strings are held side by side. The class does not tie them together,
     * so a caller can set one without the others.
     */
    private String cash_status;
    private String user_status;
    private String apply_review_status;
    private String address;

    /**
     * The two map references sit next to the address; like every field here, each is independent
     * and may be null.
     */
    private String map_static;

    private String map_web;
    /**
     * step is a String, not a number, so ordering steps needs parsing by the caller.
     */
    private String step;
    private String c2b_tel;

    public String getC2b_tel() {
        return c2b_tel;
    }

    public void setC2b_tel(String c2b_tel) {
        this.c2b_tel = c2b_tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMap_static() {
        return map_static;
    }

    public void setMap_static(String map_static) {
        this.map_static = map_static;
    }

    public String getMap_web() {
        return map_web;
    }

    public void setMap_web(String map_web) {
        this.map_web = map_web;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCash_carid() {
        return cash_carid;
    }

    public void setCash_carid(String cash_carid) {
        this.cash_carid = cash_carid;
    }

    public String getApply_review_status() {
        return apply_review_status;
    }

    public void setApply_review_status(String apply_review_status) {
        this.apply_review_status = apply_review_status;
    }

    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

    public String getManufacturer_guide_price() {
        return manufacturer_guide_price;
    }

    public void setManufacturer_guide_price(String manufacturer_guide_price) {
        this.manufacturer_guide_price = manufacturer_guide_price;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getLeft_img() {
        return left_img;
    }

    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCountdown_time() {
        return countdown_time;
    }

    public void setCountdown_time(String countdown_time) {
        this.countdown_time = countdown_time;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    @Override
    public String toString() {
        // Leaves out address, map_static, map_web, step and c2b_tel, so log lines built from it do
        // not show them.
        return "ConvertCashResult [cash_carid=" + cash_carid + ", carname=" + carname + ", left_img=" + left_img
                + ", cityname=" + cityname + ", regist_date=" + regist_date + ", manufacturer_guide_price="
                + manufacturer_guide_price + ", price=" + price + ", opinion=" + opinion + ", mileage=" + mileage
                + ", countdown_time=" + countdown_time + ", cash_status=" + cash_status + ", user_status=" + user_status
                + ", apply_review_status=" + apply_review_status + "]";
    }

}
