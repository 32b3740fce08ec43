/*
 * Browsed-vehicle row on LocalVehidleListBean; the two-argument constructor sets the inherited vId
 * and time.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

/**
 * 车源浏览表
 * 
 * 
 */
public class MSeenBean extends LocalVehidleListBean {

	public MSeenBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MSeenBean() {
	}

	/**
	 * Prints only id, vId and time.
	 */
	@Override
	public String toString() {
		return "MSeenBean [id=" + id + ", vId=" + vId + ", time=" + time + "]";
	}

}
