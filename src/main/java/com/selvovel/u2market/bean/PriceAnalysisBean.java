/*
 * Has getters only, so its four fields are read as stored; the price and the records stay text and
 * are not parsed here.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * 车价分析报告: the car's current price, its check and trade records, and the cars for sale nearby.
 */
public class PriceAnalysisBean {

    private String current_price;
    private String verify_record;
    private String trading_record;
    /**
     * Null when absent, not an empty list.
     */
    private List<SearchViewListData> near_data;

    public String getCurrent_price() {
        return current_price;
    }

    public String getVerify_record() {
        return verify_record;
    }

    public String getTrading_record() {
        return trading_record;
    }

    public List<SearchViewListData> getNear_data() {
        return near_data;
    }
}
