/*
 * Single-field holder for a dealer id string, which stays null until it is set.
 */
package com.solrino.usedcar.bean.resp.user_favdealerlist;

public class DealerId {
    private  String dealerid;

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }
}
