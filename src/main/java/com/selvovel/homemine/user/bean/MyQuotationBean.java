/*
 * Holds the quotation entrance's count, the int flag for showing that count, its title and its
 * page address, all exposed through getters only.
 */
package com.selvovel.homemine.user.bean;

/**
 * 我的报价入口（center_state 的 quotation_switch）：报价数、是否显示数量、标题和H5地址
 */
public class MyQuotationBean {
    public int count;
    public int show_total;
    public String title;
    public String h5_url;

    public int getCount() {
        return count;
    }

    public int getShow_total() {
        return show_total;
    }

    public String getTitle() {
        return title;
    }

    public String getH5_url() {
        return h5_url;
    }
}
