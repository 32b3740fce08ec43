/*
 * Wraps what one search-list row may need to render: a single car in item, a left and right pair
 * of cars, a list of advertise entries, similar series, or recommendation lists, with type set to
 * tell the kinds apart. It also holds car counts, a top image URL, a minimum height and whether
 * the sub-list was clicked. Every member is a plain field behind a getter and setter, and each
 * setter keeps the reference it is given.
 */
package com.solrino.usedcar.bean.resp.search_view;

import com.solrino.usedcar.ui.fragment.home.bean.SimilarSeriesBean;
import com.selvovel.usedcar.carmarket.newcar.serieslist.bean.NewCarAllPriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike SearchViewListData, this class is neither Serializable nor Cloneable, so a wrapper cannot
 * be copied through Object.clone.
 */
public class SearchViewListPackingData {
    /**
     * Nothing here ties these three together, so a row may hold item, leftItem and rightItem at
     * once or leave any of them null.
     */
    private SearchViewListData item, leftItem, rightItem;

    private ArrayList<SearchViewListData> advertise;

    private ArrayList<SimilarSeriesBean> similarSeries;

    private int type;// 0-车源 1-广告

    /**
     * The counts read 0 when unset, so a row built without them reports zero cars.
     */
    private int nearbyCount;//车源数量

    private int nationCount;

    private String topAvdUrl;

    private int minHeight;



    /**
     * False by default, so a new row counts as not clicked until setSubCarClicked(true) is called.
     */
    private boolean isSubCarClicked;//是否点击过过期车下方车源列表

    private NewCarAllPriceBean mNewCarAllPriceBean;

    /**
     * RecommendSerieBean and RecommendAgeBean need no import because they are in this same
     * package.
     */
    private List<RecommendSerieBean> recommendSerieBeanList;

    private List<RecommendAgeBean> recommendAgeBeanList;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this row; the other list setters behave the same way.
     */
    public void setRecommendSerieBeanList(List<RecommendSerieBean> recommendSerieBeanList) {
        this.recommendSerieBeanList = recommendSerieBeanList;
    }

    public List<RecommendSerieBean> getRecommendSerieBeanList() {
        return recommendSerieBeanList;
    }

    public void setRecommendAgeBeanList(List<RecommendAgeBean> recommendAgeBeanList) {
        this.recommendAgeBeanList = recommendAgeBeanList;
    }

    public List<RecommendAgeBean> getRecommendAgeBeanList() {
        return recommendAgeBeanList;
    }

    public void setSubCarClicked(boolean subCarClicked) {
        isSubCarClicked = subCarClicked;
    }

    public boolean getSubCarClicked() {
        return isSubCarClicked;
    }

    public SearchViewListData getItem() {
        return item;
    }

    public void setItem(SearchViewListData item) {
        this.item = item;
    }

    public SearchViewListData getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(SearchViewListData leftItem) {
        this.leftItem = leftItem;
    }

    public SearchViewListData getRightItem() {
        return rightItem;
    }

    public void setRightItem(SearchViewListData rightItem) {
        this.rightItem = rightItem;
    }

    public ArrayList<SearchViewListData> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(ArrayList<SearchViewListData> advertise) {
        this.advertise = advertise;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public int getNationCount() {
        return nationCount;
    }

    public void setNationCount(int nationCount) {
        this.nationCount = nationCount;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public String getTopAvdUrl() {
        return topAvdUrl;
    }

    public void setTopAvdUrl(String topAvdUrl) {
        this.topAvdUrl = topAvdUrl;
    }

    public NewCarAllPriceBean getmNewCarAllPriceBean() {
        return mNewCarAllPriceBean;
    }

    public void setmNewCarAllPriceBean(NewCarAllPriceBean mNewCarAllPriceBean) {
        this.mNewCarAllPriceBean = mNewCarAllPriceBean;
    }

    public ArrayList<SimilarSeriesBean> getSimilarSeries() {
        return similarSeries;
    }

    public void setSimilarSeries(ArrayList<SimilarSeriesBean> similarSeries) {
        this.similarSeries = similarSeries;
    }
}
