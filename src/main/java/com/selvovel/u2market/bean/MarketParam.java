/*
 * Collects filter values: price, displacement, age and mileage ranges as min and max pairs, brand,
 * series and model ids, and many single filters. Every field is a public String and there are no
 * methods, so unset filters stay null and numbers are kept as text.
 */
package com.selvovel.u2market.bean;

public class MarketParam {

	public String pricemin;
	public String pricemax;
	public String displacementmin;
	public String displacementmax;
	public String brandid;
	public String category;
	public String serieid;
	public String modeid;
	public String agemin;
	public String agemax;
	public String mileagemin;
	public String mileagemax;
	public String structure;
	public String color;
	public String engine;
	public String  vr;
	public String  filter_supervalue;
	public String drive;
	public String  filter_video_check;//是否筛选出上传视频的车源  0:不筛选   1:筛选
	public String emission_standard;//排放标准
	public String activity_type;
	public String no_reason_back;
	public String keyword;
	public String years;
	public String generation;
	public String fueltype;
	public String country_type;
	public String country;
	public String seatnum;
	public String query;
	public String quality_query_type;
	public String mortgage;
	public String uxin_auth;
	public String today_newcar;
	public String today_discount;
	public String  config_highlight;///车况亮点
	public String hot_mode_groupid;//热门车型组id
}
