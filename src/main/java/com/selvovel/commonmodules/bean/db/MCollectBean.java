/*
 * Collected-vehicle row on LocalVehidleListBean; the two-argument constructor sets the inherited
 * vId and time.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

/**
 * 车源收藏表
 */
public class MCollectBean extends LocalVehidleListBean {

	public MCollectBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MCollectBean() {
	}

	
}
