/*
 * Comparison row on LocalVehidleListBean; the two-argument constructor sets the inherited vId and
 * time.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

/**
 * 车源对比表
 * 
 */
public class MCompareBean extends LocalVehidleListBean {

	public MCompareBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MCompareBean() {

	}
}
