/*
 * Holds one parsed comparison response: a list of title entries and a list of grouped rows, each
 * with plain getters and setters over public fields.
 */
package com.selvovel.u2market.modelcomparison.bean;

import java.util.List;

public class CarCompareDataBean 
{
	public List<CarCompareTitleItemBean> title;
	public List<CarCompareListItemBean> list;
	public List<CarCompareTitleItemBean> getTitle() {
		return title;
	}
	public void setTitle(List<CarCompareTitleItemBean> title) {
		this.title = title;
	}
	public List<CarCompareListItemBean> getList() {
		return list;
	}
	public void setList(List<CarCompareListItemBean> list) {
		this.list = list;
	}

}
