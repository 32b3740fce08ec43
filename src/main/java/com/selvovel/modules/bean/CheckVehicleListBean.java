/*
 * Read-only holder for a top_text string and a list of SearchViewListData. It has no setters or
 * constructor, and both getters return the stored values as they are.
 */
package com.selvovel.modules.bean;

import java.util.List;

public class CheckVehicleListBean {
    private String top_text;
    private List<SearchViewListData> list;

    public String getTop_text() {
        return top_text;
    }

    public List<SearchViewListData> getList() {
        return list;
    }
}
