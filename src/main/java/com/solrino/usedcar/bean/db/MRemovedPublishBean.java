/*
 * Holds one car listing kept on the device, on top of LocalPublishCarBean: four integer ids,
 * descriptive text fields, sixteen picture strings, a token and a mobile number. Values arrive
 * through the 33-argument constructor or one at a time through setters, and each getter returns
 * the stored reference unchanged. No method validates, converts or derives anything. toString
 * joins every field declared here except usermoblie into one bracketed line.
 */
package com.solrino.usedcar.bean.db;

import com.selvovel.commonmodules.bean.db.LocalPublishCarBean;

/**
 * 本地未发布车源的信息
 *
 */
public class MRemovedPublishBean extends LocalPublishCarBean {

    /**
     * The four ids are plain ints, so an instance built by the no-argument constructor reports 0
     * for each until a setter or the full constructor assigns them, and that 0 cannot be told
     * apart from an id actually set to 0.
     */
    private int brandid;
    private int seriesid;
    private int modeid;
    private int cityid;
    private String color;
    /**
     * Mileage and transfer_count are kept as text, so no numeric range is checked here; a value
     * like "abc" is stored as-is and any parsing falls to the code that reads it.
     */
    private String mileage;
    private String username;
    /**
     * regist_date is likewise a free string; no date format is imposed or checked by this class.
     */
    private String regist_date;
    private String no;
    private String vin;
    private String maintain_record;
    private String transfer_count;
    private String cartype;
    private String custom_configs;
    private String address;
    /**
     * Picture slots run pic_1 to pic_3, pic_5 to pic_16 and pic_18, sixteen fields in all. Each
     * slot has its own getter, setter and constructor parameter, so adding a slot means touching
     * all three plus toString.
     */
    private String pic_1;
    private String pic_2;
    private String pic_3;
    private String pic_5;
    private String pic_6;
    private String pic_7;
    private String pic_8;
    private String pic_9;
    private String pic_10;
    private String pic_11;
    private String pic_12;
    private String pic_13;
    private String pic_14;
    private String pic_15;
    private String pic_16;
    private String pic_18;
    /**
     * authtoken is stored and returned like any other field and also appears in toString output.
     */
    private String authtoken;
    private String usermoblie;


    /**
     * Arguments are positional and 29 of the 33 are Strings, so swapping two of them still
     * compiles. usermoblie and authtoken come first here although they are declared last, and the
     * ints follow in the order brandid, seriesid, modeid, cityid.
     */
    public MRemovedPublishBean(String usermoblie, String authtoken, int brandid, int seriesid, int modeid,
                               int cityid, String color, String mileage, String username,
                               String regist_date, String no, String vin, String maintain_record, String transfer_count, String cartype,
                               String custom_configs, String address, String pic_1, String pic_2, String pic_3, String pic_5, String pic_6,
                               String pic_7, String pic_8, String pic_9, String pic_10, String pic_11, String pic_12, String pic_13, String pic_14, String pic_15, String pic_16, String pic_18) {
        this.usermoblie = usermoblie;
        this.authtoken = authtoken;
        this.brandid = brandid;
        this.seriesid = seriesid;
        this.modeid = modeid;
        this.cityid = cityid;
        this.color = color;
        this.mileage = mileage;
        this.username = username;
        this.regist_date = regist_date;
        this.no = no;
        this.vin = vin;
        this.maintain_record = maintain_record;
        this.transfer_count = transfer_count;
        this.cartype = cartype;
        this.custom_configs = custom_configs;
        this.address = address;
        // Each picture parameter lands in the field with the same number; the parameter list skips
        // 4 and 17 just as the fields do.
        this.pic_1 = pic_1;
        this.pic_2 = pic_2;
        this.pic_3 = pic_3;
        this.pic_5 = pic_5;
        this.pic_6 = pic_6;
        this.pic_7 = pic_7;
        this.pic_8 = pic_8;
        this.pic_9 = pic_9;
        this.pic_10 = pic_10;
        this.pic_11 = pic_11;
        this.pic_12 = pic_12;
        this.pic_13 = pic_13;
        this.pic_14 = pic_14;
        this.pic_15 = pic_15;
        this.pic_16 = pic_16;
        this.pic_18 = pic_18;
    }

    /**
     * The accessor pair is spelled getUserMoblie/setUserMoblie while the field is usermoblie, so
     * JavaBeans-style introspection sees a property named userMoblie rather than the field name.
     */
    public String getUserMoblie() {
        return usermoblie;
    }

    public void setUserMoblie(String usermoblie) {
        this.usermoblie = usermoblie;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    /**
     * These getters and setters are direct field reads and writes with no null checks, copying or
     * side effects; a negative id or a null string is accepted as given.
     */
    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMaintain_record() {
        return maintain_record;
    }

    public void setMaintain_record(String maintain_record) {
        this.maintain_record = maintain_record;
    }

    public String getTransfer_count() {
        return transfer_count;
    }

    public void setTransfer_count(String transfer_count) {
        this.transfer_count = transfer_count;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getCustom_configs() {
        return custom_configs;
    }

    public void setCustom_configs(String custom_configs) {
        this.custom_configs = custom_configs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic_1() {
        return pic_1;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public String getPic_2() {
        return pic_2;
    }

    public void setPic_2(String pic_2) {
        this.pic_2 = pic_2;
    }

    public String getPic_3() {
        return pic_3;
    }

    public void setPic_3(String pic_3) {
        this.pic_3 = pic_3;
    }

    public String getPic_5() {
        return pic_5;
    }

    public void setPic_5(String pic_5) {
        this.pic_5 = pic_5;
    }

    public String getPic_6() {
        return pic_6;
    }

    public void setPic_6(String pic_6) {
        this.pic_6 = pic_6;
    }

    public String getPic_7() {
        return pic_7;
    }

    public void setPic_7(String pic_7) {
        this.pic_7 = pic_7;
    }

    public String getPic_8() {
        return pic_8;
    }

    public void setPic_8(String pic_8) {
        this.pic_8 = pic_8;
    }

    public String getPic_9() {
        return pic_9;
    }

    public void setPic_9(String pic_9) {
        this.pic_9 = pic_9;
    }

    public String getPic_10() {
        return pic_10;
    }

    public void setPic_10(String pic_10) {
        this.pic_10 = pic_10;
    }

    public String getPic_11() {
        return pic_11;
    }

    public void setPic_11(String pic_11) {
        this.pic_11 = pic_11;
    }

    public String getPic_12() {
        return pic_12;
    }

    public void setPic_12(String pic_12) {
        this.pic_12 = pic_12;
    }

    public String getPic_13() {
        return pic_13;
    }

    public void setPic_13(String pic_13) {
        this.pic_13 = pic_13;
    }

    public String getPic_14() {
        return pic_14;
    }

    public void setPic_14(String pic_14) {
        this.pic_14 = pic_14;
    }

    public String getPic_15() {
        return pic_15;
    }

    public void setPic_15(String pic_15) {
        this.pic_15 = pic_15;
    }

    public String getPic_16() {
        return pic_16;
    }

    public void setPic_16(String pic_16) {
        this.pic_16 = pic_16;
    }

    public String getPic_18() {
        return pic_18;
    }

    public void setPic_18(String pic_18) {
        this.pic_18 = pic_18;
    }

    /**
     * Leaves every String field declared here null and every int id at 0; the setters must be used
     * to fill it.
     */
    public MRemovedPublishBean() {
    }


    /**
     * Output starts at authtoken and omits usermoblie, as well as any fields held by
     * LocalPublishCarBean; null fields print as the word null through string concatenation.
     */
    @Override
    public String toString() {
        return "MRemovedPublishBean [authtoken=" + authtoken + ", brandid=" + brandid + ", seriesid=" + seriesid
                + ", modeid=" + modeid + ", cityid=" + cityid + ", color=" + color + ", mileage=" + mileage
                + ", username=" + username + ", regist_date=" + regist_date + ", no=" + no + ", vin=" + vin
                + ", maintain_record=" + maintain_record + ", transfer_count=" + transfer_count + ", cartype="
                + cartype + ", custom_configs=" + custom_configs + ", address=" + address + ", pic_1=" + pic_1
                + ", pic_2=" + pic_2 + ", pic_3=" + pic_3 + ", pic_5=" + pic_5 + ", pic_6=" + pic_6 + ", pic_7="
                + pic_7 + ", pic_8=" + pic_8 + ", pic_9=" + pic_9 + ", pic_10=" + pic_10 + ", pic_11=" + pic_11
                + ", pic_12=" + pic_12 + ", pic_13=" + pic_13 + ", pic_14=" + pic_14 + ", pic_15=" + pic_15
                + ", pic_16=" + pic_16 + ", pic_18=" + pic_18 + "]";
    }
}
