/*
 * Removed-collection row on LocalVehidleListBean; the two-argument constructor fills the inherited
 * vId and time fields.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

/**
 * 已移除的车源收藏表
 * 
 */
public class MRemovedCollectBean extends LocalVehidleListBean {

	public MRemovedCollectBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MRemovedCollectBean() {
	}

	
}
