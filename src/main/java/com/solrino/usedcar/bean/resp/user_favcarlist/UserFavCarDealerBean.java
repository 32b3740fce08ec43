/*
 * Mutable record for one entry in a car or dealer list. It combines listing data (ids, names,
 * price, mileage, images, status text), dealer data, a nested payment message, a nested publish
 * bean, and view-side state: a checked flag, a scan index and item/filler type markers. The int
 * constants define publish-status codes, and the one string constant defines a C2B type code;
 * nothing in this class reads any of them. Almost every value is a string with a plain getter and
 * setter, so nulls and formats pass through unchecked. clone makes a shallow copy, and toString
 * dumps most fields for logging.
 */
package com.solrino.usedcar.bean.resp.user_favcarlist;

import com.selvovel.usedcar.sellcar.bean.PublishCarBean;

/**
 * Cloneable is implemented so that the clone override below can call Object.clone without it
 * throwing.
 */
public class UserFavCarDealerBean implements Cloneable {
    /**
     * The status codes do not run in order: the negative values cover sold, delisted, rejected,
     * unpaid, auto-delisted and refund states; 0 to 2 cover waiting, on sale and under review; 12
     * to 16 cover the C2B stages. Values such as -4, -7 and 3 to 11 are not defined here.
     */
    public static final int PUBLISH__STATUS_SOLD = -1;  //已售出
    public static final int PUBLISH__STATUS_SHELVES = -2;  //车商下架，平台审核没通过的也传这个code
    /**
     * This code has no note of its own, but the note on -2 says platform rejections are also sent
     * as -2. So both -2 and -3 can mark a listing that failed review.
     */
    public static final int PUBLISH__STATUS_NO_PASS = -3;
    public static final int PUBLISH__STATUS_SHELVES_AUTO = -6;  //自动下架
    public static final int PUBLISH__STATUS_UNPAID = -5; //刊登未支付
    public static final int PUBLISH__STATUS_ON_SALE = 1;  //销售中
    public static final int PUBLISH__STATUS_CHECKING = 2;  //审核中
    public static final int PUBLISH__STATUS_WATING = 0;  //等待初审
    /**
     * The refund codes run downward from -8 to -10 as in progress, succeeded and failed.
     */
    public static final int PUBLISH_REFUND_ING = -8;  //退款中
    public static final int PUBLISH_REFUND_SUCCESS = -9;  //退款成功
    public static final int PUBLISH_REFUND_FAIL = -10;  //退款失败
    public static final int PUBLISH_C2B_SUBMIT_SUCCESS = 12; //C2B提交预约
    public static final int PUBLISH_C2B_APPOINTMENT_SUCCESS = 13;//C2B 预约成功
    public static final int PUBLISH_C2B_ON_SERVICE = 14; //已上门验车或我去看车
    public static final int PUBLISH_2CB_SALE_FINSH = 15; //交易结束
    public static final int PUBLISH_2CB_SALE_FAIL = 16; //上门验车或我去看车失败  交易失败
    /**
     * Unlike the int status codes, this type code is a String. It has to be compared with equals,
     * not ==, to match a value parsed from a response.
     */
    public static final String PUBLISH_TYPE_C2B = "99";

    /**
     * The mortgage flag and the mortgage amount are both plain text; no format or range is
     * enforced.
     */
    private String mortgage;
    private String mortgage_price;
    private String carid;
    private String carserie;//车系
    private String carname;//车型名
    private String carnotime;//上牌时间
    private String mileage;//公里数
    private String carimg;//车图片
    private String carimg_src;
    /**
     * The car status is stored as text, so it must be parsed before it can be compared with the
     * int status constants above.
     */
    private String carstatus;//车状态
    private String views;//点击量
    private String ended_days;//给前端剩余多少天
    private String no;//发布编号
    /**
     * createTime is the only numeric time field, and it stays 0 when never set. orderTime and
     * pub_time hold time values as unparsed text.
     */
    private long createTime;
    private String orderTime;//发布时间
    private String price;
    private String status_show; //状态 文字显示
    private String qa_type;
    private String cityname;
    /**
     * Defaults to 0 when never set, which matches neither of the two values named in its note (1
     * and 2).
     */
    private int caricontype;//车源类型. 1是香车艳骨,2是招财车
    private String car_reason;//车源描述
    /**
     * The person/broker codes 9 and 5 are held as strings, so checks must compare text such as "9"
     * and not ints.
     */
    private String is_person;// 个人车源标示 9个人,5是经纪人
    private String is_4s;// 4S车源 是1,pc_web显示4s车源标志
    private String ispopular;// 热门车源 是1,pc_web显示
    private String pub_time;//发布时间
    private String is_authentication;//是否显示香车认证标示，1是 0不是
    private String tel_no;//寻车车源联系电话
    /**
     * The search state is kept as a text code from 0 to 3, not as an int, so callers compare
     * strings.
     */
    private String type;//状态值：1已完成，2寻车中，0已放弃 3已找车
    /**
     * The nested payment details stay null unless set. clone shares this object between the copy
     * and the original; it does not duplicate it.
     */
    private PayMessageData pay_message;
    private String status_h5_url;
    private String is_insale_status;//是否使用预约中状态
    /**
     * is_refund_entra and refund_entra_text have getters but no setters, so they can be filled
     * only from inside this class or by reflection. None of the four fields from status_h5_url to
     * refund_entra_text appears in toString.
     */
    private String is_refund_entra;//是否显示退款入口
    private String refund_entra_text;

    public String getIs_insale_status() {
        return is_insale_status;
    }

    public void setIs_insale_status(String is_insale_status) {
        this.is_insale_status = is_insale_status;
    }

    public String getStatus_h5_url() {
        return status_h5_url;
    }

    public void setStatus_h5_url(String status_h5_url) {
        this.status_h5_url = status_h5_url;
    }

    public PayMessageData getPay_message() {
        return pay_message;
    }

    public void setPay_message(PayMessageData pay_message) {
        this.pay_message = pay_message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getIs_refund_entra() {
        return is_refund_entra;
    }

    public String getRefund_entra_text() {
        return refund_entra_text;
    }

    public int getCaricontype() {
        return caricontype;
    }

    public void setCaricontype(int caricontype) {
        this.caricontype = caricontype;
    }

    /**
     * Nested publish data of an imported type. clone copies only this reference, so both beans
     * point to the same object.
     */
    private PublishCarBean publishCarBean;

    public PublishCarBean getPublishCarBean() {
        return publishCarBean;
    }

    public void setPublishCarBean(PublishCarBean publishCarBean) {
        this.publishCarBean = publishCarBean;
    }

    /**
     * Both markers default to 0. The class gives no meaning to particular values; emptyType is
     * described only as the kind of filler entry.
     */
    private int itemType; //是否是正常的选项还是填充条目
    private int emptyType; //填充条目的类型

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public String getCarserie() {
        return carserie;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public void setCarserie(String carserie) {
        this.carserie = carserie;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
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

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public void setCarimg_src(String carimg_src) {
        this.carimg_src = carimg_src;
    }

    public String getCarstatus() {
        return carstatus;
    }

    public void setCarstatus(String carstatus) {
        this.carstatus = carstatus;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCar_reason() {
        return car_reason;
    }

    public void setCar_reason(String car_reason) {
        this.car_reason = car_reason;
    }

    private String dealername;
    private String dealeraddr;
    private String dealerimg;
    private String dealerid;
    private String yxpauthentication;
    /**
     * isChecked starts false and is held per bean, so after clone each copy can be toggled on its
     * own.
     */
    private boolean isChecked = false;
    /**
     * scanIndex starts at -1 rather than 0, so a bean never given an index can be told apart from
     * one at index 0.
     */
    private int scanIndex = -1;

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The field isChecked is exposed through isChecked() and setChecked(). By bean naming rules
     * the property is therefore called checked, not isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDealeraddr() {
        return dealeraddr;
    }

    public void setDealeraddr(String dealeraddr) {
        this.dealeraddr = dealeraddr;
    }

    public String getDealerimg() {
        return dealerimg;
    }

    public void setDealerimg(String dealerimg) {
        this.dealerimg = dealerimg;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getEnded_days() {
        return ended_days;
    }

    public void setEnded_days(String ended_days) {
        this.ended_days = ended_days;
    }

    public String getQa_type() {
        return qa_type;
    }

    public void setQa_type(String qa_type) {
        this.qa_type = qa_type;
    }

    public String getIs_person() {
        return is_person;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public String getIs_4s() {
        return is_4s;
    }

    public void setIs_4s(String is_4s) {
        this.is_4s = is_4s;
    }

    public String getIspopular() {
        return ispopular;
    }

    public void setIspopular(String ispopular) {
        this.ispopular = ispopular;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getYxpauthentication() {
        return yxpauthentication;
    }

    public void setYxpauthentication(String yxpauthentication) {
        this.yxpauthentication = yxpauthentication;
    }

    /**
     * Makes a shallow copy through Object.clone: primitives and String references are copied, but
     * pay_message and publishCarBean are shared. Editing their fields through the copy therefore
     * changes the original too. Because the class is Cloneable, super.clone should not throw; if
     * it ever did, the stack trace is printed and null is returned, so callers should check for
     * null.
     */
    @Override
    protected UserFavCarDealerBean clone() {
        UserFavCarDealerBean resp = null;
        try {
            resp = (UserFavCarDealerBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return resp;
    }

    @Override
    public String toString() {
        // Prints every instance field except status_h5_url, is_insale_status, is_refund_entra and
        // refund_entra_text, and starts with carid. Null values print as null. The same-package
        // PayMessageData has no toString, so pay_message prints as a class name with a hash code.
        return "UserFavCarDealerBean{" +
                "carid='" + carid + '\'' +
                ", mortgage='" + mortgage + '\'' +
                ", mortgage_price='" + mortgage_price + '\'' +
                ", carserie='" + carserie + '\'' +
                ", carname='" + carname + '\'' +
                ", carnotime='" + carnotime + '\'' +
                ", mileage='" + mileage + '\'' +
                ", carimg='" + carimg + '\'' +
                ", carimg_src='" + carimg_src + '\'' +
                ", carstatus='" + carstatus + '\'' +
                ", views='" + views + '\'' +
                ", ended_days='" + ended_days + '\'' +
                ", no='" + no + '\'' +
                ", createTime=" + createTime +
                ", orderTime='" + orderTime + '\'' +
                ", price='" + price + '\'' +
                ", status_show='" + status_show + '\'' +
                ", qa_type='" + qa_type + '\'' +
                ", cityname='" + cityname + '\'' +
                ", caricontype=" + caricontype +
                ", car_reason='" + car_reason + '\'' +
                ", is_person='" + is_person + '\'' +
                ", is_4s='" + is_4s + '\'' +
                ", ispopular='" + ispopular + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", is_authentication='" + is_authentication + '\'' +
                ", tel_no='" + tel_no + '\'' +
                ", type='" + type + '\'' +
                ", pay_message=" + pay_message +
                ", publishCarBean=" + publishCarBean +
                ", itemType=" + itemType +
                ", emptyType=" + emptyType +
                ", dealerid='" + dealerid + '\'' +
                ", dealername='" + dealername + '\'' +
                ", dealeraddr='" + dealeraddr + '\'' +
                ", dealerimg='" + dealerimg + '\'' +
                ", yxpauthentication='" + yxpauthentication + '\'' +
                ", isChecked=" + isChecked +
                ", scanIndex=" + scanIndex +
                '}';
    }
}
