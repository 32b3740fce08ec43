/*
 * Aggregates one page of car listing data: the main list, several recommendation lists, count
 * totals, paging values, and assorted display flags and texts. Every field is public and also has
 * a getter and setter that store or return the same reference. A list obtained from a getter is
 * therefore the bean's own list, and changes to it show up here. Most counts and paging values are
 * strings, while a few flags and page_limit are ints that default to 0. Nothing here validates or
 * links fields to each other.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源列表中的数据
 */
public class SearchView {
    /**
     * Paging values are kept as text. Adding "20" and "10" as strings gives "2010", so callers
     * must parse them with Integer.parseInt before any arithmetic.
     */
    public String total, offset, limit;
    /**
     * Holds the main listing rows. It is null until set, so readers must check it before
     * iterating.
     */
    public ArrayList<SearchViewListData> list;
    public ArrayList<SearchViewListData> recommended_mortgage_list;
    /**
     * Three scope totals stored as strings. A null value means it was never set, which is distinct
     * from "0".
     */
    public String local_total, neighbor_total, country_total;      //车源列表页面
    /**
     * Stored on its own; nothing in the bean derives it from local_total or the other totals.
     */
    public String local_sold_total;
    public String sale_total;     //在售车源数量
    public String n_p, c_p;
    /**
     * Element types differ between neighbouring lists: NewCar here, NewCarAllPriceBean in the next
     * field, and SearchViewListData in the mortgage, similar and hot lists.
     */
    public ArrayList<NewCar> recommended_newcar_list;
    public ArrayList<NewCarAllPriceBean> recommended_newcar_all_list;
    public ArrayList<SearchViewListData> similar_car_list;
    public ArrayList<SearchViewListData> hot_car_list;
    /**
     * Four more category totals, all text, each set independently of the scope totals above.
     */
    public String topcar_total, newcar_total, personcar_total, nearcar_total;
    /**
     * Kept as raw strings; any parsing of the range is left to the reader.
     */
    public ArrayList<String> time_arr; //赶紧的时间范围
    public ArrayList<RecommendCardData> recommend_card_data; //上拉推荐卡片数据
    public String im_text;
    /**
     * Still read and written through its accessors and printed by toString, so the annotation only
     * raises compiler warnings where the field or its accessors are used.
     */
    @Deprecated
    public String subscription_location;
    /**
     * A separate field from subscription_location, with its own accessors. Setting one does not
     * change the other.
     */
    public String wish_list_location;
    public String loc_num;
    public String zg_num;
    public String country_type;
    public String abtest;
    public String emission_standard;
    public String cartext;
    public String brandtext;//搜索框文案id，1对应>品牌 ，2对应车系，3对应车源，4对应搜索 车型 要自己拼接"搜品牌/车系/车源/车型"
    /**
     * Int flags default to 0 when absent, so a 0 cannot be told apart from a missing value.
     */
    public int is_highlight_brand;
    public int filter_status;
    /**
     * Free-form text stored as given, without parsing.
     */
    public String page_info;

    public String loc_zg_total;

    public String getLoc_zg_total() {
        return loc_zg_total;
    }

    public void setLoc_zg_total(String loc_zg_total) {
        this.loc_zg_total = loc_zg_total;
    }

    /**
     * Its accessors are named getActivity113 and setActivity113, without the underscore, unlike
     * the other accessors here that keep the field's underscores.
     */
    public ActivityDataBean activity_113;

    public ActivityDataBean getActivity113() {
        return activity_113;
    }

    public void setActivity113(ActivityDataBean activity_113) {
        this.activity_113 = activity_113;
    }

    /**
     * Separate from activity_113. Both use ActivityDataBean but are stored and returned
     * independently.
     */
    public ActivityDataBean activity;

    public ActivityDataBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityDataBean activity) {
        this.activity = activity;
    }

    /**
     * Text stored as given; no accessor transforms it.
     */
    public String ag_info;

    public String getAg_info() {
        return ag_info;
    }

    public void setAg_info(String ag_info) {
        this.ag_info = ag_info;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * visible through this bean.
     */
    public void setScenes_guide(List<Scenes_guide> scenes_guide) {
        this.scenes_guide = scenes_guide;
    }

    public List<Scenes_guide> getScenes_guide() {
        return scenes_guide;
    }

    /**
     * Each Scenes_guide element pairs its own entry list with positions. A null here means no
     * guides were set.
     */
    public List<Scenes_guide> scenes_guide;

    /**
     * Nested object that stays null until set.
     */
    public NumberInfo number_info;

    public NumberInfo getNumber_info() {
        return number_info;
    }

    public void setNumber_info(NumberInfo number_info) {
        this.number_info = number_info;
    }

    /**
     * Numeric page size held as an int next to the string limit field. The two are stored
     * separately and nothing here keeps them in step.
     */
    public int page_limit;

    public int getPage_limit() {
        return page_limit;
    }

    public void setPage_limit(int page_limit) {
        this.page_limit = page_limit;
    }

    public ArrayList<RecommendWordForEmptyBean> getRecommend_word_for_empty() {
        return recommend_word_for_empty;
    }

    public void setRecommend_word_for_empty(ArrayList<RecommendWordForEmptyBean> recommend_word_for_empty) {
        this.recommend_word_for_empty = recommend_word_for_empty;
    }

    public ArrayList<RecommendWordForEmptyBean> recommend_word_for_empty;

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String st;

    public String getP_p() {
        return p_p;
    }

    public void setP_p(String p_p) {
        this.p_p = p_p;
    }

    public String p_p;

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

    /**
     * URL text kept exactly as set, with no checking of its form.
     */
    public String straight_wap_url;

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

    public int getIs_highlight_brand() {
        return is_highlight_brand;
    }

    public void setIs_highlight_brand(int is_highlight_brand) {
        this.is_highlight_brand = is_highlight_brand;
    }

    public int getFilter_status() {
        return filter_status;
    }

    public void setFilter_status(int filter_status) {
        this.filter_status = filter_status;
    }

    public String getPage_info() {
        return page_info;
    }

    public void setPage_info(String page_info) {
        this.page_info = page_info;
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

    public String getSale_total() {
        return sale_total;
    }

    public void setSale_total(String sale_total) {
        this.sale_total = sale_total;
    }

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

    public ArrayList<String> getTime_arr() {
        return time_arr;
    }

    public void setTime_arr(ArrayList<String> time_arr) {
        this.time_arr = time_arr;
    }

    public ArrayList<RecommendCardData> getRecommend_card_data() {
        return recommend_card_data;
    }

    public void setRecommend_card_data(ArrayList<RecommendCardData> recommend_card_data) {
        this.recommend_card_data = recommend_card_data;
    }

    public String getIm_text() {
        return im_text;
    }

    public void setIm_text(String im_text) {
        this.im_text = im_text;
    }


    /**
     * Prints only paging, the main and recommendation lists, scope and sale totals, the two
     * location fields and n_p/c_p. Fields such as scenes_guide, activity, page_limit and time_arr
     * never appear. Lists print through their own toString, and a null field prints as the word
     * null.
     */
    @Override
    public String toString() {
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
