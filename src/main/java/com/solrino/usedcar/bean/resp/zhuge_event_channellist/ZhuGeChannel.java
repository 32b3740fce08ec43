/*
 * Holds a list of channel names and a plan string for event tracking; the setter stores the given
 * list reference, and the getter returns that same list.
 */
package com.solrino.usedcar.bean.resp.zhuge_event_channellist;

import java.util.ArrayList;

/**
 * @desc 诸葛埋点渠道列表
 *  
 */
public class ZhuGeChannel {
	/**
	 * 渠道列表
	 */
	private ArrayList<String> zhuge_channellist;
	/**
	 * 套餐
	 */
	private String plan;
	
	public ArrayList<String> getZhuge_channellist() {
		return zhuge_channellist;
	}
	public void setZhuge_channellist(ArrayList<String> zhuge_channellist) {
		this.zhuge_channellist = zhuge_channellist;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}

}
