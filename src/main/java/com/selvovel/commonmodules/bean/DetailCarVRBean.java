/*
 * Holds the picture sequences and settings for a car's exterior and interior viewer: two string
 * lists, the initial image for each, an is_vr flag and a separate vr_url. All fields are public
 * and are also reachable through plain getters and setters.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;
import java.util.List;

public class DetailCarVRBean {

	/**
	 * 外观
	 */
	public ArrayList<String> closed;

	/** 内饰 */
	public List<String> interior;

	/** 外观初始播放图 */
	public String closed_init_img;

	/** 内饰初始播放图 */
	public String inte_init_img;

	/**
	 * 能否播放
	 */
	public boolean is_vr;

	/**
	 * 720 vr 地址
	 */
	public String vr_url;

	public DetailCarVRBean() {
		super();
	}

	public ArrayList<String> getClosed() {
		return closed;
	}

	/**
	 * Takes an ArrayList, not any List, because the closed field is declared that way, unlike
	 * interior.
	 */
	public void setClosed(ArrayList<String> closed) {
		this.closed = closed;
	}

	public List<String> getInterior() {
		return interior;
	}

	public void setInterior(List<String> interior) {
		this.interior = interior;
	}

	public String getClosed_init_img() {
		return closed_init_img;
	}

	public void setClosed_init_img(String closed_init_img) {
		this.closed_init_img = closed_init_img;
	}

	public String getInte_init_img() {
		return inte_init_img;
	}

	public void setInte_init_img(String inte_init_img) {
		this.inte_init_img = inte_init_img;
	}

	public String getVr_url() {
		return vr_url;
	}

	public void setVr_url(String vr_url) {
		this.vr_url = vr_url;
	}

	public boolean isIs_vr() {
		return is_vr;
	}

	public void setIs_vr(boolean is_vr) {
		this.is_vr = is_vr;
	}

}
