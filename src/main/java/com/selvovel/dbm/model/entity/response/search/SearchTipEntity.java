/*
 * Gson model for one group of search suggestions with a title, label type and count, holding
 * recommendation entries or VehicleUserShowEntity articles.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.util.List;

public class SearchTipEntity {


    /**
     * Any of the five keys fills this one field, so a group reads the same whatever kind it lists;
     * if one object carries several of those keys, the value read last wins, and output always
     * uses "brand_list".
     */
    @SerializedName(value = "brand_list", alternate = {"series_list", "model_list", "tag_list", "user_list"})
    private List<SearchRecommendEntity> brand_list;
    private List<VehicleUserShowEntity> article_list;

    private String label_type;

    private String title;

    private String count;

    public List<VehicleUserShowEntity> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<VehicleUserShowEntity> article_list) {
        this.article_list = article_list;
    }

    public List<SearchRecommendEntity> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<SearchRecommendEntity> brand_list) {
        this.brand_list = brand_list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel_type() {
        return label_type;
    }

    public void setLabel_type(String label_type) {
        this.label_type = label_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
