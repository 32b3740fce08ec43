/*
 * A Serializable picture record with full and small URLs, and width and height kept as strings.
 * The optional nested PicCarInfo adds car pricing links and ids; it is also Serializable, so the
 * two serialize together.
 */
package com.selvovel.dbm.model.entity;

import java.io.Serializable;

public class PicEntity implements Serializable {
    public int pic_id;
    public String url;
    public String little_pic_url;
    public String width;
    public String height;
    /** 底价车 */
    public PicCarInfo pic_car_info;
    /**
     * Every field here is a string, including the ids and the dealer count.
     */
    public static class PicCarInfo implements Serializable{
        /** 文案  */
        public String car_des;
        /**车系price_old*/
        public String car_price;
        /**门店数*/
        public String car_franchiser_count;
        /**车系id*/
        public String series_id;
        /**车型id*/
        public String model_id;
        /**品牌id*/
        public String brand_id;
        /**底价车*/
        public String floor_price_url;
    }
}
