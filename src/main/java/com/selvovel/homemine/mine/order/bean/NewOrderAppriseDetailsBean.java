/*
 * Holds one submitted order rating in public fields. Each field has a getter that returns it
 * unchanged, and there are no setters.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a submitted order evaluation: the car picture, the overall stars (tags_main, the same
 * shape as the form's whole-star bean), the comment, its photos and the rated services.
 */
public class NewOrderAppriseDetailsBean {
    public String car_img;
    public NewOrderAppriseWholeStarBean tags_main;
    public String comment;
    /**
     * imgs and services stay null when never assigned, so callers must check before iterating.
     */
    public ArrayList<String> imgs;
    public List<NewOrderAppriseDetailsOtherBean> services;

    public String getCar_img() {
        return car_img;
    }

    public NewOrderAppriseWholeStarBean getTags_main() {
        return tags_main;
    }

    public String getComment() {
        return comment;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public List<NewOrderAppriseDetailsOtherBean> getServices() {
        return services;
    }
}
