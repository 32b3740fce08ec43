/*
 * Bundles what is reported to sales about an evaluated car: its base info, collected id, clue type
 * and success status, each with a plain getter and setter.
 */
package com.selvovel.commonmodules.bean;

public class EvaluateToSale {
	/** 告诉销售评估车的基础信息 */
	public BaseInfo baseInfo;

	/** 告诉销售评估车的ID */
	public String o_collect_info_id;

	/** 告诉销售评估车的线索类型 */
	public String cluetype;

	/**
	 * 告诉销售评估车成功与失败状态
	 */
	public String suc_status;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	public String getO_collect_info_id() {
		return o_collect_info_id;
	}

	public void setO_collect_info_id(String o_collect_info_id) {
		this.o_collect_info_id = o_collect_info_id;
	}

	public String getCluetype() {
		return cluetype;
	}

	public void setCluetype(String cluetype) {
		this.cluetype = cluetype;
	}

	/**
	 * The success status is a String, not a boolean, so callers compare its text.
	 */
	public String getSuc_status() {
		return suc_status;
	}

	public void setSuc_status(String suc_status) {
		this.suc_status = suc_status;
	}
}
