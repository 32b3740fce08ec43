/*
 * Carries a list of channel strings, a plan string and a minimum API level for one response.
 */
package com.solrino.usedcar.bean.resp.apm_channellist;

import java.util.ArrayList;

public class ApmChannelList {

	private ArrayList<String> apm_channellist;

	private String plan;
	/**
	 * Starts at 21, so an instance whose level is never set reports 21 rather than 0.
	 */
	private int min_api_level = 21;

	public int getMin_api_level() {
		return min_api_level;
	}

	public void setMin_api_level(int min_api_level) {
		this.min_api_level = min_api_level;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public ArrayList<String> getApm_channellist() {
		return apm_channellist;
	}

	public void setApm_channellist(ArrayList<String> apm_channellist) {
		this.apm_channellist = apm_channellist;
	}

}
