/*
 * Holds one list row: an integer type tag plus optional car data. FocusConsultingFragment treats
 * rows with dataType 0 and non-null car data as car entries and matches their car id.
 */
package com.selvovel.u2market.seecarlist;

import com.selvovel.modules.dependence.bean.SearchViewListData;

public class SeeCarListDataSet {
    public int dataType;
    public SearchViewListData searchViewListData;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public SearchViewListData getSearchViewListData() {
        return searchViewListData;
    }

    public void setSearchViewListData(SearchViewListData searchViewListData) {
        this.searchViewListData = searchViewListData;
    }

    public void setSearchViewPosition(int startFindId){

    }
}
