/*
 * Holds four string flags about a user's car purchase and product type, with accessors and a
 * toString that prints all four on one line.
 */
package com.selvovel.commonmodules.bean.resp.user_member;

public class UserCreditStatusType {
	public String show_normal_page;

	public String getShow_normal_page() {
		return show_normal_page;
	}

	public void setShow_normal_page(String show_normal_page) {
		this.show_normal_page = show_normal_page;
	}

	/**
	 * These three fields are declared after the show_normal_page accessors but behave the same
	 * way: public, and null until set.
	 */
	public String buy_car_status;
	public String buy_car_type;
	public String product_type;

	public String getBuy_car_status() {
		return buy_car_status;
	}

	public void setBuy_car_status(String buy_car_status) {
		this.buy_car_status = buy_car_status;
	}

	public String getBuy_car_type() {
		return buy_car_type;
	}

	public void setBuy_car_type(String buy_car_type) {
		this.buy_car_type = buy_car_type;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	@Override
	public String toString() {
		// Lists the fields in a different order from their declaration, with show_normal_page
		// third; a null field prints as "null".
		return "UserCreditStatusType [buy_car_status=" + buy_car_status
				+ ", buy_car_type=" + buy_car_type + ", show_normal_page="
				+ show_normal_page + ", product_type=" + product_type + "]";
	}

}
