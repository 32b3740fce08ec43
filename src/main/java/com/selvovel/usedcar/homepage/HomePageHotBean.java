/*
 * Holds six private strings; only pic_url is exposed, through a getter.
 */
package com.selvovel.usedcar.homepage;

public class HomePageHotBean {
	private String title;
	private String second_title;
	private String type;
	private String is_color;
	private String order_num;

	public String getPic_url() {
		return pic_url;
	}

	private String pic_url;
}
