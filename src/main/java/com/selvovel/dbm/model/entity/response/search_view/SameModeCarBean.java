/*
 * Carries two parallel groups of car listings in one response object, each described by a count, a
 * lowest price and a list of SearchViewListData rows. The class only stores and returns what it is
 * given, so counts and prices stay the Strings they arrive as and must be parsed before any
 * arithmetic.
 */
package com.selvovel.dbm.model.entity.response.search_view;

import java.util.List;

/**
 * 相似车 相关车 
 */
public class SameModeCarBean {
	/**
	 * Kept as a String, so an absent value is null rather than 0; check for null and parse it
	 * before treating it as a number.
	 */
	private String same_mode_car_count;// 相似车总数
	private String same_mode_car_lowprice; // 相似车最低价格
	private List<SearchViewListData> same_mode_car_list;//相似车列表
	private String same_price_car_count;// 相关车总数
	private String same_price_car_lowprice; // 相关车最低价格
	private List<SearchViewListData> same_price_car_list;//相关车列表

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

	/**
	 * Stores the caller's list reference itself, not a copy, so later edits to that list show
	 * through the getter.
	 */
	public void setSame_mode_car_list(List<SearchViewListData> same_mode_car_list) {
		this.same_mode_car_list = same_mode_car_list;
	}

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
