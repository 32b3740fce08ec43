/*
 * Adds a dealerid field to SearchBean. The constructors fill it together with the inherited word
 * and, in one case, the inherited id.
 */
package com.selvovel.modules.bean;

public class SearchShopHistoryBean extends SearchBean {

    private String dealerid;

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public SearchShopHistoryBean(Integer id, String dealerid, String word) {
        this.id = id;
        this.dealerid = dealerid;
        this.word = word;
    }

    /**
     * Leaves the inherited id unset, unlike the three-argument constructor.
     */
    public SearchShopHistoryBean(String dealerid, String word) {
        this.word = word;
        this.dealerid = dealerid;
    }

    public SearchShopHistoryBean() {
    }



}
