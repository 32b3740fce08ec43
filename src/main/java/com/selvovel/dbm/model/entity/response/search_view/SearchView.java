/*
 * Gathers one page of search results with its paging values, area totals, recommendation strings
 * and flags, all held as Strings or lists and filled setter by setter. list holds the main rows
 * and recommended_mortgage_list a second set of SearchViewListData rows. toString covers the
 * paging, list, totals and flag fields but leaves out text, price, count, st, cartext and
 * brandtext, so those never appear in its output.
 */
package com.selvovel.dbm.model.entity.response.search_view;

import java.util.ArrayList;

public class SearchView {

	private String text;
	private String price;
	private String count;
	private String st;
	private String cartext;
	private String brandtext;//本品牌有车时 显示品牌名称
	private String n_p;//全新车价格
	private String c_p;//二手车价格

	private String subscription_location;//用于判断是否更新订阅
	private String wish_list_location;//用于判断是否更新心愿单

	private ArrayList<String> search_recommend;

	/**
	 * sale_total is declared below these accessors; inside methods Java allows a field to be used
	 * before its textual declaration, so the order has no effect.
	 */
	public String getSale_total() {
		return sale_total;
	}

	public void setSale_total(String sale_total) {
		this.sale_total = sale_total;
	}

	private String sale_total;


	/**
	 * Paging values are Strings, so they must be parsed before arithmetic: "20" + "10" as Strings
	 * gives "2010", not 30.
	 */
	private String total;
	private String offset;
	private String limit;
	private ArrayList<SearchViewListData> list;
	private ArrayList<SearchViewListData> recommended_mortgage_list;//为您推荐车源 按揭
	/**
	 * The three area totals are stored separately with no sum, so a combined count has to be
	 * computed by whoever reads them.
	 */
	private String local_total;//3公里内
	private String neighbor_total;//同城内 3公里外
	private String country_total;//全国数量
	private String local_sold_total;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getCartext() {
		return cartext;
	}

	public void setCartext(String cartext) {
		this.cartext = cartext;
	}

	public String getBrandtext() {
		return brandtext;
	}

	public void setBrandtext(String brandtext) {
		this.brandtext = brandtext;
	}

	public String getN_p() {
		return n_p;
	}

	public void setN_p(String n_p) {
		this.n_p = n_p;
	}

	public String getC_p() {
		return c_p;
	}

	public void setC_p(String c_p) {
		this.c_p = c_p;
	}

	public String getSubscription_location() {
		return subscription_location;
	}

	public void setSubscription_location(String subscription_location) {
		this.subscription_location = subscription_location;
	}

	public String getWish_list_location() {
		return wish_list_location;
	}

	public void setWish_list_location(String wish_list_location) {
		this.wish_list_location = wish_list_location;
	}

	public ArrayList<String> getSearch_recommend() {
		return search_recommend;
	}

	public void setSearch_recommend(ArrayList<String> search_recommend) {
		this.search_recommend = search_recommend;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public ArrayList<SearchViewListData> getList() {
		return list;
	}

	/**
	 * Keeps the passed ArrayList itself, so edits made to it after this call also change this
	 * object's list.
	 */
	public void setList(ArrayList<SearchViewListData> list) {
		this.list = list;
	}

	public ArrayList<SearchViewListData> getRecommended_mortgage_list() {
		return recommended_mortgage_list;
	}

	public void setRecommended_mortgage_list(ArrayList<SearchViewListData> recommended_mortgage_list) {
		this.recommended_mortgage_list = recommended_mortgage_list;
	}

	public String getLocal_total() {
		return local_total;
	}

	public void setLocal_total(String local_total) {
		this.local_total = local_total;
	}

	public String getNeighbor_total() {
		return neighbor_total;
	}

	public void setNeighbor_total(String neighbor_total) {
		this.neighbor_total = neighbor_total;
	}

	public String getCountry_total() {
		return country_total;
	}

	public void setCountry_total(String country_total) {
		this.country_total = country_total;
	}

	public String getLocal_sold_total() {
		return local_sold_total;
	}

	public void setLocal_sold_total(String local_sold_total) {
		this.local_sold_total = local_sold_total;
	}

	@Override
	public String toString() {
		// Lists are appended through their own toString; SearchViewListData does not override
		// toString, so each row prints as its class name and hash code rather than its fields.
		return "SearchView{" +
				"total='" + total + '\'' +
				", offset='" + offset + '\'' +
				", limit='" + limit + '\'' +
				", list=" + list +
				", recommended_mortgage_list=" + recommended_mortgage_list +
				", local_total='" + local_total + '\'' +
				", neighbor_total='" + neighbor_total + '\'' +
				", country_total='" + country_total + '\'' +
				", local_sold_total='" + local_sold_total + '\'' +
				", sale_total='" + sale_total + '\'' +
				", search_recommend=" + search_recommend +
				", wish_list_location='" + wish_list_location + '\'' +
				", subscription_location='" + subscription_location + '\'' +
				", n_p='" + n_p + '\'' +
				", c_p='" + c_p + '\'' +
				'}';
	}
}
