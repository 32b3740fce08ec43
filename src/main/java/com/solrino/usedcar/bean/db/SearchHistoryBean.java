/*
 * Search-history record extending SearchBean: keeps a query string beside the inherited id and
 * word fields, and its four constructors fill different combinations of these three values.
 */
package com.solrino.usedcar.bean.db;

public class SearchHistoryBean extends SearchBean {

    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public SearchHistoryBean(String query){
        this.query=query;
    }

    public SearchHistoryBean(String title,String query) {
        this.word =title;
        this.query=query;
    }

    public SearchHistoryBean(Integer id ,String query){
        this.id=id;
        this.word=query;
    }

    public SearchHistoryBean() {

    }
}
