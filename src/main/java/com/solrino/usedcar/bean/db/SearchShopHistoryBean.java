/*
 * Shop search-history record extending SearchBean: pairs a dealer id with a title kept in the
 * inherited word field, and sets the inherited id only through the three-argument constructor.
 */
package com.solrino.usedcar.bean.db;

public class SearchShopHistoryBean extends SearchBean {

    private String dealerid;

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public SearchShopHistoryBean(Integer id, String dealerid ,String title) {
        this.id=id;
        this.word =title;
        this.dealerid=dealerid;
    }

    public SearchShopHistoryBean(String dealerid,String title) {
        this.word =title;
        this.dealerid=dealerid;
    }

    public SearchShopHistoryBean() {

    }
}
