/*
 * Holds a list of RecommandSeriesHomeBean entries together with num_founds, a count stored in its
 * own field, so it need not equal the list's size.
 */
package com.selvovel.usedcar.smartselectcar;

import java.util.List;

public class RecommandSeriesBean {

    private List<RecommandSeriesHomeBean> list;
    private int num_founds;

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
