/*
 * Holds text and count strings for a search screen; total is a public field with no accessors, so
 * it is read and written directly.
 */
package com.selvovel.dbm.model.entity.response.search_view;

/**
 * 搜索界面数量显示
 */
public class SearchCount {
	private String cartext;
	public String total;
	public String carsearch;

	public String getCartext() {
		return cartext;
	}

	public void setCartext(String cartext) {
		this.cartext = cartext;
	}


	public String getCarsearch() {
		return carsearch;
	}

	public void setCarsearch(String carsearch) {
		this.carsearch = carsearch;
	}

}
