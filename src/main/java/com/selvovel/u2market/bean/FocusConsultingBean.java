package com.selvovel.u2market.bean;

/**
 * Carries two totals, gz_total and zx_total, as strings with plain accessors. Both stay null until
 * set and are never parsed here.
 */
public class FocusConsultingBean {
	private String gz_total;
	private String zx_total;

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
