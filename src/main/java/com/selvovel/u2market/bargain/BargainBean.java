/*
 * Holds a price list and a car list taken from a reply; getCarinfo returns the carlist field even
 * though its name differs.
 */
package com.selvovel.u2market.bargain;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class BargainBean {
    /**
     * 和编辑百分比有关系
     */
    public List<String> price_list;
    /**
     * 车系品牌名称传来 用于展示
     */
    public List<SearchViewListData> carlist;

    public List<SearchViewListData> getCarinfo() {
        return carlist;
    }

    public List<String> getPrice_list() {
        return price_list;
    }
}
