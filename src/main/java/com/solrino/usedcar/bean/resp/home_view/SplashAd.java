/*
 * Describes one launch-screen ad: an int id plus string fields for aid, pic, picMd5, url, cityid,
 * start and end times, show time and two flags. All values, times included, are kept as raw
 * strings, and the class does no parsing or checking. toString prints ten fields but leaves out
 * ad_sign and is_native_web.
 */
package com.solrino.usedcar.bean.resp.home_view;

public class SplashAd {

    //启动页“跳过”按钮 1:显示，2：不显示
    private String ad_sign;
    /**
     * A flag kept as a string like ad_sign; no values for it are defined here.
     */
    private String is_native_web;

    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    private int id;
    private String aid;
    /**
     * showtime, starttime and endtime stay strings, so callers must parse them before comparing,
     * and this class fixes no format for them.
     */
    private String showtime;
    private String cityid;
    private String url;
    private String picMd5;
    private String pic;
    private String starttime;
    private String endtime;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicMd5() {
        return picMd5;
    }

    public void setPicMd5(String picMd5) {
        this.picMd5 = picMd5;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public String toString() {
        return "SplashAd [id=" + id + ", aid=" + aid + ", pic=" + pic
                + ", url=" + url + ", starttime=" + starttime + ", endtime="
                + endtime + ", picMd5=" + picMd5 + ", showtime=" + showtime
                + ", cityid=" + cityid + "]";
    }
}
