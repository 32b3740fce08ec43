/*
 * Serializable wrapper around one list of NewCarSerierItemBean entries; serializing it also
 * serializes each item, so that type must be serializable too.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 新车频道详情Bean
 *
 */

public class NewCarSerierBean implements Serializable {
	private List<NewCarSerierItemBean> list;

	public List<NewCarSerierItemBean> getList() {
		return list;
	}

	public void setList(List<NewCarSerierItemBean> list) {
		this.list = list;
	}

}
