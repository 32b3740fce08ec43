/*
 * Wraps one entry of a mixed-layout list: an int type plus whatever that entry needs, such as a
 * single row, a left and right pair of rows, an advertising list, recommendation lists, tab counts
 * or a minimum height. The class has only getters and setters. Nothing links type to the fields
 * that are filled, so the code that builds an entry must set type and the matching fields
 * together; the rest stay null, 0 or false.
 */
package com.selvovel.modules.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>包装数据 用作多类型布局集合</p>
 */
public class SearchViewListPackingData {

    // item类型
    private int type;
    /**
     * item, leftItem and rightItem hold references to SearchViewListData rows, not copies. A
     * change made to a row elsewhere shows up through this wrapper.
     */
    private SearchViewListData item;
    private SearchViewListData leftItem;
    private SearchViewListData rightItem;
    // 广告数据
    private ArrayList<SearchViewListData> advertise;
    /**
     * Starts false. Its getter is named getSubCarClicked rather than isSubCarClicked, so call it
     * by that name.
     */
    private boolean isSubCarClicked;

    //顶部广告地址
    private String topAvdUrl;
    /**
     * 附近车tab
     */
    private int nearbyCount;
    /**
     * 全国tab
     */
    private int nationCount;

    /**
     * 推荐车系列表
     */
    private List<RecommendSerieBean> recommendSerieBeanList;

    /**
     * 推荐车龄列表
     */
    private List<RecommendAgeBean> recommendAgeBeanList;

    /**
     * 最小高度，用于设置EmptyView的高度
     */
    private int minHeight;
    /**
     * The accessors keep the m prefix, as getmNewCarAllPriceBean and setmNewCarAllPriceBean.
     */
    private NewCarAllPriceBean mNewCarAllPriceBean;
    private ArrayList<SimilarSeriesBean> similarSeries;

    /**
     * Declared as List, while SearchView holds these as ArrayList, so a list from SearchView can
     * be passed in directly. The reference is stored without copying.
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

    /**
     * nearbyCount and nationCount are ints defaulting to 0, unlike SearchView's string counts, so
     * values from there must be parsed before they are set here.
     */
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

    /**
     * minHeight stays 0 until set. An entry built without calling this setter carries no height
     * constraint.
     */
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
