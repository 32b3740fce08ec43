/*
 * Holds a list of SearchViewListData entries together with a top_text message string.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class CheckVehicleListBean {
    public String top_text;//"筛选后共2台车，请继续修改筛选条件"
    public List<SearchViewListData> list;

    public String getTop_text() {
        return top_text;
    }

    public List<SearchViewListData> getList() {
        return list;
    }
}
