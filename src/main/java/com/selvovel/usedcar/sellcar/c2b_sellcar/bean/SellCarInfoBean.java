package com.selvovel.usedcar.sellcar.c2b_sellcar.bean;

/**
 * Plain data holder. Every field is public and unset until assigned.
 */
public class SellCarInfoBean {
    public String c2b_cityid; //当前定位城市id
    public String c2b_cityid_name;  //当前定位城市

    public String no_cityid; //非当前定位城市id
    public String no_cityid_name; //非当前定位城市

    public int vehicle_condition;  //车辆状态

    public String brandid; //品牌id
    public String seriesid; //车系id
    public String modeid;  //车型id
    public String car_name;  //car_name:汉兰达 2016款 改款 2.0T 两驱尊贵版

    /**
     * Kept as text like mileage, not parsed here.
     */
    public String regist_date;
    public String mileage;

}
