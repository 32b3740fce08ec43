/*
 * Public fields with getters; year is kept as text, so no numeric check or parse happens here.
 */
package com.selvovel.u2market.bean;

/**
 * One model of a series in the model selector list: its id, name and year.
 */
public class ModelSelectListBean {

	public String mode_id;
	public String mode_name;
	public String year;

	public String getMode_id() {
		return mode_id;
	}

	public String getMode_name() {
		return mode_name;
	}

	public String getYear() {
		return year;
	}
}
