/*
 * Holds a show-type string and an activity list URL, exposed through getters only.
 */
package com.selvovel.u2market.bean;

public class UserPageWorldCupBean {
	public String show_type;
	public String activity_list_url;

	public String getShow_type() {
		return show_type;
	}

	public String getActivity_list_url() {
		return activity_list_url;
	}
}
