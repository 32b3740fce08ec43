/*
 * Groups the discover response: a list of ActivityBean entries and a list of Tool entries, each
 * with its own "more" string, plus buy and FAQ link strings. Both lists are stored and returned as
 * given, with no copy and no null check.
 */
package com.solrino.usedcar.bean.resp.discover_view;

import java.util.ArrayList;

//发现 接口
public class DiscoverView{

	private ArrayList<ActivityBean> activity;
	private String activity_more;
	/**
	 * Uses the Tool class, which adds a toolid to what PDiscover carries.
	 */
	private ArrayList<Tool> tool;
	private String tool_more;
	private String buy_link;
	private String faq_link;
	
	public String getBuy_link() {
		return buy_link;
	}
	public void setBuy_link(String buy_link) {
		this.buy_link = buy_link;
	}
	public String getFaq_link() {
		return faq_link;
	}
	public void setFaq_link(String faq_link) {
		this.faq_link = faq_link;
	}
	public ArrayList<ActivityBean> getActivity() {
		return activity;
	}
	public void setActivity(ArrayList<ActivityBean> activity) {
		this.activity = activity;
	}
	public String getActivity_more() {
		return activity_more;
	}
	public void setActivity_more(String activity_more) {
		this.activity_more = activity_more;
	}
	public ArrayList<Tool> getTool() {
		return tool;
	}
	public void setTool(ArrayList<Tool> tool) {
		this.tool = tool;
	}
	public String getTool_more() {
		return tool_more;
	}
	public void setTool_more(String tool_more) {
		this.tool_more = tool_more;
	}

}
