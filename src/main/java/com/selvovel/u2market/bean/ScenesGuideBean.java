/*
 * Holds one scene guide entry as five String fields (id, name, description, icon and sort) with
 * plain accessors. Every field stays null until set.
 */
package com.selvovel.u2market.bean;

public class ScenesGuideBean {
	private String id;
	private String scenes_name;
	private String scenes_desc;
	private String scenes_icon;
	/**
	 * Because sort is kept as text, comparing it as a String would put "10" before "2" unless it
	 * is parsed first.
	 */
	private String sort;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setScenes_name(String scenes_name) {
		this.scenes_name = scenes_name;
	}

	public String getScenes_name() {
		return scenes_name;
	}

	public void setScenes_desc(String scenes_desc) {
		this.scenes_desc = scenes_desc;
	}

	public String getScenes_desc() {
		return scenes_desc;
	}

	public void setScenes_icon(String scenes_icon) {
		this.scenes_icon = scenes_icon;
	}

	public String getScenes_icon() {
		return scenes_icon;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSort() {
		return sort;
	}

}
