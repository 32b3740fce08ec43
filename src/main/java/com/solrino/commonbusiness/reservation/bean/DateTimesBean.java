/*
 * Holds the bookable dates, each with its slots, as parsed from the date_times reply and handed to
 * the picker dialog.
 */
package com.solrino.commonbusiness.reservation.bean;

import java.util.List;

/**
 * 预约可选的日期，每个日期带其可选时间段
 */
public class DateTimesBean {
    private List<DateBean> date_list;

    public List<DateBean> getDate_list() {
        return date_list;
    }

    public void setDate_list(List<DateBean> date_list) {
        this.date_list = date_list;
    }
}
