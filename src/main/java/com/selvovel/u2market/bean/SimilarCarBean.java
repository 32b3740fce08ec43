/*
 * Holds a count string and a list of car entries, read through getters only; with no setters, the
 * fields are filled by direct assignment.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class SimilarCarBean {
	public String nums;
	public List<SearchViewListData> list;
	public String getNums() {
		return nums;
	}
	public List<SearchViewListData> getList() {
		return list;
	}
}
