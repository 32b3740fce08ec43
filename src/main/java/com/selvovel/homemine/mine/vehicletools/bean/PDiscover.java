package com.selvovel.homemine.mine.vehicletools.bean;

/**
 * One entry of the discover/tools response: the title, icon and the link it opens.
 */
public class PDiscover {
    public String title;
    public String img;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
