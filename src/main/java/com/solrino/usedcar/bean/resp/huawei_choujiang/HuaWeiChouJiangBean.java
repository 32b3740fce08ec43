/*
 * Holds three strings: a page url and two report points, entry and show_page. The sample values
 * show these as numbers such as 100, but they are stored as text and must be compared as text.
 */
package com.solrino.usedcar.bean.resp.huawei_choujiang;

/**
 * 首页抽奖
 */
public class HuaWeiChouJiangBean {

    /**
     * url :
     * entry : 100
     * show_page : 100
     */

    private String url;//转盘地址
    private String entry; //进入落地页时触发的上报点
    private String show_page;//展示落地页提交时触发的上报点

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getShow_page() {
        return show_page;
    }

    public void setShow_page(String show_page) {
        this.show_page = show_page;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
