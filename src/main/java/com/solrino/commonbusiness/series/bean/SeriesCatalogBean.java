/*
 * Pairs a list of series items with a list of tabs. Unlike SeriesItemBean, it does not implement
 * Parcelable.
 */
package com.solrino.commonbusiness.series.bean;

import java.util.List;

public class SeriesCatalogBean {

    public List<SeriesItemBean> list;

    public List<TabBean> mode_list;

    public List<SeriesItemBean> getList() {
        return list;
    }

    public void setList(List<SeriesItemBean> list) {
        this.list = list;
    }

    public List<TabBean> getMode_list() {
        return mode_list;
    }

    public void setMode_list(List<TabBean> mode_list) {
        this.mode_list = mode_list;
    }

}
