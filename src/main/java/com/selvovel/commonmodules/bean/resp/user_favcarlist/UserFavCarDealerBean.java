/*
 * Holds one car card's data as public fields with getters and setters: car details, price, status
 * codes, refund entry, payment info and dealer info. Status is kept in the carstatus string, while
 * the class defines int constants for its values, so matching needs a parse such as
 * Integer.parseInt(carstatus). itemType, emptyType, isChecked and scanIndex are card-level markers
 * rather than car data. clone makes a shallow copy, and toString prints most fields.
 */
package com.selvovel.commonmodules.bean.resp.user_favcarlist;

import com.selvovel.commonmodules.bean.PublishCarBean;

public class UserFavCarDealerBean implements Cloneable{
    /**
     * The codes are not contiguous (there is no -4, -7, or 3 to 11), so a code such as 3 matches
     * no constant and needs its own fallback in any switch over them.
     */
    public static final int PUBLISH__STATUS_WATING = 0;/*审核中*/
    public static final int PUBLISH__STATUS_ON_SALE = 1;/*在售*/
    public static final int PUBLISH__STATUS_CHECKING = 2;/*验证中*/
    public static final int PUBLISH__STATUS_SHELVES = -2;/*安心车--已下架（暂不在界面展示）*/
    public static final int PUBLISH__STATUS_NO_PASS = -3;/*未通过*/
    public static final int PUBLISH__STATUS_UNPAID = -5;/*安心车--未付款*/
    public static final int PUBLISH__STATUS_SHELVES_AUTO = -6;/*未付保证金自动下架*/
    public static final int PUBLISH_REFUND_ING = -8;/*退款中*/
    public static final int PUBLISH_REFUND_SUCCESS = -9;/*退款成功*/
    public static final int PUBLISH_REFUND_FAIL = -10;/*退款失败*/
    public static final int PUBLISH__STATUS_SOLD = -1;/*已售*/
    public static final int PUBLISH_C2B_SUBMIT_SUCCESS = 12;/*c2b-提交信息成功*/
    public static final int PUBLISH_C2B_APPOINTMENT_SUCCESS = 13;/*c2b-已预约*/
    public static final int PUBLISH_C2B_ON_SERVICE = 14;/*c2b-受理中*/
    public static final int PUBLISH_2CB_SALE_FINSH = 15;/*c2B-售卖成功*/
    public static final int PUBLISH_2CB_SALE_FAIL = 16;/*c2b-未成交*/

    /**
     * Compared against the type field, which is a String, so a match needs
     * PUBLISH_TYPE_C2B.equals(type) rather than ==.
     */
    public static final String PUBLISH_TYPE_C2B = "99";/*当卡片类型是c2b的 用于区分已售的卡片是发布C2B还是发布帮卖*/

    /**
     * Starts false and is read and written through isChecked() and setChecked() rather than a
     * getIsChecked pair.
     */
    public boolean isChecked = false;  //true:在售，false:已售出

    /**
     * Status code as text; parse it before comparing with the int constants above, e.g. "-9"
     * parses to -9, which is PUBLISH_REFUND_SUCCESS.
     */
    public String carstatus;
    public String views;
    /**
     * ended_days is text; numeric use needs Integer.parseInt, which throws on an empty string.
     */
    public String ended_days;
    /*年份*/
    public String no;
    /*创建时间*/
    public long createTime;
    public String carid;
    /*上牌时间*/
    public String orderTime;

    /**
     * price is text as well; as with PayMessageData, parse it before any arithmetic.
     */
    public String price;//售价

    public String status_show; /*车源状态描述： 不是下面的具体某个描述，直接输出显示*/

    public String qa_type;
    //城市名称
    public String cityname;
    /**
     * caricontype is the only int among the car descriptors and is 0 when never set.
     */
    public int caricontype;
    public String car_reason; //逻辑处理是用 这个车是不是在可预约看车时间内 (地址为空)
    /**
     * Flag strings like this one hold "1" or "0" per their notes, so a test such as
     * "1".equals(is_person) also treats null as false.
     */
    public String is_person;//1-是、 0-否（只针对于个人车主用户）
    public String is_4s;//是否4S店车 1--是 0--否
    public String ispopular;//是否流行车 1--是 0--否

    public String pub_time;//发布时间

    public String is_authentication;//（1:有认证  0：无认证）

    public String tel_no;

    public String type;//（99：C2B车源； 2：帮卖车源）

    /**
     * Shared rather than copied by clone: a clone and its source point to the same PayMessageData,
     * so setters on it affect both.
     */
    public PayMessageData pay_message;

    public String getIs_insale_status() {
        return is_insale_status;
    }

    public void setIs_insale_status(String is_insale_status) {
        this.is_insale_status = is_insale_status;
    }

    /*是否在售标志（1：在售 0：暂停服务）*/
    public String is_insale_status;
    /*退款成功后h5需要跳转的link*/
    public String status_h5_url;

    // ---- 发布车源相关状态

    /* 是否需要显示退款入口 1：需要展示；0：不需要显示*/
    public String is_refund_entra;

    /* 退款入口文案*/
    public String refund_entra_text;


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

    /**
     * The refund entry fields have getters but no setters, so they are filled by writing
     * is_refund_entra and refund_entra_text directly.
     */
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
     * Like pay_message, this reference is shared between a card and its clone.
     */
    public PublishCarBean publishCarBean;

    public PublishCarBean getPublishCarBean() {
        return publishCarBean;
    }

    public void setPublishCarBean(PublishCarBean publishCarBean) {
        this.publishCarBean = publishCarBean;
    }

    /**
     * emptyType : 0：数据
     * amptyType : 1：在售，2：已售出
     */
    public int itemType = 0, emptyType = 0;

    /**
     * emptyType and itemType start at 0, the data case per the note above; both are plain ints
     * with no range check, so a value of 3 is stored as is.
     */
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

    /*表显里程数【单位：万公里】*/
    public String mileage;
    /**
     * mileage is text in its stated unit, so a value such as "3.5" needs Double.parseDouble before
     * any comparison.
     */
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
    /**
     * mortgage_price is text too; by its note "0" means no lock, so compare the parsed value,
     * because "0.0" does not equal "0" as text.
     */
    public String getMortgage_price() {
        return mortgage_price;
    }
    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }
    /*是否抵押【1-是 0-否】*/
    public String mortgage;
    /*抵押金额【单位：万元 0代表没有锁定】*/
    public String mortgage_price;
    /*车系名字*/
    public String carserie;
    /*车辆名称*/
    public String carname;
    /*上牌时间*/
    public String carnotime;
    /*车源图片*/
    public String carimg;
    /*车源原始图的url*/
    public String carimg_src;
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
    /**
     * Relies on Object.clone. Because the class implements Cloneable, the call succeeds and copies
     * every field value, giving a shallow copy: strings and the two nested beans are shared, while
     * primitives such as scanIndex are duplicated. The catch branch prints the trace and the
     * method then returns null, which is reached only if the class is not Cloneable.
     */
    @Override
    public UserFavCarDealerBean clone()
    {
        try {
            return (UserFavCarDealerBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Stays -1 until setScanIndex is called, so -1 serves as the unset value when testing for the
     * marked card.
     */
    public int scanIndex = -1;//给扫描付款卡片做个特别的标识

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    /**
     * setChecked stores the flag only and does not consult carstatus, so keeping the two in line
     * is the caller's job.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String dealername;
    public String dealeraddr;
    public String dealerimg;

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
    /**
     * createTime is the only long field and is 0 when never set; the other time fields, orderTime,
     * carnotime and pub_time, are strings with no shared format enforced here.
     */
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

    //系统消息需要的字段

    public String dealerid;
    /**
     * yxpauthentication is a string separate from is_authentication; nothing in this class links
     * the two.
     */
    public String yxpauthentication;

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
     * Builds the text by concatenation in a fixed field order, and a null string field prints as
     * 'null' in quotes, e.g. carid='null'. pay_message prints through Object's inherited toString,
     * as class name and hash, because PayMessageData defines none. is_insale_status,
     * status_h5_url, is_refund_entra and refund_entra_text are not included, so a new field
     * appears here only if added by hand.
     */
    @Override
    public String toString() {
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
