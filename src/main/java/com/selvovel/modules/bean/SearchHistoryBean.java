package com.selvovel.modules.bean;

/**
 * Search history entry; id and word come from SearchBean.
 */
public class SearchHistoryBean extends SearchBean {
    private String query;


    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }


    /**
     * Sets only query; word and id keep SearchBean's defaults.
     */
    public SearchHistoryBean(String query) {
        this.query = query;
    }

    public SearchHistoryBean(String word, String query) {
        this.word = word;
        this.query = query;
    }

    /**
     * Sets id and word and leaves query null.
     */
    public SearchHistoryBean(Integer id, String word) {
        this.id = id;
        this.word = word;
    }

    public SearchHistoryBean() {

    }
}
