/*
 * Holds the title, image and target url of one discover entry; only the url has a setter, so it
 * can be replaced after the entry is filled.
 */
package com.selvovel.homemine.mine.vehicletools.bean;

/**
 * One entry of the discover config (activity_view): its title, icon and the page it opens.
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
