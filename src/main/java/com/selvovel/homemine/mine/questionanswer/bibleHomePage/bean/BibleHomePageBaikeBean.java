/*
 * Read-only holder: nothing in it sets a field, so the values come from how the object is built,
 * and a getter returns null for any field left unset.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

/**
 * One encyclopedia entry on the Q&A home page: picture, title, category and the page it opens.
 */
public class BibleHomePageBaikeBean {
    private String img;
    private String title;
    private String type;
    private String wap_url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWap_url() {
        return wap_url;
    }
}
