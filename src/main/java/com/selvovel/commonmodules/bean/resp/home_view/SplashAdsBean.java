/*
 * Holds the list of SplashAd entries; getList returns the stored list itself, which is null until
 * set.
 */
package com.selvovel.commonmodules.bean.resp.home_view;

import java.util.ArrayList;

public class SplashAdsBean {

	private ArrayList<SplashAd> list;

	public ArrayList<SplashAd> getList() {
		return list;
	}

	public void setList(ArrayList<SplashAd> list) {
		this.list = list;
	}

}
