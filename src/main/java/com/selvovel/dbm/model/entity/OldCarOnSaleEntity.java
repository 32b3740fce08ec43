/*
 * Holds one used car on sale: name, price, series, url, mileage, registration date, model and city
 * ids, picture, and authentication and accident flags as ints.
 */
package com.selvovel.dbm.model.entity;

public class OldCarOnSaleEntity {

    public int is_authentication;

    public int type;

    public String carname;

    public String price;

    public String seriesname;

    public String car_url;

    public String mileage;

    public String regist_date;

    public int modeid;

    public int cityid;

    public String cityname;

    public String pic_url;

    public int accident_status;
}
