/*
 * Holds one report's data: report_text, report_from and its date, a list of Info_list entries, the
 * counts weixiu_num, baoyang_num and shiguweixiu_num, checker data, mileage and parts details,
 * button and link fields, bottom_lists, check_status and color_lists. It has no logic: every field
 * is public, and each getter or setter only returns or assigns it.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class MaintenanceReport_info {
	public String report_text;
	public String report_from;
	public String get_report_date;
	public List<Info_list> info_list;
	/**
	 * These counts are Strings, not ints, so they hold whatever text was assigned and are null
	 * until set.
	 */
	public String weixiu_num;
	public String baoyang_num;
	public String shiguweixiu_num;


	/**
	 * Like is_show_button, lichengbiao_status, jianceshi_data, bottom_lists, wap_url and
	 * check_status, this field has a getter but no setter, so code that fills it assigns the
	 * public field directly; the int flags read 0 until then.
	 */
	public int is_jianceshi;

	public CheckerDataBean jianceshi_data;
	public int lichengbiao_status;
	public String last_time_to_shop;
	public String total_mileage;
	public Car_parts car_parts;

	public int is_show_button;

	public String entrance_text;

	public String wap_url;

	public List<CheckItemBean> bottom_lists;

	public String check_status;

	public List<Maintenance_report_color> color_lists;

	public String getReport_text() {
		return report_text;
	}
	public void setReport_text(String report_text) {
		this.report_text = report_text;
	}
	public String getReport_from() {
		return report_from;
	}
	public void setReport_from(String report_from) {
		this.report_from = report_from;
	}
	public String getGet_report_date() {
		return get_report_date;
	}
	public void setGet_report_date(String get_report_date) {
		this.get_report_date = get_report_date;
	}
	public List<Info_list> getInfo_list() {
		return info_list;
	}
	public void setInfo_list(List<Info_list> info_list) {
		this.info_list = info_list;
	}

	public String getWeixiu_num() {
		return weixiu_num;
	}

	public void setWeixiu_num(String weixiu_num) {
		this.weixiu_num = weixiu_num;
	}

	public String getBaoyang_num() {
		return baoyang_num;
	}

	public void setBaoyang_num(String baoyang_num) {
		this.baoyang_num = baoyang_num;
	}

	public String getLast_time_to_shop() {
		return last_time_to_shop;
	}

	public void setLast_time_to_shop(String last_time_to_shop) {
		this.last_time_to_shop = last_time_to_shop;
	}

	public String getTotal_mileage() {
		return total_mileage;
	}

	public void setTotal_mileage(String total_mileage) {
		this.total_mileage = total_mileage;
	}

	public Car_parts getCar_parts() {
		return car_parts;
	}

	public void setCar_parts(Car_parts car_parts) {
		this.car_parts = car_parts;
	}

	public String getShiguweixiu_num() {
		return shiguweixiu_num;
	}

	public void setShiguweixiu_num(String shiguweixiu_num) {
		this.shiguweixiu_num = shiguweixiu_num;
	}

	public int getIs_jianceshi() {
		return is_jianceshi;
	}

	public CheckerDataBean getJianceshi_data() {
		return jianceshi_data;
	}

	public int getIs_show_button() {
		return is_show_button;
	}

	public int getLichengbiao_status() {
		return lichengbiao_status;
	}

	public List<CheckItemBean> getBottom_lists() {
		return bottom_lists;
	}

	public List<Maintenance_report_color> getColor_lists() {
		return color_lists;
	}

	public void setColor_lists(List<Maintenance_report_color> color_lists) {
		this.color_lists = color_lists;
	}

	public String getEntrance_text() {
		return entrance_text;
	}

	public void setEntrance_text(String entrance_text) {
		this.entrance_text = entrance_text;
	}

	public String getWap_url() {
		return wap_url;
	}

	public String getCheck_status() {
		return check_status;
	}
}
