/*
 * Describes the car at the head of a sell progress in public string fields plus three nested
 * objects: a WantPrice, a photo state and a dynamic. Every field is assigned directly and read
 * through a getter, with no setters or defaults, so values left unassigned stay null.
 */
package com.selvovel.sellcar.modules.bean;

/**
 * The car of a sell progress: its ids, picture and data, the owner's asking price, the picture state and the latest dynamic.
 */
public class NewSellProgressCar {
    public String clueid;
    public String dataid;
    /**
     * Four ids are kept side by side and nothing here derives one from another, so each must be
     * carried exactly as received.
     */
    public String collect_id;
    public String data_collect_id;
    public String carname;
    public String pic;
    /**
     * Dates and mileage are text, not parsed values, so they are shown as given.
     */
    public String license_date;
    public String license_address;
    public String mileage;
    public String cityid;
    public String cityname;
    public String pic_status;
    public WantPrice want_price;
    public SellCarDetailPhotoState no_pic_first;
    public SellCarDetailCarDynamic dynamic;

    public String getClueid() {
        return clueid;
    }

    public String getDataid() {
        return dataid;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getData_collect_id() {
        return data_collect_id;
    }

    public String getCarname() {
        return carname;
    }

    public String getPic() {
        return pic;
    }

    public String getLicense_date() {
        return license_date;
    }

    public String getLicense_address() {
        return license_address;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPic_status() {
        return pic_status;
    }

    public WantPrice getWant_price() {
        return want_price;
    }

    public SellCarDetailPhotoState getNo_pic_first() {
        return no_pic_first;
    }

    public SellCarDetailCarDynamic getDynamic() {
        return dynamic;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }
}
