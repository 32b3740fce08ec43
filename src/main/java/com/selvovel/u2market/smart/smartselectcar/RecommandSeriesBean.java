/*
 * Holds a recommendation result: a found-series count and a list of series entries. The price view
 * reads only the count, to pick its button text.
 */
package com.selvovel.u2market.smart.smartselectcar;

import java.util.List;

public class RecommandSeriesBean {

    private int num_founds;
    private List<RecommandSeriesHomeBean> list;

    public List<RecommandSeriesHomeBean> getList() {
        return list;
    }

    public void setList(List<RecommandSeriesHomeBean> list) {
        this.list = list;
    }

    public int getNum_founds() {
        return num_founds;
    }

    public void setNum_founds(int num_founds) {
        this.num_founds = num_founds;
    }
}
