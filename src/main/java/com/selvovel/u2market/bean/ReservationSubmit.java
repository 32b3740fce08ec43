/*
 * Carries reservation-related data: a nearby-car list with its title, a car id, a clue id, and a
 * helper's name, phone, tag, picture and title. Each value is a public field with a matching
 * getter and setter. Because the fields are public, callers may read or write them directly or
 * through the accessors, and both reach the same field.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so Java serialization writes every non-transient field, including each
 * element of near_car_list; those elements must then be serializable too, or writing throws
 * NotSerializableException.
 */
public class ReservationSubmit implements Serializable {
	public String near_car_list_title;

	public String carId;
	public String helpers_name;
	public String helpers_tel;
	public String helpers_tag;
	
	public String clueid;

	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getHelpers_userpic() {
		return helpers_userpic;
	}
	public void setHelpers_userpic(String helpers_userpic) {
		this.helpers_userpic = helpers_userpic;
	}
	public String helpers_userpic;
	public String getHelpers_title() {
		return helpers_title;
	}
	public void setHelpers_title(String helpers_title) {
		this.helpers_title = helpers_title;
	}
	public String helpers_title;
	
	public ArrayList<SearchViewListData> getNear_car_list() {
		return near_car_list;
	}
	public void setNear_car_list(ArrayList<SearchViewListData> near_car_list) {
		this.near_car_list = near_car_list;
	}
	/**
	 * Stays null until it is set, and the getter returns this same list rather than a copy, so
	 * changes a caller makes to it show up in this object.
	 */
	public ArrayList<SearchViewListData> near_car_list;
	

	
	public String getNear_car_list_title() {
		return near_car_list_title;
	}
	public void setNear_car_list_title(String near_car_list_title) {
		this.near_car_list_title = near_car_list_title;
	}
	public String getHelpers_name() {
		return helpers_name;
	}
	public void setHelpers_name(String helpers_name) {
		this.helpers_name = helpers_name;
	}
	public String getHelpers_tel() {
		return helpers_tel;
	}
	public void setHelpers_tel(String helpers_tel) {
		this.helpers_tel = helpers_tel;
	}
	public String getHelpers_tag() {
		return helpers_tag;
	}
	public void setHelpers_tag(String helpers_tag) {
		this.helpers_tag = helpers_tag;
	}
	public String getClueid() {
		return clueid;
	}
	public void setClueid(String clueid) {
		this.clueid = clueid;
	}
}
