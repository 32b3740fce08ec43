/*
 * Mutable bean for one splash ad: the ad id, picture and jump link, start and end of delivery,
 * show time, city id and two flags, all held as Strings except the int id.
 */
package com.selvovel.commonmodules.bean.resp.home_view;

public class SplashAd {
	private String ad_sign;
	private String is_native_web;

	public String getAd_sign() {
		return ad_sign;
	}

	public void setAd_sign(String ad_sign) {
		this.ad_sign = ad_sign;
	}

	public String getIs_native_web() {
		return is_native_web;
	}

	public void setIs_native_web(String is_native_web) {
		this.is_native_web = is_native_web;
	}

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Ad id as a String; the shown DAO never queries by it.
	 */
	private String aid;// 广告ID

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * 显示时间
	 */
	private String showtime;

	public String getShowtime() {
		return showtime;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	/**
	 * 城市ID
	 */
	private String cityid;

	public String getCityid() {
		return cityid;
	}

	/**
	 * SplashAdsDao.deleteSplashAdByCity compares stored rows against the value set here.
	 */
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	/**
	 * 图片跳转链接
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Not taken from the ad data: SplashAdsDao.saveOrUpdate overwrites it with UrlUtils.md5 of
	 * pic, then uses it to find, replace and delete cached rows.
	 */
	private String picMd5;

	public String getPicMd5() {
		return picMd5;
	}

	public void setPicMd5(String picMd5) {
		this.picMd5 = picMd5;
	}

	/**
	 * 图片链接
	 */
	private String pic;

	public String getPic() {
		return pic;
	}

	/**
	 * Changing pic does not update picMd5; only SplashAdsDao.saveOrUpdate recomputes it.
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * 开始投放时间
	 */
	private String starttime;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	/**
	 * 结束投放时间
	 */
	private String endtime;

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	/**
	 * Leaves out ad_sign and is_native_web.
	 */
	@Override
	public String toString() {
		return "SplashAd [id=" + id + ", aid=" + aid + ", pic=" + pic
				+ ", url=" + url + ", starttime=" + starttime + ", endtime="
				+ endtime + ", picMd5=" + picMd5 + ", showtime=" + showtime
				+ ", cityid=" + cityid + "]";
	}

}
