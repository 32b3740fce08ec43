/*
 * Bundles three link groups and exposes getters but no setters, so the fields are written only by
 * direct assignment.
 */
package com.selvovel.commonmodules.bean.resp.wap_online_config;

/**
 * wap和m站的链接
 *
 */
public class WapOnlineConfigUrl {
	public WapApi wap_api;
	public WapJinrong wap_jinrong;
	public WapMWebsit wap_m;
	public WapJinrong getWap_jinrong() {
		return wap_jinrong;
	}
	public WapMWebsit getWap_m() {
		return wap_m;
	}
	public WapApi getWap_api() {
		return wap_api;
	}
}
