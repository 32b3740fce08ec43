/*
 * Describes one car listing row: identifiers, names, prices, status flags and display text, plus a
 * few values kept alongside them, such as list positions, a checked flag and a scan index. Almost
 * every value is a String holding a code or text as received, so flags such as is_lock or
 * show_type must be compared as strings ("1", not 1). The class is Serializable and Cloneable.
 * clone makes a shallow copy, so the copy shares its tag list and its NewCar object with the
 * original. Fields are declared in several places among the methods; Java allows this because no
 * field initializer depends on another field.
 */
package com.selvovel.modules.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用车源数据结构
 *
 */
public class SearchViewListData implements Serializable, Cloneable {
    /**
     * carid is a String. The class overrides neither equals nor hashCode, so two instances with
     * the same carid are still different keys in a HashSet or HashMap; deduplicate by carid
     * explicitly if needed.
     */
    private String carid;
    private String mortgage;
    // 新车的类型 2 直接看价 1 需要问价
    private String is_show_ask_price;
    // 拒绝理由标题
    private String refuse_reason_title;
    // 拒绝理由详情
    private String refuse_reason_content;

    /**
     * refuse_reason_title and refuse_reason_content have getters but no setters, and no code in
     * this class assigns them. They stay null unless something other than these accessors fills
     * them.
     */
    public String getRefuse_reason_title() {
        return refuse_reason_title;
    }

    public String getRefuse_reason_content() {
        return refuse_reason_content;
    }

    /**
     * mortgage_price, price, price_text, month_price, shoufu_price and month_pay are strings.
     * Sorting them as text gives wrong order: "9.8" sorts after "12.5" because '9' is greater than
     * '1'. Parse them before comparing.
     */
    private String mortgage_price;
    // 车系名
    private String carserie;
    /**
     * is_person and is_4s are string flags. Test them with equals against the expected text, never
     * with ==, since string identity is not guaranteed.
     */
    private String is_person;
    private String is_4s;
    private String carname;
    private String carnotime;
    private String mileage;
    private String carimg;
    private String brandname;//车品牌名
    private String seriesname;//车系名

    private String modename;//车型名
    private String modeid;
    private String carimg_src;
    private String price;
    // 现价
    private String price_text;

    private String month_price;

    /**
     * status and status_show are stored separately. Setting one does not update the other.
     */
    private String status;
    // 状态描述
    private String status_show;
    //是否展示gps图标 qa_type 1 表示有gps, 0 无gps
    private String qa_type;
    private String cityname;

    //预售车（预售车转换成直售车）
    private String caricontype;
    //直售区域 0 —》全国，1 本地
    private String city_range_type;
    // 图片来源
    private String source_tag;
    private String is_authentication;
    // 是否是推荐车源
    private String is_recommend;
    // 标识图标
    private String carlist_skuicon;

    //认证车源
    private String identification_title;
    // 直售区域 0 —》全国，1 本地
    private String straight_range_type;
    // 城市id
    private String cityid;
    // 直售权益提车时效文案
    private String days_text;
    // 直售车
    private String straight_car;
    /**
     * Starts false. The getter keeps the "is" prefix and the setter drops it
     * (setCarSourceCompareSelect), following boolean bean naming, so the bean property is
     * carSourceCompareSelect.
     */
    private boolean isCarSourceCompareSelect = false;
    // 是否有视频
    private String is_support_video;
    // 推荐半车加金额
    private String relative_half_car_price;
    // 是否有推荐半车
    private String is_relative_half_car;
    // 车源状态 0 在售 1 下架 售卖完毕 只做展示 6锁定
    private String show_type;
    // 锁定 1 锁定 0 不锁定
    private String is_lock;
    // 锁定框文案
    private String lock_msg;
    private String show_text;
    // 	首付
    private String shoufu_price;
    /**
     * zhizu and zhizu_url are independent strings. Nothing checks that a URL is present when zhizu
     * is set.
     */
    private String zhizu;
    private String zhizu_url;
    // 	是否显示询底价按钮
    private int is_enquiry_button;

    // 是否是新车半车
    private int is_newcar;
    /**
     * is_newcar, newcar_type and scid, like is_enquiry_button above, are ints. They read 0 when
     * never set, whereas the String fields read null, so a missing value and a real 0 cannot be
     * told apart.
     */
    private int newcar_type;
    private int scid;
    // 副标题
    private String tab;

    /**
     * brandid and seriesid are kept as strings next to the brand and series names. Nothing here
     * keeps the ids and names consistent.
     */
    private String brandid;
    private String seriesid;
    // 月供
    private String month_pay;
    private String is_yicheng_pay;
    //车辆标签
    private List<String> car_condition_tag;

    /**
     * Serializing a row also serializes newCarHalf and car_condition_tag when they are non-null,
     * so their runtime types must be serializable or writeObject throws NotSerializableException.
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing fields changes it, and older serialized rows will no longer load.
     */
    private NewCar newCarHalf;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDays_text() {
        return days_text;
    }

    public void setDays_text(String days_text) {
        this.days_text = days_text;
    }

    public String getStraight_car() {
        return straight_car;
    }

    public void setStraight_car(String straight_car) {
        this.straight_car = straight_car;
    }

    public boolean isCarSourceCompareSelect() {
        return isCarSourceCompareSelect;
    }

    public void setCarSourceCompareSelect(boolean isCarSourceCompareSelect) {
        this.isCarSourceCompareSelect = isCarSourceCompareSelect;
    }

    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public String getStraight_range_type() {
        return straight_range_type;
    }

    public void setStraight_range_type(String straight_range_type) {
        this.straight_range_type = straight_range_type;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getZhizu_url() {
        return zhizu_url;
    }

    public void setZhizu_url(String zhizu_url) {
        this.zhizu_url = zhizu_url;
    }

    public String getShoufu_price() {
        return shoufu_price;
    }

    public void setShoufu_price(String shoufu_price) {
        this.shoufu_price = shoufu_price;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public String getZhizu() {
        return zhizu;
    }

    public void setZhizu(String zhizu) {
        this.zhizu = zhizu;
    }

    public String getSource_tag() {
        return source_tag;
    }

    public void setSource_tag(String source_tag) {
        this.source_tag = source_tag;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    /**
     * brandimg is declared after its accessors. Field position in the class body does not affect
     * access.
     */
    private String brandimg;//车品牌图片

    public int getIs_enquiry_button() {
        return is_enquiry_button;
    }

    public void setIs_enquiry_button(int is_enquiry_button) {
        this.is_enquiry_button = is_enquiry_button;
    }


    public int getNewcar_type() {
        return newcar_type;
    }

    public void setNewcar_type(int newcar_type) {
        this.newcar_type = newcar_type;
    }

    public int getIs_newcar() {
        return is_newcar;
    }

    public void setIs_newcar(int is_newcar) {
        this.is_newcar = is_newcar;
    }

    public String getLock_msg() {
        return lock_msg;
    }

    public void setLock_msg(String lock_msg) {
        this.lock_msg = lock_msg;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    /**
     * position defaults to 0, which is also a valid first index. A caller that needs to detect
     * "never set" cannot rely on this field alone.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIs_support_video() {
        return is_support_video;
    }

    public void setIs_support_video(String is_support_video) {
        this.is_support_video = is_support_video;
    }

    public String getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(String month_pay) {
        this.month_pay = month_pay;
    }

    public String getIs_yicheng_pay() {
        return is_yicheng_pay;
    }

    public void setIs_yicheng_pay(String is_yicheng_pay) {
        this.is_yicheng_pay = is_yicheng_pay;
    }

    /**
     * Returns the stored tag list. After clone, the copy and the original return the same list
     * object.
     */
    public List<String> getCar_condition_tag() {
        return car_condition_tag;
    }

    /**
     * Keeps the given list reference rather than copying it.
     */
    public void setCar_condition_tag(List<String> car_condition_tag) {
        this.car_condition_tag = car_condition_tag;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getCarlist_skuicon() {
        return carlist_skuicon;
    }

    public void setCarlist_skuicon(String carlist_skuicon) {
        this.carlist_skuicon = carlist_skuicon;
    }

    public String getIdentification_title() {
        return identification_title;
    }

    public void setIdentification_title(String identification_title) {
        this.identification_title = identification_title;
    }

    public String getIs_relative_half_car() {
        return is_relative_half_car;
    }

    public void setIs_relative_half_car(String is_relative_half_car) {
        this.is_relative_half_car = is_relative_half_car;
    }

    public String getRelative_half_car_price() {
        return relative_half_car_price;
    }

    public void setRelative_half_car_price(String relative_half_car_price) {
        this.relative_half_car_price = relative_half_car_price;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    private String service_status;
    // 是否认定车
    private String is_assured_car;
    // 诚信车源
    private String is_credit;

    public String getIs_assured_car() {
        return is_assured_car;
    }

    public void setIs_assured_car(String is_assured_car) {
        this.is_assured_car = is_assured_car;
    }

    public String getIs_credit() {
        return is_credit;
    }

    public void setIs_credit(String is_credit) {
        this.is_credit = is_credit;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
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

    public String getCarserie() {
        return carserie;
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

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public void setCarimg_src(String carimg_src) {
        this.carimg_src = carimg_src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getQa_type() {
        return qa_type;
    }

    public void setQa_type(String qa_type) {
        this.qa_type = qa_type;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCaricontype() {
        return caricontype;
    }

    public void setCaricontype(String caricontype) {
        this.caricontype = caricontype;
    }

    public String getCity_range_type() {
        return city_range_type;
    }

    public void setCity_range_type(String city_range_type) {
        this.city_range_type = city_range_type;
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

    /**
     * clickPosition and clickAllPosition are plain ints set by callers. Nothing here keeps them
     * consistent with position or with each other.
     */
    private int clickPosition;
    private int clickAllPosition;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickAllPosition() {
        return clickAllPosition;
    }

    public void setClickAllPosition(int clickAllPosition) {
        this.clickAllPosition = clickAllPosition;
    }

    public NewCar getNewCarHalf() {
        return newCarHalf;
    }

    public void setNewCarHalf(NewCar newCarHalf) {
        this.newCarHalf = newCarHalf;
    }

    public String getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    /**
     * itemType and emptyType are free strings. No method checks them against a fixed set of
     * values.
     */
    private String itemType;
    private String emptyType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(String emptyType) {
        this.emptyType = emptyType;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    /**
     * scanIndex starts at -1, whereas the other int fields start at 0, so a fresh instance reads
     * -1 until setScanIndex is called.
     */
    private int scanIndex = -1;

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    // 预约时间
    private String orderTime;
    /**
     * isChecked defaults to false. Its accessors are isChecked and setChecked, so the bean
     * property name is checked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The method is protected, so only this package and subclasses can call it. The covariant
     * return type saves callers a cast.
     */
    @Override
    protected SearchViewListData clone() {
        try {
            // Object.clone copies every field value. The copy gets its own ints and booleans and
            // the same String references, which is fine because strings cannot change.
            // car_condition_tag and newCarHalf are shared, so adding a tag on the copy also adds
            // it on the original.
            return (SearchViewListData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, Object.clone does not throw here, and this
            // branch is not reached. If it were, the stack trace would print and the caller would
            // get null.
            e.printStackTrace();
            return null;
        }
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }


    private String dp_tag;


    public String getDp_tag() {
        return dp_tag;
    }

    public void setDp_tag(String dp_tag) {
        this.dp_tag = dp_tag;
    }

    /**
     * algorithm has a getter but no setter, and nothing in this class assigns it, so it reads null
     * unless filled by other means.
     */
    public String getAlgorithm() {
        return algorithm;
    }

    private String algorithm;

}
