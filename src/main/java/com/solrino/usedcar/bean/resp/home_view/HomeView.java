/*
 * Groups a list of RecommendCar items with a TopAd and three strings: type, title and a view-more
 * URL.
 */
package com.solrino.usedcar.bean.resp.home_view;

import java.util.List;

public class HomeView {

    private List<RecommendCar> list;

    private TopAd top_ad;

    private String type;

    private String title;

    /**
     * The recommend accessors read and write the field named list, so introspection sees a
     * property named recommend while the field itself is named list.
     */
    public List<RecommendCar> getRecommend() {
        return list;
    }

    public void setRecommend(List<RecommendCar> recommend) {
        this.list = recommend;
    }

    public TopAd getTop_ad() {
        return top_ad;
    }

    public void setTop_ad(TopAd top_ad) {
        this.top_ad = top_ad;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewmore_url(String viewmore_url) {
        this.viewmore_url = viewmore_url;
    }

    public String getViewmore_url() {
        return viewmore_url;
    }

    private String viewmore_url;


    /**
     * title has only this getter, and no method in this class assigns it, so it stays null unless
     * set without the accessors.
     */
    public String getTitle() {
        return title;
    }
}
