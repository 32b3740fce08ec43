/*
 * Holds a list of car entries plus an int field named zhigou, both read through getters and set
 * only by direct field assignment.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class WishListRespBean {
    public ArrayList<SearchViewListData> list;
    public int zhigou;

    public int getZhigou() {
        return zhigou;
    }

    public ArrayList<SearchViewListData> getList() {
        return list;
    }
}
