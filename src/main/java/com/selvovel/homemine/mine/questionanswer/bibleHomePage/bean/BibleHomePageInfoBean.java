/*
 * Read-only holder whose fields only the getters expose; a field left unset reads back as null, so
 * callers must allow for it.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

/**
 * One news entry on the Q&A home page: picture, title and the page it opens.
 */
public class BibleHomePageInfoBean {
    private String img_url;
    private String title;
    private String wap_url;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getWap_url() {
        return wap_url;
    }
}
