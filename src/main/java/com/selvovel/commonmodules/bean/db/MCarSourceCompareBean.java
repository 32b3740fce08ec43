/*
 * Vehicle-comparison row built on LocalVehidleListBean, whose inherited vId and time it fills.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

/**
 * 车源对比数据表
 * 
 */
public class MCarSourceCompareBean extends LocalVehidleListBean {

	public MCarSourceCompareBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MCarSourceCompareBean() {

	}

	/**
	 * Prints only id, vId and time.
	 */
	@Override
	public String toString() {
		return "MCarSourceCompareBean [id=" + id + ", vId=" + vId + ", time="
				+ time + "]";
	}
}
