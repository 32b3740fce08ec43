/*
 * Holds two display strings, a times text and a full price, each kept as text rather than a number
 * and reached through a getter and setter.
 */
package com.selvovel.u2market.bean;

public class UserNumsAskingPrice {

	public String times_text;


	public String full_price;

	public String getTimes_text() {
		return times_text;
	}

	public void setTimes_text(String times_text) {
		this.times_text = times_text;
	}

	public String getFull_price() {
		return full_price;
	}

	public void setFull_price(String full_price) {
		this.full_price = full_price;
	}
}
