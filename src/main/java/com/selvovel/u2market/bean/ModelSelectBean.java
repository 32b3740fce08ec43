/*
 * Holds one model selection result: funnel_name, car and model counts, the year strings and the
 * ModelSelectListBean entries, each with a plain getter and setter.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class ModelSelectBean {

	public String funnel_name;//漏斗内容
	/**
	 * Integer rather than int, so a missing count stays null, and unboxing that null into an int
	 * throws a NullPointerException.
	 */
	public Integer car_nums;//车源数量
	public Integer mode_nums;//车型数量
	public List<String> year_list;//年款
	public List<ModelSelectListBean> mode_list;//车型列表

	public String getFunnel_name() {
		return funnel_name;
	}

	public void setFunnel_name(String funnel_name) {
		this.funnel_name = funnel_name;
	}

	public Integer getCar_nums() {
		return car_nums;
	}

	public void setCar_nums(Integer car_nums) {
		this.car_nums = car_nums;
	}

	public Integer getMode_nums() {
		return mode_nums;
	}

	public void setMode_nums(Integer mode_nums) {
		this.mode_nums = mode_nums;
	}

	public List<String> getYear_list() {
		return year_list;
	}

	public void setYear_list(List<String> year_list) {
		this.year_list = year_list;
	}

	public List<ModelSelectListBean> getMode_list() {
		return mode_list;
	}

	public void setMode_list(List<ModelSelectListBean> mode_list) {
		this.mode_list = mode_list;
	}
}
