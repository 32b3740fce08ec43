/*
 * Holds the follow and consult totals as strings, so callers must parse them before any arithmetic
 * or comparison.
 */
package com.selvovel.commonmodules.bean;

/**
 *
 * @Description: 车源关注咨询总数
 *
 */
public class FocusConsultingBean {

	/*关注总数*/
	public String gz_total;

	/*咨询总数*/
	public String zx_total;

	public String getGz_total() {
		return gz_total;
	}

	public void setGz_total(String gz_total) {
		this.gz_total = gz_total;
	}

	public String getZx_total() {
		return zx_total;
	}

	public void setZx_total(String zx_total) {
		this.zx_total = zx_total;
	}

}
