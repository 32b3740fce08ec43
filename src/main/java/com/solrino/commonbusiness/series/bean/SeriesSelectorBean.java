/*
 * Holds a selector result: the number of matching series, the total number of car models, and the
 * series items themselves. Nothing here ties total_series to list.size(), so the counts and the
 * list can differ.
 */
package com.solrino.commonbusiness.series.bean;

import java.util.List;

/**
 * 选车器车系结果
 */

public class SeriesSelectorBean {
    /**
     * 车系个数
     */
    public int total_series;
    /**
     * 车款总数
     */
    public int total_cars;

    public List<SeriesItemBean> list;

    public int getTotal_series() {
        return total_series;
    }

    public void setTotal_series(int total_series) {
        this.total_series = total_series;
    }

    public int getTotal_cars() {
        return total_cars;
    }

    public void setTotal_cars(int total_cars) {
        this.total_cars = total_cars;
    }

    public List<SeriesItemBean> getList() {
        return list;
    }

    public void setList(List<SeriesItemBean> list) {
        this.list = list;
    }
}
