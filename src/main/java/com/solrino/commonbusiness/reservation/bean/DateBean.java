/*
 * Describes one selectable day for a reservation: its display texts, a selection flag, an arrival
 * date and the time slots offered that day. DateTimeView treats the first date whose is_selected
 * equals 1 as the current day, falls back to the first date in the list when none is flagged, and
 * rewrites these flags in place whenever a tab is picked.
 */
package com.solrino.commonbusiness.reservation.bean;

import java.util.List;

/**
 * 预约选车 - 日期 和 时间 选择 实体类
 */
public class DateBean {

    private String week_text;                       //周几
    private String date_text;                       //日期
    /**
     * DateTimeView checks only for the value 1, so any other value counts as not selected.
     */
    private int is_selected;                        //0 未选择，1 已选择
    private String arrive_date;                     //到店日期
    /**
     * May be null; DateTimeView then shows no slots and reports a null time with index -1.
     */
    private List<TimeBean> time_list;               //当前日期下 可选时间段集合

    //无参构造
    public DateBean() {
    }

    //带参构造
    public DateBean(String week_text, String date_text) {
        // The arrival date, the selection flag and the time list are left at their defaults (null,
        // 0 and null) by this constructor.
        this.week_text = week_text;
        this.date_text = date_text;
    }


    // ---------------------------Getter | Setter----------------------------

    public String getWeek_text() {
        return week_text;
    }

    public void setWeek_text(String week_text) {
        this.week_text = week_text;
    }

    public String getDate_text() {
        return date_text;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public List<TimeBean> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<TimeBean> time_list) {
        this.time_list = time_list;
    }

    public String getArrive_date() {
        return arrive_date;
    }

    public void setArrive_date(String arrive_date) {
        this.arrive_date = arrive_date;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
