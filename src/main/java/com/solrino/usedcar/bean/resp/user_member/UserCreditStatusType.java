/*
 * Carries a user's car-purchase state: buy status, buy type, product type, and whether the normal
 * page is shown. All four are Strings with getters and setters, so show_normal_page reads as null
 * until it is set.
 */
package com.solrino.usedcar.bean.resp.user_member;

public class UserCreditStatusType {

	private String buy_car_status;// 买车状态
	private String buy_car_type;// 买车类型
	private String product_type;// 产品类型
	private String show_normal_page;// 是否展示普通页面
	public String getShow_normal_page() {
		return show_normal_page;
	}
	public void setShow_normal_page(String show_normal_page) {
		this.show_normal_page = show_normal_page;
	}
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
	/**
	 * Prints all four fields, with show_normal_page placed before product_type rather than in
	 * declaration order.
	 */
	@Override
	public String toString() {
		return "UserCreditStatusType [buy_car_status=" + buy_car_status
				+ ", buy_car_type=" + buy_car_type + ", show_normal_page="
				+ show_normal_page + ", product_type=" + product_type + "]";
	}
    
}
