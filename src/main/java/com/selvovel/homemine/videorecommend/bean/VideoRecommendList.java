/*
 * Holds one page of recommended-video items as a mutable ArrayList, read and replaced through a
 * getter and setter.
 */
package com.selvovel.homemine.videorecommend.bean;

import java.util.ArrayList;

public class VideoRecommendList {
    private ArrayList<VideoRecommendItemData> list;

    public ArrayList<VideoRecommendItemData> getList() {
        return list;
    }

    public void setList(ArrayList<VideoRecommendItemData> list) {
        this.list = list;
    }
}
