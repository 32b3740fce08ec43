/*
 * Read-only holder: its fields are public and have getters but no setters, so they are filled by
 * direct assignment or reflection.
 */
package com.selvovel.u2market.modelcomparison.bean;

import java.util.List;

/**
 * One group of the comparison table (e.g. engine): its name and its parameter rows.
 */
public class CarCompareListItemBean
{
	public String name;
	public List<CarCompareParamItemsBean> paramitems;

	public String getName() {
		return name;
	}

	public List<CarCompareParamItemsBean> getParamitems() {
		return paramitems;
	}
}
