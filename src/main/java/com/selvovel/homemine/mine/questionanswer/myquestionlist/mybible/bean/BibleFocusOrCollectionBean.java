/*
 * Plain holder whose fields are public and also exposed through getters. status is the only field
 * with a setter, so a page can flip it locally without touching the share card's title, text and
 * picture.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean;

/**
 * Follow/collect state of a bible article ("1" or "2" as the page toggles it) and what its share
 * card shows.
 */
public class BibleFocusOrCollectionBean {
    public String status;
    public String title;
    public String desc;
    public String share_img_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getShare_img_url() {
        return share_img_url;
    }
}
