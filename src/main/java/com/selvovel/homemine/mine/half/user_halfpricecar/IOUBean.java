/*
 * Holds the data part of the IOU info response, parsed through JsonBean<IOUBean> by the
 * confirm-order activity. That activity shows owned_wb, username, ended_day, pay_method, ic_no,
 * text1, text2, mobile and the first bank_no entry. All values are Strings apart from the card
 * number list.
 */
package com.selvovel.homemine.mine.half.user_halfpricecar;

import java.util.ArrayList;

public class IOUBean {

	/**
	 * Text for the amount-owed total; it is shown as it is, with no formatting.
	 */
	public String owned_wb;
	public String owned_last;
	public String owned_last_name;
	public String ended_day;
	public String username;
	/**
	 * Shown only when not empty; otherwise the layout's default text stays.
	 */
	public String ic_no;
	public String pay_method;
	/**
	 * Shown with a "1." and "2." prefix; text2 is skipped when empty, while text1 is always set.
	 */
	public String text1;
	public String text2;
	public String mobile;

	public String buy_car_type;
	public String fq_pay_date;
	/**
	 * A list, while HalfCarOrderBean holds a single String; only index 0 is displayed.
	 */
	public ArrayList<String> bank_no;

	public ArrayList<String> getBank_no() {
		return bank_no;
	}

	public void setBank_no(ArrayList<String> bank_no) {
		this.bank_no = bank_no;
	}

	public String getBuy_car_type() {
		return buy_car_type;
	}

	public void setBuy_car_type(String buy_car_type) {
		this.buy_car_type = buy_car_type;
	}

	public String getFq_pay_date() {
		return fq_pay_date;
	}

	public void setFq_pay_date(String fq_pay_date) {
		this.fq_pay_date = fq_pay_date;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOwned_wb() {
		return owned_wb;
	}

	public void setOwned_wb(String owned_wb) {
		this.owned_wb = owned_wb;
	}

	public String getOwned_last() {
		return owned_last;
	}

	public void setOwned_last(String owned_last) {
		this.owned_last = owned_last;
	}

	public String getOwned_last_name() {
		return owned_last_name;
	}

	public void setOwned_last_name(String owned_last_name) {
		this.owned_last_name = owned_last_name;
	}

	public String getEnded_day() {
		return ended_day;
	}

	public void setEnded_day(String ended_day) {
		this.ended_day = ended_day;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIc_no() {
		return ic_no;
	}

	public void setIc_no(String ic_no) {
		this.ic_no = ic_no;
	}

	public String getPay_method() {
		return pay_method;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	@Override
	public String toString() {
		// Prints every field, including the whole bank_no list through ArrayList's own toString.
		return "IOUBean [owned_wb=" + owned_wb + ", owned_last="
				+ owned_last + ", owned_last_name=" + owned_last_name
				+ ", ended_day=" + ended_day + ", username=" + username
				+ ", ic_no=" + ic_no + ", pay_method=" + pay_method
				+ ", text1=" + text1 + ", text2=" + text2 + ", mobile="
				+ mobile + ", buy_car_type=" + buy_car_type + ", fq_pay_date="
				+ fq_pay_date + ", bank_no=" + bank_no + "]";
	}

}
