/*
 * Carries one set of car-sale data: the car, brand, series and model ids, the model name, an
 * applicant phone, the chosen city id and name, registration date and price. Each value is a
 * String with no checks or conversion, and every field is null until its setter runs.
 */
package com.solrino.usedcar.bean.resp.evaluate;

public class EvaluateSaleBean {

    private String carid;
    private String carname;// 车型名称
    private String mobile;// 申请人电话
    private String choose_cityid;// 选择城市id
    private String choose_cityname;// 选择城市名称
    private String brandid;// 品牌id
    private String regist_date;// 上牌日期
    private String seriesid;// 车系id
    /**
     * brandid, seriesid and modeid are independent strings; nothing here checks that they belong
     * together, so a mismatched set passes through unchanged.
     */
    private String modeid;// 车型id
    /**
     * price is text, so a value like "12.5" needs parsing before arithmetic, and an empty or
     * non-numeric string must be handled by the caller.
     */
    private String price;// 价格

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChoose_cityid() {
        return choose_cityid;
    }

    public void setChoose_cityid(String choose_cityid) {
        this.choose_cityid = choose_cityid;
    }

    public String getChoose_cityname() {
        return choose_cityname;
    }

    public void setChoose_cityname(String choose_cityname) {
        this.choose_cityname = choose_cityname;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }


    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


}
