/*
 * Holds one recommended video's title, cover, video url and recommended cars, plus a type int.
 * Only type has a setter, so the list can mark an item as its footer.
 */
package com.selvovel.homemine.videorecommend.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * One recommended video of the list: its title, cover image and the cars shown with it.
 * type 1 marks the end-of-list footer item the list adds itself.
 */
public class VideoRecommendItemData {
    private int type;
    private String title;
    private String video_img;
    private String video_url;
    private ArrayList<SearchViewListData> recommend_car;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Returns the stored list itself, which stays null when no cars were filled in.
     */
    public ArrayList<SearchViewListData> getRecommend_car() {
        return recommend_car;
    }
}
