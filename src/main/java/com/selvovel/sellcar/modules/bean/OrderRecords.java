/*
 * Read-only view of one deal record: a name, deal time, car name, city name, registration date,
 * mileage and an image, all Strings. It also holds a list of ComparePrice entries, each with a
 * price, city and deal.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.List;

public class OrderRecords {
    public String name;
    public String deal_time;
    public String carname;
    public String cityname;
    public String regist_date;
    public String mileage;
    public String img;
    /**
     * Returned as stored, so it is null when absent.
     */
    public List<ComparePrice> compare_price;

    public String getCityname() {
        return cityname;
    }

    public String getName() {
        return name;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getCarname() {
        return carname;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public String getMileage() {
        return mileage;
    }

    public String getImg() {
        return img;
    }

    public List<ComparePrice> getCompare_price() {
        return compare_price;
    }
}
