/*
 * Read-only row data with no setters; the list adapter shows only its title.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean;

/**
 * One article of the news list: its id, title and the page it opens.
 */
public class BibleInfoListItemBean {
    private String article_id;
    private String title;
    private String wap_url;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWap_url() {
        return wap_url;
    }
}
