/*
 * Gson model for the search page's recommendation sections: brands grouped under string keys, plus
 * level, topic and series lists of SearchRecommendEntity. Unlike most models here, it does not
 * implement Serializable.
 */
package com.selvovel.dbm.model.entity.response.search;

import android.support.v4.util.ArrayMap;

import com.selvovel.dbm.model.entity.response.brand.CarBrandEntity;

import java.util.List;

public class SearchEntity {


    /**
     * ArrayMap orders its entries by key hash rather than by JSON order, so callers that need a
     * fixed group order must sort the keys themselves.
     */
    private ArrayMap<String, List<CarBrandEntity>> car_brand;
    private List<SearchRecommendEntity> car_level;
    /**
     * 话题标签
     */
    private List<SearchRecommendEntity> topic;
    private List<SearchRecommendEntity> car_series;
    /**
     * Public with no accessor, unlike the other fields.
     */
    public String card;
    public ArrayMap<String, List<CarBrandEntity>> getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(ArrayMap<String, List<CarBrandEntity>> car_brand) {
        this.car_brand = car_brand;
    }

    public List<SearchRecommendEntity> getCar_level() {
        return car_level;
    }

    public void setCar_level(List<SearchRecommendEntity> car_level) {
        this.car_level = car_level;
    }

    public List<SearchRecommendEntity> getTopic() {
        return topic;
    }

    public void setTopic(List<SearchRecommendEntity> topic) {
        this.topic = topic;
    }

    public List<SearchRecommendEntity> getCar_series() {
        return car_series;
    }

    public void setCar_series(List<SearchRecommendEntity> car_series) {
        this.car_series = car_series;
    }
}
