/*
 * Read-only holder with public fields and getters; valueitems is matched to the compared models by
 * index, not by model id.
 */
package com.selvovel.u2market.modelcomparison.bean;

import java.util.List;

/**
 * One parameter row: its name and one value per compared model, in the title list's order.
 */
public class CarCompareParamItemsBean
{
	public String name;
	public List<CarCompareValueItemsBean> valueitems;

	public String getName() {
		return name;
	}

	public List<CarCompareValueItemsBean> getValueitems() {
		return valueitems;
	}
}
