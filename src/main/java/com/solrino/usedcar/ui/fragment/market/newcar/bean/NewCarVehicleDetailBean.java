/*
 * Carries details for one vehicle model: picture count, picture model id, name, favourite count,
 * guide price and a configuration page URL, all kept as strings, plus a list of pictures. Counts
 * and price are stored as text, so callers must parse them before arithmetic, and a null or empty
 * string would make a plain Integer.parseInt throw.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.List;

/**
 * 
 * 新车看详情Bean
 *
 */
public class NewCarVehicleDetailBean {

	private String pic_count;
	private String pic_modeid;
	private String name;
	private String fav_count;
	private String guideprice;
	/**
	 * Kept as given; nothing here checks that it is a well-formed URL.
	 */
	private String config_wapurl;
	private List<Pic_list> pic_list;

	public String getPic_count() {
		return pic_count;
	}

	public void setPic_count(String pic_count) {
		this.pic_count = pic_count;
	}

	public String getPic_modeid() {
		return pic_modeid;
	}

	public void setPic_modeid(String pic_modeid) {
		this.pic_modeid = pic_modeid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFav_count() {
		return fav_count;
	}

	public void setFav_count(String fav_count) {
		this.fav_count = fav_count;
	}

	public String getGuideprice() {
		return guideprice;
	}

	public void setGuideprice(String guideprice) {
		this.guideprice = guideprice;
	}

	public List<Pic_list> getPic_list() {
		return pic_list;
	}

	public void setPic_list(List<Pic_list> pic_list) {
		this.pic_list = pic_list;
	}

	public String getConfig_wapurl() {
		return config_wapurl;
	}

	public void setConfig_wapurl(String config_wapurl) {
		this.config_wapurl = config_wapurl;
	}

}
