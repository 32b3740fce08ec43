/*
 * Wraps one list of SearchViewListData items behind a getter and setter; the list is public and
 * stays null until set.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class GuessYouLikeBean {
    public ArrayList<SearchViewListData> list;

    public ArrayList<SearchViewListData> getList() {
        return list;
    }

    public void setList(ArrayList<SearchViewListData> list) {
        this.list = list;
    }
}
