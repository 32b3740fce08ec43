/*
 * Exposes getters only, with no setters and no constructor arguments, so nothing in this code
 * assigns its fields. SmartSelectCarAdapter reads all of them to draw a series row and to open
 * that series' cars.
 */
package com.selvovel.u2market.smart.smartselectcar;

/**
 * One recommended series: its brand and series ids, name, picture, price text and the number of
 * cars on sale found for it.
 */
public class RecommandSeriesHomeBean {
    private String brand_id;
    private String series_id;
    private String series_name;
    private String img_url;
    private String price;
    /**
     * Kept as text. When it is null the series row shows no count.
     */
    private String car_num;

    public String getBrand_id() {
        return brand_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPrice() {
        return price;
    }

    public String getCar_num() {
        return car_num;
    }
}
