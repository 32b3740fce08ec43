/*
 * Wraps a list of DeepLinkData entries in the field deeplink, with a plain getter and setter.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * 
 * @Description: 总计deeplink_bean
 */

public class DeepLinkBean {

	public List<DeepLinkData> deeplink;

	public List<DeepLinkData> getDeeplink() {
		return deeplink;
	}

	public void setDeeplink(List<DeepLinkData> deeplink) {
		this.deeplink = deeplink;
	}
}
