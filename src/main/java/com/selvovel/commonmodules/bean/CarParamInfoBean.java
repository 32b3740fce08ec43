/*
 * Carries a car's listing and chat-related fields between Android components as a Parcelable.
 * writeToParcel writes 21 strings and then one byte for isVr, and the Parcel constructor reads
 * them back in exactly that order, which differs from the field declaration order. Getters and
 * setters are plain and do no checks. CREATOR links the Parcel constructor to the framework.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 给微聊接口传输的车辆相关参数
 */
public class CarParamInfoBean implements Parcelable {

    // isVr	boolean	Y		是否带有vr图片
    public boolean isVr;
    // toppic	string	Y		车辆的首图
    public String toppic;
    // is_show_online_chat	string	Y		是否在线（暂定 1在线 2 离线）
    public String is_show_online_chat;
    // status	string	Y		车辆状态 1在售，0下架
    public String status;
    // im_is_ext	string	Y		是否分配A盘(0、1)
    public String im_is_ext;
    // im_is_ext_queuename	string	Y		A盘的队列名称
    public String im_is_ext_queuename;
    // cityname	string	N		所售城市的city_name
    public String cityname;
    // username	string	N		经营商客服（销售顾问）的姓名
    public String username;
    // userType	string	N		是否为电商账户 1 是 0否
    public String userType;
    // carid	string	N		在售车辆id
    public String carid;
    // modeid	string	N		在售车辆l4车款id
    public String modeid;
    // brandname	string	N		品牌名称
    public String brandname;
    // serialname	string	N		车系名称
    public String serialname;
    // modename	string	N		车款名称
    public String modename;
    // carname	string	N		车辆名称
    public String carname;
    // mileage	string	N		公里数
    public String mileage;
    // regist_date	string	N		上牌时间（如：2011年10月）
    public String regist_date;
    // mortgage_price	string	N		首付价格（单位：万元）
    public String mortgage_price;
    // price	string	N		销售价格（单位万元）
    public String price;
    // is_zg_car  		N		是否佐证车
    public String is_zg_car;
    // im_username	string	Y		车辆所属渠道企业端用户的用户名（环信接口字段名：client_username）
    public String im_username;
    // im_url	string	Y		车辆所属渠道企业端接口（环信接口字段名：client_url）
    public String im_url;

    /**
     * The accessors follow the JavaBean boolean style isVr()/setVr(), so bean tools see a property
     * named vr rather than isVr.
     */
    public boolean isVr() {
        return isVr;
    }

    public void setVr(boolean vr) {
        isVr = vr;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    /**
     * is_show_online_chat is a string code, not a boolean, so callers must compare it as text.
     */
    public String getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public void setIs_show_online_chat(String is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    /**
     * Prices are held as strings, so no arithmetic or rounding happens here; parsing is left to
     * the caller.
     */
    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    /**
     * carid is the first string in the parcel layout even though it is declared late among the
     * fields.
     */
    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_url() {
        return im_url;
    }

    public void setIm_url(String im_url) {
        this.im_url = im_url;
    }

    /**
     * Returns 0 because no field holds a file descriptor; this value only flags such special
     * objects in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isVr is written after the strings as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: carid first, then ids, names, chat routing fields,
        // display fields and status. The Parcel constructor must mirror every step, and a new
        // field must be added at the same position in both places.
        dest.writeString(carid);
        dest.writeString(modeid);
        dest.writeString(brandname);
        dest.writeString(serialname);
        dest.writeString(modename);
        dest.writeString(mileage);
        dest.writeString(price);
        dest.writeString(im_username);
        dest.writeString(im_url);
        dest.writeString(is_zg_car);
        dest.writeString(im_is_ext);
        dest.writeString(im_is_ext_queuename);
        dest.writeString(cityname);
        dest.writeString(username);
        dest.writeString(userType);
        dest.writeString(carname);
        dest.writeString(regist_date);
        dest.writeString(mortgage_price);
        dest.writeString(toppic);
        dest.writeString(is_show_online_chat);
        dest.writeString(status);
        // Encodes true as 1 and false as 0; the reader uses != 0, so the pair round-trips exactly.
        dest.writeByte((byte) (isVr ? 1 : 0));


    }

    /**
     * Leaves every String null and isVr false, for callers that fill fields through setters before
     * parcelling.
     */
    public CarParamInfoBean() {

    }

    public CarParamInfoBean(Parcel in) {
        // Reads mirror writeToParcel step by step; for example, swapping the reads of modeid and
        // brandname would put the brand name into modeid with no error, because every slot is a
        // string. Null strings round-trip as null, since writeString accepts null and readString
        // returns it.
        carid = in.readString();
        modeid = in.readString();
        brandname = in.readString();
        serialname = in.readString();
        modename = in.readString();
        mileage = in.readString();
        price = in.readString();
        im_username = in.readString();
        im_url = in.readString();
        is_zg_car = in.readString();
        im_is_ext = in.readString();
        im_is_ext_queuename = in.readString();
        cityname = in.readString();
        username = in.readString();
        userType = in.readString();
        carname = in.readString();
        regist_date = in.readString();
        mortgage_price = in.readString();
        toppic = in.readString();
        is_show_online_chat = in.readString();
        // The last of the 21 string reads; isVr follows as a single byte.
        status = in.readString();
        // Must come last because the byte was written last; reading it earlier would consume the
        // wrong data and shift every later read.
        isVr = in.readByte() != 0;

    }

    /**
     * Android rebuilds instances through this CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CarParamInfoBean> CREATOR = new Parcelable.Creator<CarParamInfoBean>() {
        @Override
        public CarParamInfoBean createFromParcel(Parcel in) {
            return new CarParamInfoBean(in);
        }

        @Override
        public CarParamInfoBean[] newArray(int size) {
            return new CarParamInfoBean[size];
        }
    };
}
