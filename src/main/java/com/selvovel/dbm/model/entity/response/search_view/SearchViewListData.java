/*
 * Describes one car row in a search result list: identifiers, display text, prices, status codes
 * and badge flags, nearly all as Strings, plus a few non-String values (checked state, click
 * position, scan index) alongside the item and empty type codes. Instances are Serializable, and
 * clone gives a field-by-field copy so a row can be duplicated and then edited without changing
 * the original's fields. Flag fields hold codes as Strings, so a missing flag is null, which
 * differs from both "" and "0"; a null-safe check such as "1".equals(field) avoids a
 * NullPointerException.
 */
package com.selvovel.dbm.model.entity.response.search_view;

import java.io.Serializable;

public class SearchViewListData implements Serializable, Cloneable {


	private String lock_msg;//锁图片提示
	private String is_lock;
	private String is_recommend;
	private String carlist_skuicon;//车源房标展示
	private String identification_title;
	private String is_relative_half_car; //是否为半年假车 1
	private String relative_half_car_price; //半年假车后的价格
	/**
	 * 车源来源类型
	 */
	private String show_type;
	private String show_text;
	private String service_status;
	private String is_assured_car;// 是否放心保障 0:无 1:放心保障

	/**
	 * 是否除销车 1,除销车，否则查看0或者空.房标展示，
	 */
	private String is_credit;
	/**
	 * carid, brandid and seriesid are plain Strings with no checks, so a row may carry any, all or
	 * none of them.
	 */
	private String carid;//carid
	private String brandid;
	private String seriesid;
	/**
	 * 是否可按揭 1 可以按揭,空 没法按揭,0 此车不可按揭
	 */
	private String mortgage;
	/**
	 * 最低首付
	 */
	private String mortgage_price;



	/**
	 * Kept as raw text with no parsing, so its format is whatever the source supplies.
	 */
	private String orderTime;
	private String carserie;//车型系列
	private String carname;// 车名
	private String carnotime;// 上牌时间：
	private String mileage;// 行驶：
	private String carimg;// 车图片（小图，列表）
	private String carimg_src;// 车图片（大图，复用列表）
	private String price;// 当前价格
	/**
	 * Status codes are text, so compare them with equals on the String, not ==, because two equal
	 * codes need not be the same String object.
	 */
	private String status;// 上下架状态：1为上线,-12 为下架\锁住按钮（下架、交易中、已定、已销、查看）
	/**
	 * 显示卖方登录状态: [-600=删除],[-900=未完善],[-800=待审核],
	 * [-888= 待卖方登录][1-终]=上架，[-400=下架待发布(已和新用户绑定)],[-410=被客户删除后的下架],[-8=卖方删除],[12=批售期间]
	 */
	private String status_show;// 卖方登录车状态显示
	private String qa_type;// 显示销贷售
	private String cityname;// 车源所在地
	private String caricontype;// 车源形式:0约定购买 1新车  2一口价 3 人好价
	private String city_range_type;// 0 : 同城，1 : 邻城，2 : 全国

	private String is_person; //是否个人车源  0：4s车源 1：个人车源
	private String is_4s; //是否4s车源 0: 4s车源 1: 个人车源
	/**
	 * The accessors are isChecked and setChecked, so bean-style introspection sees this as a
	 * property named checked.
	 */
	private boolean isChecked;
	/**
	 * Nothing in this class derives it; it stays 0 until setClickPosition is called.
	 */
	private int clickPosition;

	private String is_authentication;

	/**
	 * itemType and emptyType hold the codes listed beside them as Strings; an unset value is null,
	 * which matches none of those codes.
	 */
	private String itemType;//0 车源出售   1 浏览历史  2 空数据
	private String emptyType;//0 订阅卖车车源  1 订阅全新车车源   2 其他空状态
	/**
	 * Starts at -1 instead of Java's default 0, so a row whose index was never set can be told
	 * apart from one set to the first position 0.
	 */
	private int scanIndex = -1;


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

	/**
	 * Stored apart from price; nothing here links the two, so whoever fills the row sets each one.
	 */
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


	// 浅复制
	@Override
	protected SearchViewListData clone() {
		// The method stays protected, so only this package and subclasses can call it; the result
		// stays null only if super.clone throws, in which case the trace is printed and null is
		// returned.
		SearchViewListData searchViewListData = null;
		try {
			// Object.clone copies every field value; Strings are immutable and the rest are
			// primitives, so setPrice("9.8") on the copy leaves the original's price unchanged.
			// Because the class implements Cloneable, Object.clone does not throw
			// CloneNotSupportedException here.
			searchViewListData = (SearchViewListData) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return searchViewListData;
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
}
