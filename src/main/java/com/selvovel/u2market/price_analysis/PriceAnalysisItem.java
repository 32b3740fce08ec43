/*
 * Mutable holder for one report row. It is filled through its setters and read by
 * PriceAnalysisAdapter, and which of its fields matter depends on type.
 */
package com.selvovel.u2market.price_analysis;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * One row of the price analysis report. type: 11 header (title, current price, records),
 * 13 heading of the nearby cars, 12 one nearby car, 14 no nearby car.
 */
public class PriceAnalysisItem {

    /**
     * Read by the adapter for both the layout and the binding. A type never set stays 0, which is
     * none of the documented codes and shows the empty layout.
     */
    private int type;
    /**
     * title, currentPrice, verifyRecord and tradingRecord are shown only on type 11 rows, as
     * given, with no formatting.
     */
    private String title;
    private String currentPrice;
    private String verifyRecord;
    private String tradingRecord;
    /**
     * moveIn, carId and nearList have setters but no getters, so PriceAnalysisAdapter never shows
     * them.
     */
    private String moveIn;
    private String carId;
    private List<SearchViewListData> nearList;
    /**
     * Shown only on type 12 rows, one car per row. Those rows need it set before binding.
     */
    private SearchViewListData nearItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getVerifyRecord() {
        return verifyRecord;
    }

    public void setVerifyRecord(String verifyRecord) {
        this.verifyRecord = verifyRecord;
    }

    public String getTradingRecord() {
        return tradingRecord;
    }

    public void setTradingRecord(String tradingRecord) {
        this.tradingRecord = tradingRecord;
    }

    public void setMoveIn(String moveIn) {
        this.moveIn = moveIn;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setNearList(List<SearchViewListData> nearList) {
        this.nearList = nearList;
    }

    public SearchViewListData getNearItem() {
        return nearItem;
    }

    public void setNearItem(SearchViewListData nearItem) {
        this.nearItem = nearItem;
    }
}
