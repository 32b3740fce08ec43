/*
 * Holds two parallel groups of related listings: one for cars of the same mode and one for cars at
 * the same price. Each group has a count string, a lowest-price string and a list of
 * SearchViewListData. The accessors only read and replace fields, so each count is stored as given
 * and is not derived from its list's size.
 */
package com.solrino.usedcar.bean.resp.search_view;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class SameModeCarBean {
	/** 数量 */
	private String same_mode_car_count;
	/** 车辆最低价格 */
	private String same_mode_car_lowprice;
	/** 同车型车辆列表 */
	private List<SearchViewListData> same_mode_car_list;
	/** 数量 */
	private String same_price_car_count;
	/** 车辆最低价格 */
	private String same_price_car_lowprice;
	/** 同价位车辆列表 */
	private List<SearchViewListData> same_price_car_list;

	public String getSame_mode_car_count() {
		return same_mode_car_count;
	}

	public void setSame_mode_car_count(String same_mode_car_count) {
		this.same_mode_car_count = same_mode_car_count;
	}

	public String getSame_mode_car_lowprice() {
		return same_mode_car_lowprice;
	}

	public void setSame_mode_car_lowprice(String same_mode_car_lowprice) {
		this.same_mode_car_lowprice = same_mode_car_lowprice;
	}

	public List<SearchViewListData> getSame_mode_car_list() {
		return same_mode_car_list;
	}

	public void setSame_mode_car_list(List<SearchViewListData> same_mode_car_list) {
		this.same_mode_car_list = same_mode_car_list;
	}

	/**
	 * The same-price group mirrors the same-mode accessors above. Each count is an independent
	 * string, so a value such as "5" is not tied to how many entries its list holds.
	 */
	public String getSame_price_car_count() {
		return same_price_car_count;
	}

	public void setSame_price_car_count(String same_price_car_count) {
		this.same_price_car_count = same_price_car_count;
	}

	public String getSame_price_car_lowprice() {
		return same_price_car_lowprice;
	}

	public void setSame_price_car_lowprice(String same_price_car_lowprice) {
		this.same_price_car_lowprice = same_price_car_lowprice;
	}

	public List<SearchViewListData> getSame_price_car_list() {
		return same_price_car_list;
	}

	public void setSame_price_car_list(List<SearchViewListData> same_price_car_list) {
		this.same_price_car_list = same_price_car_list;
	}

}
