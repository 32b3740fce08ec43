/*
 * Groups a new-car search response: the filter conditions, one series detail, the cars listed
 * under that series, and a second list of suggested cars. The class only stores and returns these
 * references through getters and setters. It has no toString and does no copying or validation.
 */
package com.solrino.usedcar.bean.resp.search_view;

import com.solrino.usedcar.ui.fragment.market.newcar.bean.NewCarConditionsBean;
import com.solrino.usedcar.ui.fragment.market.newcar.bean.NewCarSerierDetailBean;
import com.selvovel.modules.bean.NewCarAllPriceBean;

import java.util.ArrayList;

public class NewCarSearchBean {
	/**新车的筛选项*/
	private NewCarConditionsBean conditions_list;
	/**车系详情*/
	private NewCarSerierDetailBean series_detail;
	/**车系下面的新车列表*/
	private ArrayList<NewCarAllPriceBean> data_list;
	
	/**
	 * Uses the same element type as data_list, so an entry from either list has the same shape.
	 */
	private ArrayList<NewCarAllPriceBean> guess_your_like_list;

	public NewCarConditionsBean getConditions_list() {
		return conditions_list;
	}

	public void setConditions_list(NewCarConditionsBean conditions_list) {
		this.conditions_list = conditions_list;
	}

	public NewCarSerierDetailBean getSeries_detail() {
		return series_detail;
	}

	public void setSeries_detail(NewCarSerierDetailBean series_detail) {
		this.series_detail = series_detail;
	}

	public ArrayList<NewCarAllPriceBean> getData_list() {
		return data_list;
	}

	public void setData_list(ArrayList<NewCarAllPriceBean> data_list) {
		this.data_list = data_list;
	}

	public ArrayList<NewCarAllPriceBean> getGuess_your_like_list() {
		return guess_your_like_list;
	}

	public void setGuess_your_like_list(
			ArrayList<NewCarAllPriceBean> guess_your_like_list) {
		this.guess_your_like_list = guess_your_like_list;
	}
	
}
