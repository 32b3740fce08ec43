/*
 * Adds a toolid string to what PDiscover already carries.
 */
package com.solrino.usedcar.bean.resp.discover_view;

public class Tool extends PDiscover {
	private String toolid;

	public String getToolid() {
		return toolid;
	}

	public void setToolid(String toolid) {
		this.toolid = toolid;
	}

}
