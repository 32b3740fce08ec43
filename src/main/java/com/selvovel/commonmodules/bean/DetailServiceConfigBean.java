/*
 * Groups the service settings for a detail page: one main service item, one bottom background item
 * and a list of bottom items. There are getters but no setters, so values are set on the public
 * fields directly.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class DetailServiceConfigBean {

	public DetailServiceConfigItemBean detail_service;

	public DetailServiceConfigItemBean detail_bottom_service_bg;

	public List<DetailServiceConfigItemBean> detail_bottom_service_item;

	public DetailServiceConfigItemBean getDetail_service() {
		return detail_service;
	}

	public DetailServiceConfigItemBean getDetail_bottom_service_bg() {
		return detail_bottom_service_bg;
	}

	public List<DetailServiceConfigItemBean> getDetail_bottom_service_item() {
		return detail_bottom_service_item;
	}
}
