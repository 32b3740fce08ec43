/*
 * Holds a titled list of nearby-car entries, exposed both as public fields and through getters and
 * setters that read and write the same fields.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class ScheduleDetail {

	public String near_car_list_title;
	public ArrayList<SearchViewListData> getNear_car_list() {
		return near_car_list;
	}
	public void setNear_car_list(ArrayList<SearchViewListData> near_car_list) {
		this.near_car_list = near_car_list;
	}
	/**
	 * Null until assigned; the getter hands back this same list, not a copy.
	 */
	public ArrayList<SearchViewListData> near_car_list;
	
	public String getNear_car_list_title() {
		return near_car_list_title;
	}
	public void setNear_car_list_title(String near_car_list_title) {
		this.near_car_list_title = near_car_list_title;
	}
}
