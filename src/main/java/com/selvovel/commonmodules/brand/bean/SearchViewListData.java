/*
 * Describes one row of a car-source list: brand, series and model ids and names, display texts,
 * price and mortgage strings, and status and service flags. It also has a few fields the client
 * fills itself, for clicks, scan position, comparison selection and checked state. Most values are
 * strings and a handful of flags and positions are ints, so an unset string reads null while an
 * unset int reads 0; scanIndex starts at -1 and both booleans at false. clone makes a shallow
 * copy: the copy can take its own ints and booleans, but it shares the strings and the nested
 * NewCar.
 */
package com.selvovel.commonmodules.brand.bean;

import java.io.Serializable;

public class SearchViewListData implements Serializable, Cloneable {
    /**
     * carid is a String, so match rows with equals on it, not ==, and expect null when a row was
     * never given one.
     */
    private String carid;
    private String is_4s;
    private String is_authentication;

    private String days_text;
    private String identification_title;
    /**
     * Compare with "1".equals(straight_car) so that a null value gives false instead of a
     * NullPointerException.
     */
    private String straight_car;                //是否直卖车 1:是直卖车 0:是常规车
    private String straight_range_type;         //直卖车类型
    private String price_text;                  //直卖7天无忧车售价说明
    /**
     * These brand and series fields are independent of carserie and carname further down; setting
     * one never updates the other.
     */
    private String brandid;//品牌id
    private String seriesid;//车系id
    private String brandimg;//品牌logo

    private String brandname;//品牌名称
    private String seriesname;//车系名称
    private String modename;//型号名称
    private String modeid;//型号id
    private String tab;
    private String source_tag;
    private String zhizu;       //只租有此字段
    private String zhizu_url;   //只租有此字段
    /**
     * scid is an int, so a row without it reads 0 rather than null, unlike zhizu and zhizu_url
     * beside it.
     */
    private int scid;   //只租有此字段

    private String carserie;    //车系名称
    private String carname;
    private String carnotime;   //注册时间
    private String mileage;     //车辆公里数
    private String carimg;      //车辆原图  不用
    private String carimg_src;  //车辆300*180缩略图
    /**
     * The price is kept as text, so numeric use such as sorting needs parsing. A non-numeric value
     * makes Double.parseDouble throw.
     */
    private String price;       //车商报价

    private String qa_type;     //是否是问答列表(1:是问答列表)
    private String status;      //车源状态
    private String status_show; //车源状态描述
    /**
     * cityname and cityid are separate strings; nothing keeps them consistent when only one is
     * changed.
     */
    private String cityname;
    private String cityid;
    private String caricontype; //车源优势描述
    private String city_range_type;
    private String is_person;   //是否是个人车源
    /**
     * Both click positions are ints that default to 0 and change only through their setters. clone
     * copies them by value, so a copy can carry different positions from its source.
     */
    private int clickPosition;
    private int clickAllPosition;
    private String lock_msg;     //车源置顶提示
    private String is_lock;     //车源置顶标示
    /**
     * itemType and emptyType are strings, so checks must compare against text such as "1" with
     * equals. An unset value is null and matches none of the listed cases.
     */
    private String itemType;     // 1 车源列表 2 空位少量车源提示 3 空位没有车源
    private String emptyType;     // 0 取本地缓存数据 1 接口获取数据
    /**
     * clone copies only this reference, so edits made through the copy's newCarHalf show up in the
     * source row as well.
     */
    private NewCar newCarHalf;

    /**
     * These flags are ints, so they default to 0 and compare as numbers. String flags such as
     * is_person or is_lock instead need equals against text.
     */
    private int is_newcar;
    private int newcar_type;  //newcar_type=2代表车拍卖
    private int is_enquiry_button;  //is_enquiry_button=1 显示询价按钮

    /**
     * show_text and show_type are stored as given; nothing here checks that a type comes with a
     * text.
     */
    private String show_text;
    private String show_type;
    private String service_status;  //服务状态 0:不显示服务标识 -1:个人车源卖家未实名认证 -2:个人车源卖家已离职
    private String is_assured_car;
    private String is_credit;
    private String is_recommend;       //信用购是否参与推荐卖车  1是，0否
    private String carlist_skuicon;    //信用购车型标签
    /**
     * Test with "1".equals(is_relative_half_car), which also returns false for null.
     */
    private String is_relative_half_car;    //是否是车源品车联动 1是，0否
    private String relative_half_car_price; //车源品车联动果冻价格
    private String mortgage;   //按揭金额
    private String mortgage_price;  //按揭租金果冻金额
    /**
     * position is separate from clickPosition and clickAllPosition; each one is set on its own.
     */
    private int position;

    private String month_price;


    /**
     * Starts false. Its accessors are isCarSourceCompareSelect and setCarSourceCompareSelect, so
     * bean tools see the property as carSourceCompareSelect.
     */
    private boolean isCarSourceCompareSelect = false;

    /**
     * The -1 start marks a row that has not been given a scan position, so it can be told apart
     * from a row at index 0.
     */
    private int scanIndex = -1;//用于用户行为中数据扫描的postion
    private String orderTime;//用于我的預約提醒消息通知点击后提交数据
    /**
     * Starts false. Its accessors are isChecked and setChecked, which give a bean property named
     * checked.
     */
    private boolean isChecked;
    private String dp_tag;
    private String algorithm;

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

    public void setCarSourceCompareSelect(boolean carSourceCompareSelect) {
        isCarSourceCompareSelect = carSourceCompareSelect;
    }

    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    /**
     * This field is declared after its getter and setter; where it is placed has no effect on
     * them.
     */
    private String is_show_ask_price;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Overrides Object.clone with protected access and a SearchViewListData return type, so
     * callers in this package or in subclasses get the copy without a cast.
     */
    @Override
    protected SearchViewListData clone() {
        SearchViewListData object = null;

        try {
            // Object.clone copies every field value, so ints and booleans become independent while
            // the Strings and newCarHalf point to the same objects as the source. Strings are
            // immutable, so of those shared objects only the NewCar can be changed through either
            // row.
            object = (SearchViewListData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return object;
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

    public String getDp_tag() {
        return dp_tag;
    }

    public void setDp_tag(String dp_tag) {
        this.dp_tag = dp_tag;
    }

    public String getAlgorithm() {
        return algorithm;
    }
    private String refuse_reason_content;  //拒绝原因
    private String refuse_reason_title;  //拒绝原因的标题

    public String getRefuse_reason_content() {
        return refuse_reason_content;
    }

    public String getRefuse_reason_title() {
        return refuse_reason_title;
    }


}
