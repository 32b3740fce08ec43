/*
 * Holds an integer and a list of search-view entries with getters only; nothing in the class
 * assigns them, so they stay 0 and null unless filled by reflection.
 */
package com.solrino.usedcar.bean.resp.wish;

import com.selvovel.modules.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * 心愿单列表respbean
 */

public class WishListRespBean {

	private int zhigou;

	private ArrayList<SearchViewListData> list;

	public int getZhigou() {
		return zhigou;
	}

	public ArrayList<SearchViewListData> getList() {
		return list;
	}
}
