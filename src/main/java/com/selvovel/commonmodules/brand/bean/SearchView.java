/*
 * Collects what one car-source search returns in a single mutable object: paging values, the main
 * list of SearchViewListData rows, several side lists of recommended, similar or hot items, and
 * many count and position strings. Nothing in it computes or validates; each field is set and read
 * only through its own getter/setter pair. Every count, offset and limit is a String, so any
 * arithmetic needs parsing and a null check. Each list may be null until its setter runs.
 */
package com.selvovel.commonmodules.brand.bean;

import java.util.ArrayList;

public class SearchView {
    /**
     * Paging values are kept as text. To get the next offset, a caller parses both: offset "20"
     * with limit "10" gives 30. A null or non-numeric value makes Integer.parseInt throw, so check
     * before parsing.
     */
    private String total;
    private String offset;
    private String limit;
    /**
     * These are the main result rows. recommended_mortgage_list, similar_car_list and hot_car_list
     * use the same SearchViewListData element type, so code that reads one of these lists reads
     * all four.
     */
    private ArrayList<SearchViewListData> list;
    private ArrayList<SearchViewListData> recommended_mortgage_list;

    /**
     * Per-scope counts are kept as separate strings. Nothing here ties them to total, so
     * local_total plus neighbor_total plus country_total need not equal it.
     */
    private String local_total;
    private String neighbor_total;
    private String country_total;
    private String local_sold_total;
    private String loc_zg_total;
    /**
     * The element type is NewCar, unlike recommended_newcar_all_list further down, which holds
     * NewCarAllPriceBean entries.
     */
    private ArrayList<NewCar> recommended_newcar_list;

    private String sale_total;
    private ArrayList<RecommendSerieBean> search_recommend;
    private String wish_list_location;
    private String subscription_location;
    private ArrayList<NewCarAllPriceBean> recommended_newcar_all_list;
    /**
     * These three position values are plain strings with no range check here. toString prints n_p
     * and c_p but not p_p.
     */
    private String n_p;//白名单价格定位
    private String c_p;//黑名单价格定位
    private String p_p;//保三价格定位
    private String abtest;//此流量是否是abtest流量
    /**
     * Each entry is a RecommendAgeBean carrying a lower and an upper age bound and a label, all
     * strings.
     */
    private ArrayList<RecommendAgeBean> search_recommend_age;

    private ArrayList<SearchViewListData> similar_car_list;
    private ArrayList<SearchViewListData> hot_car_list;
    /**
     * More per-category counts, again strings that read null when never set.
     */
    private String topcar_total;
    private String newcar_total;
    private String personcar_total;
    private String nearcar_total;
    /**
     * The setter stores the given list reference as is, without copying it.
     */
    private ArrayList<MySubscriptionTagBean> conditions_list;
    private String straight_wap_url;
    private String st;

    private String loc_num;
    private String zg_num;
    private String cartext;
    private String brandtext;
    private String country_type;//详见CarSourceListFilterModel定义
    private String emission_standard;//排放标准

    public String getLoc_zg_total() {
        return loc_zg_total;
    }

    public void setLoc_zg_total(String loc_zg_total) {
        this.loc_zg_total = loc_zg_total;
    }

    /**
     * Getters return the stored ArrayList itself, not a copy, so adding to or clearing a returned
     * list changes this object. The same holds for every list getter below.
     */
    public ArrayList<MySubscriptionTagBean> getConditions_list() {
        return conditions_list;
    }

    public void setConditions_list(ArrayList<MySubscriptionTagBean> conditions_list) {
        this.conditions_list = conditions_list;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getP_p() {
        return p_p;
    }

    public void setP_p(String p_p) {
        this.p_p = p_p;
    }

    public String getLoc_num() {
        return loc_num;
    }

    public void setLoc_num(String loc_num) {
        this.loc_num = loc_num;
    }

    public String getZg_num() {
        return zg_num;
    }

    public void setZg_num(String zg_num) {
        this.zg_num = zg_num;
    }

    public String getStraight_wap_url() {
        return straight_wap_url;
    }

    public void setStraight_wap_url(String straight_wap_url) {
        this.straight_wap_url = straight_wap_url;
    }

    public String getAbtest() {
        return abtest;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public ArrayList<RecommendAgeBean> getSearch_recommend_age() {
        return search_recommend_age;
    }

    public void setSearch_recommend_age(ArrayList<RecommendAgeBean> search_recommend_age) {
        this.search_recommend_age = search_recommend_age;
    }

    public String getCartext() {
        return cartext;
    }

    public void setCartext(String cartext) {
        this.cartext = cartext;
    }

    public String getBrandtext() {
        return brandtext;
    }

    public void setBrandtext(String brandtext) {
        this.brandtext = brandtext;
    }

    public void setCountry_type(String country_type) {
        this.country_type = country_type;
    }

    public void setEmission_standard(String emission_standard) {
        this.emission_standard = emission_standard;
    }

    public String getCountry_type() {
        return country_type;
    }

    public String getEmission_standard() {
        return emission_standard;
    }

    public String getN_p() {
        return n_p;
    }

    public void setN_p(String n_p) {
        this.n_p = n_p;
    }

    public String getC_p() {
        return c_p;
    }

    public void setC_p(String c_p) {
        this.c_p = c_p;
    }

    public String getSubscription_location() {
        return subscription_location;
    }

    public void setSubscription_location(String subscription_location) {
        this.subscription_location = subscription_location;
    }

    public String getWish_list_location() {
        return wish_list_location;
    }

    public void setWish_list_location(String wish_list_location) {
        this.wish_list_location = wish_list_location;
    }

    public ArrayList<RecommendSerieBean> getSearch_recommend() {
        return search_recommend;
    }

    public void setSearch_recommend(ArrayList<RecommendSerieBean> search_recommend) {
        this.search_recommend = search_recommend;
    }

    public String getSale_total() {
        return sale_total;
    }

    public void setSale_total(String sale_total) {
        this.sale_total = sale_total;
    }

    /**
     * Returns the text exactly as set, with no trimming or default; an unset total reads null, not
     * "0".
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Returns null when setList was never called, so check before iterating; here an unset list
     * and an empty result are different values.
     */
    public ArrayList<SearchViewListData> getList() {
        return list;
    }

    public void setList(ArrayList<SearchViewListData> list) {
        this.list = list;
    }

    public ArrayList<SearchViewListData> getRecommended_mortgage_list() {
        return recommended_mortgage_list;
    }

    public void setRecommended_mortgage_list(ArrayList<SearchViewListData> recommended_mortgage_list) {
        this.recommended_mortgage_list = recommended_mortgage_list;
    }

    public String getLocal_total() {
        return local_total;
    }

    public void setLocal_total(String local_total) {
        this.local_total = local_total;
    }

    public String getNeighbor_total() {
        return neighbor_total;
    }

    public void setNeighbor_total(String neighbor_total) {
        this.neighbor_total = neighbor_total;
    }

    public String getCountry_total() {
        return country_total;
    }

    public void setCountry_total(String country_total) {
        this.country_total = country_total;
    }

    public String getLocal_sold_total() {
        return local_sold_total;
    }

    public void setLocal_sold_total(String local_sold_total) {
        this.local_sold_total = local_sold_total;
    }

    public ArrayList<NewCar> getRecommended_newcar_list() {
        return recommended_newcar_list;
    }

    public void setRecommended_newcar_list(ArrayList<NewCar> recommended_newcar_list) {
        this.recommended_newcar_list = recommended_newcar_list;
    }

    public ArrayList<NewCarAllPriceBean> getRecommended_newcar_all_list() {
        return recommended_newcar_all_list;
    }

    public void setRecommended_newcar_all_list(ArrayList<NewCarAllPriceBean> recommended_newcar_all_list) {
        this.recommended_newcar_all_list = recommended_newcar_all_list;
    }

    public ArrayList<SearchViewListData> getSimilar_car_list() {
        return similar_car_list;
    }

    public void setSimilar_car_list(ArrayList<SearchViewListData> similar_car_list) {
        this.similar_car_list = similar_car_list;
    }

    public ArrayList<SearchViewListData> getHot_car_list() {
        return hot_car_list;
    }

    public void setHot_car_list(ArrayList<SearchViewListData> hot_car_list) {
        this.hot_car_list = hot_car_list;
    }

    public String getTopcar_total() {
        return topcar_total;
    }

    public void setTopcar_total(String topcar_total) {
        this.topcar_total = topcar_total;
    }

    public String getNewcar_total() {
        return newcar_total;
    }

    public void setNewcar_total(String newcar_total) {
        this.newcar_total = newcar_total;
    }

    public String getPersoncar_total() {
        return personcar_total;
    }

    public void setPersoncar_total(String personcar_total) {
        this.personcar_total = personcar_total;
    }

    public String getNearcar_total() {
        return nearcar_total;
    }

    public void setNearcar_total(String nearcar_total) {
        this.nearcar_total = nearcar_total;
    }

    /**
     * Builds a debug string from only some of the fields: the paging values, the main and mortgage
     * lists, the scope counts, the two new-car lists, sale_total, search_recommend, the two
     * location strings, n_p, c_p, and the similar and hot lists. Fields such as p_p, abtest, st,
     * conditions_list, search_recommend_age and the later counts are left out, so don't use this
     * output to inspect them.
     */
    @Override
    public String toString() {
        // Each list is printed through ArrayList.toString, which calls toString on every element.
        // SearchViewListData defines no toString, so its rows print as class name and hash code.
        return "SearchView{" +
                "total='" + total + '\'' +
                ", offset='" + offset + '\'' +
                ", limit='" + limit + '\'' +
                ", list=" + list +
                ", recommended_mortgage_list=" + recommended_mortgage_list +
                ", local_total='" + local_total + '\'' +
                ", neighbor_total='" + neighbor_total + '\'' +
                ", country_total='" + country_total + '\'' +
                ", local_sold_total='" + local_sold_total + '\'' +
                ", recommended_newcar_list=" + recommended_newcar_list +
                ", sale_total='" + sale_total + '\'' +
                ", search_recommend=" + search_recommend +
                ", wish_list_location='" + wish_list_location + '\'' +
                ", subscription_location='" + subscription_location + '\'' +
                ", recommended_newcar_all_list=" + recommended_newcar_all_list +
                ", n_p='" + n_p + '\'' +
                ", c_p='" + c_p + '\'' +
                ", similar_car_list='" + similar_car_list + '\'' +
                ", hot_car_list='" + hot_car_list + '\'' +
                '}';
    }
}
