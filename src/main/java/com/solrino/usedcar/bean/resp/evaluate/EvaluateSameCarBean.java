/*
 * Holds one listing's display data: id, model name, city, mileage, plate or registration time,
 * image, price and mortgage status, all as Strings with no validation. Every field is null until
 * set, and toString lists all eight in one bracketed line.
 */
package com.solrino.usedcar.bean.resp.evaluate;

/**
 * 估价页面：同类车型 bean
 */
public class EvaluateSameCarBean {


    private String carid;//车辆ID
    private String carname;//车型名称
    private String cityname;//服务城市
    private String mileage;//里程数
    private String carnotime;//车牌/上牌时间
    /**
     * Stored exactly as received; this class does not load, resolve or check it.
     */
    private String carimg;//车型图
    private String price;//售价
    /**
     * Kept as free text; this class gives no meaning to its values.
     */
    private String mortgage;//抵质押

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarnotime() {
        return carnotime;
    }

    public void setCarnotime(String carnotime) {
        this.carnotime = carnotime;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an unset mileage gives "mileage=null" in the
        // output.
        return "EvaluateSameCarBean [carid=" + carid + ", carname=" + carname + ", cityname=" + cityname + ", mileage="
                + mileage + ", carnotime=" + carnotime + ", carimg=" + carimg + ", price=" + price + ", mortgage="
                + mortgage + "]";
    }


}
