/*
 * Plain holder for one mutable list of SearchViewListData entries, exposed through a getter and
 * setter with no copying or null checks.
 */
package com.solrino.usedcar.ui.fragment.home.bean;

import com.solrino.usedcar.bean.resp.search_view.SearchViewListData;

import java.util.ArrayList;

public class GuessYouLikeBean {
    private ArrayList<SearchViewListData> list;

    public ArrayList<SearchViewListData> getList() {
        return list;
    }

    public void setList(ArrayList<SearchViewListData> list) {
        this.list = list;
    }


}
