/*
 * Holds a car id, an existence flag, name, status and creation time, plus a nested appointment
 * record with shop, date, time, seller and link fields.
 */
package com.selvovel.commonmodules.bean;

public class C2BSubmitBean {
    public String carid;
    public String exists;
    public AppointInfo appoint_info;
    public String carname;
    public String status;
    public String create_time;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    /**
     * Returns the same AppointInfo object that is stored, so changes made through it show up in
     * this bean.
     */
    public AppointInfo getAppoint_info() {
        return appoint_info;
    }

    public void setAppoint_info(AppointInfo appoint_info) {
        this.appoint_info = appoint_info;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * AppointInfo is a non-static inner class, so creating one needs an enclosing C2BSubmitBean
     * instance (outer.new AppointInfo()); its fields are public and have no accessors.
     */
    public class AppointInfo {
        public String carid;
        public String shop_name;
        public String shop_address;
        public String appoint_date;
        public String appoint_time;
        public String seller_name;
        public String seller_tel;
        public String shopid;
        public String url;
    }
}
