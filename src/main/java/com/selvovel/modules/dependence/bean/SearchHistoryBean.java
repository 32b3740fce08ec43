/*
 * Extends SearchBean with query, type and filteUIBean strings. The constructors fill different
 * subsets of these and of the inherited word and id, and type and filteUIBean are set only through
 * their setters.
 */
package com.selvovel.modules.dependence.bean;

public class SearchHistoryBean extends SearchBean {
    private String query;
    private String type;
    private String filteUIBean;


    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The search's filter, stored as JSON text.
     */
    public String getFilteUIBean() {
        return filteUIBean;
    }

    public void setFilteUIBean(String filteUIBean) {
        this.filteUIBean = filteUIBean;
    }


    /**
     * Sets query only; word, id, type and filteUIBean stay unset.
     */
    public SearchHistoryBean(String query) {
        this.query = query;
    }

    public SearchHistoryBean(String word, String query) {
        this.word = word;
        this.query = query;
    }

    /**
     * Sets the inherited id and word only, so query stays null.
     */
    public SearchHistoryBean(Integer id, String word) {
        this.id = id;
        this.word = word;
    }

    public SearchHistoryBean() {

    }
}
