/*
 * Holds one car-listing row for the search view as a flat bean. Every field is private and is read
 * or written only through its own getter and setter, with no checks or conversions in between.
 * Most flags and ids are strings, so an unset one is null, while the few int fields read 0 when
 * unset and scanIndex starts at -1. Besides car data, the row carries view state such as the click
 * position, the checked flag and the compare-selection flag. The only behavior beyond accessors is
 * clone, which makes a shallow copy of the whole row.
 */
package com.solrino.usedcar.bean.resp.search_view;

import com.solrino.usedcar.bean.resp.new_car_detail_view.NewCar;

import java.io.Serializable;

/**
 * Cloneable is what lets clone below call Object.clone without it throwing. Serializable lets a
 * row be written out whole, but the nested NewCar only serializes if that type is serializable
 * too.
 */
public class SearchViewListData implements Serializable, Cloneable {
    /**
     * Ids are kept as text, so they are compared and passed on as strings, and an id that was
     * never set stays null rather than 0.
     */
    private String brandid, seriesid, modeid; // 品牌ID， 车系ID， 车款ID
    private String tab;// 主tab名称
    private String brandname;// 品牌名称
    private String seriesname;// 车系名称
    private String modename;// 车款名称
    /**
     * Unlike the ids above, the store id is an int, so a row without one reads 0, not null.
     */
    private int scid;// 门店ID
    private String carid, carserie, carname, carnotime, mileage, carimg, carimg_src, price, status, status_show, cityname,
            caricontype;// 车源ID，车牌系列/门店名称/车款名称/首次上牌/车表里程/车源图片/图片来源/优信价/车辆状态描述/出售或锁定over/城市名称/城市坐标
    /**
     * These two are plain text fields like the line above, with no default, so both are null until
     * set.
     */
    private String cityid,
            days_text;
    private String identification_title;// 车源标签

    /**
     * The only nested object in the row. clone copies this reference, so a copy and its original
     * share one NewCar and a change made through either is seen by both.
     */
    private NewCar newCarHalf;
    private String straight_range_type;// 城市下钻优先级，不用管
    private String show_type;// 任务判断车源类型
    private String show_text;// 任务判断车源类型

    //直售车
    private String straight_car; // 1-直售车

    private String is_authentication;
    /**
     * Defaults to 0 until a caller stores a position, so a value of 0 alone does not show that one
     * was set.
     */
    private int clickPosition;

    /**
     * Both mortgage values are stored and returned unchanged as strings, so any numeric use needs
     * parsing by the caller.
     */
    private String mortgage;
  private String mortgage_price;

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

    /**
     * Starts false. The setter drops the is prefix, so under bean naming the property is
     * carSourceCompareSelect.
     */
    private boolean isCarSourceCompareSelect=false;//车源比较中多图list下 车源头图 展示多选状态.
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
     * The field is declared after its accessors, and Java lets methods use a field declared
     * further down, so this order has no effect.
     */
    private String is_show_ask_price; //询价按钮 0-隐藏

    /**
     * Both flags stay null until set. A check such as "1".equals(is_person) handles that case,
     * while is_person.equals("1") would throw on a row without the value.
     */
    private String is_person, is_4s; // 商家类型：个人/值商户（02,03）/4s（07）直卖（05）暂时没有
    public String getStraight_range_type() {
        return straight_range_type;
    }

    public void setStraight_range_type(String straight_range_type) {
        this.straight_range_type = straight_range_type;
    }

    private String is_assured_car; // 是否展示m为了鉴定
    private String service_status;//服务状态
    private String is_credit;//是否支持保卖，是否是含保卖的车型--两个判断条件一样

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    private String price_text;//表名价格旁边的小标签  0-2w  2w-5w  这种东西
    private String itemType;//车源 类型
    private String emptyType;// newcarserie/ 当前无车


    /**
     * These int flags read 0 when unset, so a row that never received them carries the same value
     * as an explicit 0, which for the enquiry button and is_newcar is the hide and not-new case.
     */
    private int is_enquiry_button; // 0-隐藏 1-显示
    private int newcar_type; // 1表示新车，是价格找车属性，用于跳路由

    private int is_newcar; // 1-是 0-不是 //用于 是否展示优惠大小判断用

    private String lock_msg; // 车源锁定日志
    private String is_lock; // 1-锁定
    private String is_recommend; // 1-推荐

    private String carlist_skuicon; //第一个展示的车源标签;
    private String relative_half_car_price;
    private String qa_type;//1: app是否能付款(支持线上买车  0-不支持)

    private String is_relative_half_car; // 是否有关联半款车
    /**
     * False by default. Like the compare flag, this is view state kept on each data row, so every
     * row keeps its own checked value and clone copies it.
     */
    private boolean isChecked;//是否选中,做动画使用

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

    private String city_range_type;//标识车城市下钻后的展示tag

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

    /**
     * Set to -1 rather than the int default 0, so an index that was never assigned can be told
     * apart from a real index 0.
     */
    private int scanIndex = -1;//标识 未被遮盖的索引

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    private String orderTime; // 订单生成时间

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

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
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


    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    private String brandimg; //品牌图片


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

    /**
     * Returns a shallow copy: primitives are copied, Strings are shared but immutable, and
     * newCarHalf is shared. The return type is narrowed so callers need no cast. Being protected,
     * it is reachable only from this package and subclasses.
     */
    @Override
    protected SearchViewListData clone() {
        SearchViewListData value = null;

        try {
            // Object.clone copies every field as it stands without running a constructor, so
            // scanIndex and the view flags carry over with their current values.
            value= (SearchViewListData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, Object.clone does not throw here, so this
            // branch and the null result are not reached in practice.
            e.printStackTrace();
        }

        return value;
    }
}
