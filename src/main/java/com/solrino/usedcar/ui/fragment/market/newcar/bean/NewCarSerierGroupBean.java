/*
 * Names one mode type group and holds its list of NewCarSeriesItemDetailAllPriceBean entries; it
 * is the element type of the year group's mode type list in NewCarSerierDetailBean. Setters and
 * getters store and return references unchanged.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import com.solrino.usedcar.ui.fragment.market.newcar.bean.NewCarSeriesItemDetailAllPriceBean;

import java.util.ArrayList;

/**
 * 
 * 新车车系list
 *
 */

public class NewCarSerierGroupBean {

	private String mode_type_name;
	private ArrayList<NewCarSeriesItemDetailAllPriceBean> mode_list;

	public void setMode_type_name(String mode_type_name) {
		this.mode_type_name = mode_type_name;
	}

	public String getMode_type_name() {
		return mode_type_name;
	}

	public void setMode_list(
			ArrayList<NewCarSeriesItemDetailAllPriceBean> mode_list) {
		this.mode_list = mode_list;
	}

	public ArrayList<NewCarSeriesItemDetailAllPriceBean> getMode_list() {
		return mode_list;
	}

}
