/*
 * Holds an image URL and a target URL for one activity entry, with a plain getter and setter for
 * each.
 */
package com.selvovel.modules.dependence.bean;

public class ActivityBean {

    public String img_url;
    public String target_url;

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTarget_url() {
        return target_url;
    }
}
