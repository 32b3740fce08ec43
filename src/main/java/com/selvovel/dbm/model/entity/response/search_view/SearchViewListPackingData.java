/*
 * Wraps list entries for display: type picks which kind of row an instance is, item holds a single
 * car row, leftItem and rightItem hold a pair for the two-column mode, and advertise holds rows
 * for the top slot. Nothing here checks that the filled fields match type, so the code that sets
 * type must also fill the matching fields.
 */
package com.selvovel.dbm.model.entity.response.search_view;

import java.util.ArrayList;

public class SearchViewListPackingData {
	private SearchViewListData item;


	private SearchViewListData leftItem;//双条车源模式 左边的车源
	private SearchViewListData rightItem;//双条车源模式 右边的车源

	public ArrayList<SearchViewListData> getAdvertise() {
		return advertise;
	}

	public void setAdvertise(ArrayList<SearchViewListData> advertise) {
		this.advertise = advertise;
	}

	private ArrayList<SearchViewListData> advertise;//上面的广告位
	/**
	 * Unlike the String totals in SearchView these counts are ints, so String values must be
	 * parsed before being stored.
	 */
	private int nearbyCount;//附近车源数 adapter中使用
	private int nationCount;
	private int minHeight;//车源item 最小高度 adapter中使用
	private String topAvdUrl;
	/*
	0:广告位
	1.顶部更多
	2.全国
	3.安全验车
	4.防止性侵害宣言
	5.扫码提示
	6.车源item

	 */
	private int type;
	/**
	 * get/set method
	 */
	public SearchViewListData getItem() {
		return item;
	}

	public void setItem(SearchViewListData item) {
		this.item = item;
	}

	public SearchViewListData getLeftItem() {
		return leftItem;
	}

	public void setLeftItem(SearchViewListData leftItem) {
		this.leftItem = leftItem;
	}

	public SearchViewListData getRightItem() {
		return rightItem;
	}

	public void setRightItem(SearchViewListData rightItem) {
		this.rightItem = rightItem;
	}


	public int getType() {
		return type;
	}

	/**
	 * An unset type reads as 0, the first code in the list on the field, so each wrapper should
	 * have setType called explicitly.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getNearbyCount() {
		return nearbyCount;
	}

	public void setNearbyCount(int nearbyCount) {
		this.nearbyCount = nearbyCount;
	}

	public int getNationCount() {
		return nationCount;
	}

	public void setNationCount(int nationCount) {
		this.nationCount = nationCount;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public String getTopAvdUrl() {
		return topAvdUrl;
	}

	public void setTopAvdUrl(String topAvdUrl) {
		this.topAvdUrl = topAvdUrl;
	}
}
