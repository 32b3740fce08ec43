package com.solrino.usedcar.bean.resp.home_view;

import java.util.ArrayList;

public class SplashAdsBean {

    /**
     * Null when the response has no list. An empty array gives an empty list instead.
     */
    private ArrayList<SplashAd> list;

    /**
     * @return the list
     */
    public ArrayList<SplashAd> getList() {
        return list;
    }


    /**
     * @param list the list to set
     */
    public void setList(ArrayList<SplashAd> list) {
        this.list = list;
    }


}
