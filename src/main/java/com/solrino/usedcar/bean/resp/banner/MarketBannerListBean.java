/*
 * Keeps two separate banner lists; the getters hand back the stored list itself, so changes a
 * caller makes to it show up in this bean, and each list is null until set.
 */
package com.solrino.usedcar.bean.resp.banner;

import java.util.ArrayList;

public class MarketBannerListBean {
	private ArrayList<MarketBannerBean> list_car;
	private ArrayList<MarketBannerBean> list_half;

	public ArrayList<MarketBannerBean> getList_car() {
		return list_car;
	}

	public void setList_car(ArrayList<MarketBannerBean> list_car) {
		this.list_car = list_car;
	}

	public ArrayList<MarketBannerBean> getList_half() {
		return list_half;
	}

	public void setList_half(ArrayList<MarketBannerBean> list_half) {
		this.list_half = list_half;
	}

}
