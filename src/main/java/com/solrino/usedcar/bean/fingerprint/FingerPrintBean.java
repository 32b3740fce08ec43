/*
 * Holds four configuration values, all kept as strings, so a caller needing a count or interval
 * must parse them and handle null, since nothing here sets defaults or checks values.
 */
package com.solrino.usedcar.bean.fingerprint;

public class FingerPrintBean {
	/**
	 * Unlike the three fields below, this one carries no note on its meaning; the getter returns
	 * whatever string was last set, or null.
	 */
	private String updateinterval;
	/**
	 * 通话记录上传条数
	 */
	private String recentcalllogInterva;
	/**
	 * wifi历史记录最大条数
	 */
	private String wifihistorymaxnum;
	/**
	 * wifi扫描列表上限
	 */
	private String wifiscanlistmaxnum;

	public String getUpdateinterval() {
		return updateinterval;
	}

	public void setUpdateinterval(String updateinterval) {
		this.updateinterval = updateinterval;
	}

	public String getRecentcalllogInterva() {
		return recentcalllogInterva;
	}

	public void setRecentcalllogInterva(String recentcalllogInterva) {
		this.recentcalllogInterva = recentcalllogInterva;
	}

	public String getWifihistorymaxnum() {
		return wifihistorymaxnum;
	}

	public void setWifihistorymaxnum(String wifihistorymaxnum) {
		this.wifihistorymaxnum = wifihistorymaxnum;
	}

	public String getWifiscanlistmaxnum() {
		return wifiscanlistmaxnum;
	}

	public void setWifiscanlistmaxnum(String wifiscanlistmaxnum) {
		this.wifiscanlistmaxnum = wifiscanlistmaxnum;
	}
}
