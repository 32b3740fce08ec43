/*
 * Wraps the data for one adapter row: a type code plus whichever payload that row needs. Payloads
 * include a single car, a left and right pair, ad lists, recommendation lists, scene guide entries
 * or counts. Every field is public with a plain getter and setter, and no method checks which
 * payload goes with which type. The code that builds a row and the code that renders it must
 * therefore agree on the fields each type uses. Unused references stay null and unused ints stay
 * 0.
 */
package com.selvovel.commonmodules.bean;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.modules.dependence.bean.BargainEntity;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源列表Adapter多布局时的数据封装类
 */
public class SearchViewListPackingData {
    /**
     * Selects the row kind. Its values are defined by the callers that build and render rows, not
     * by this class.
     */
    public int type;
    public SearchViewListData item;
    /**
     * leftItem and rightItem are stored independently of item; setting one never clears the
     * others.
     */
    public SearchViewListData leftItem;
    public SearchViewListData rightItem;
    public ArrayList<SearchViewListData> advertise;
    public int total_num;
    //bargain
    public BargainEntity.Lists mBargainData;
    public String brandId;
    //蜂鸟广告接入
    public List<RecommendAgeBean> recommendAgeBeanList;
    public List<RecommendSerieBean> recommendSerieBeanList;
    //减法广告接入
    public List<ABNativeAd>  abNativeAdList13, abNativeAdList23;
    //辅助车系匹配1.3逻辑是否被点击
    public boolean isSubCarClicked;
    public int cate_num;
    public ArrayList<RecommendCardData> search_recommend_series; ////上拉推荐卡片数据
    public int nearbyCount;
    public int nationCount;
    public NewCarAllPriceBean mNewCarAllPriceBean;
    public ArrayList<SimilarSeriesBean> similarSeries;
    public ArrayList<RecommendWordForEmptyBean> searchwordforempty;
    /**
     * Uses the non-static inner type from Scenes_guide, so each element is created through an
     * enclosing Scenes_guide instance.
     */
    public List<Scenes_guide.ScenesGuideList> scenesGuideList;
    /**
     * The default 0 matches a real first position, so an unset value looks the same as position 0.
     */
    public int scenesGuidePosition;

    /**
     * A plain int carried into a later row only if the caller copies it over; this class never
     * computes or updates it.
     */
    public int minHeight;//上次数据请求完成后返回适配器要展示的卡片中的最高高度,防止因预申购卡片数据量过少而处于列表底部展示补充卡片数据时,列表向上抖动

    /**
     * URL text stored as given.
     */
    public String topAvdUrl;

    public List<ABNativeAd> getAbNativeAdList13() {
        return abNativeAdList13;
    }

    public void setAbNativeAdList13(List<ABNativeAd> abNativeAdList13) {
        this.abNativeAdList13 = abNativeAdList13;
    }

    public List<ABNativeAd> getAbNativeAdList23() {
        return abNativeAdList23;
    }

    public void setAbNativeAdList23(List<ABNativeAd> abNativeAdList23) {
        this.abNativeAdList23 = abNativeAdList23;
    }


    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public BargainEntity.Lists getBargainData() {
        return mBargainData;
    }

    public void setBargainData(BargainEntity.Lists bargainData) {
        this.mBargainData = bargainData;
    }

    public List<Scenes_guide.ScenesGuideList> getScenesGuideList() {
        return scenesGuideList;
    }

    public void setScenesGuideList(List<Scenes_guide.ScenesGuideList> scenesGuideList) {
        this.scenesGuideList = scenesGuideList;
    }

    public ArrayList<RecommendCardData> getSearch_recommend_series() {
        return search_recommend_series;
    }

    public void setSearch_recommend_series(ArrayList<RecommendCardData> search_recommend_series) {
        this.search_recommend_series = search_recommend_series;
    }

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

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getCate_num() {
        return cate_num;
    }

    public void setCate_num(int cate_num) {
        this.cate_num = cate_num;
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

    /**
     * These accessor names keep the m prefix, unlike getBargainData and setBargainData above.
     */
    public void setmNewCarAllPriceBean(NewCarAllPriceBean mNewCarAllPriceBean) {
        this.mNewCarAllPriceBean = mNewCarAllPriceBean;
    }

    public ArrayList<SimilarSeriesBean> getSimilarSeries() {
        return similarSeries;
    }

    public void setSimilarSeries(ArrayList<SimilarSeriesBean> similarSeries) {
        this.similarSeries = similarSeries;
    }

    public ArrayList<RecommendWordForEmptyBean> getSearchwordforempty() {
        return searchwordforempty;
    }

    public void setSearchwordforempty(ArrayList<RecommendWordForEmptyBean> searchwordforempty) {
        this.searchwordforempty = searchwordforempty;
    }

    public int getScenesGuidePosition() {
        return scenesGuidePosition;
    }

    public void setScenesGuidePosition(int scenesGuidePosition) {
        this.scenesGuidePosition = scenesGuidePosition;
    }
}
