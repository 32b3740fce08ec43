/*
 * Holds the data for one car promotion entry: car id, name, price and picture, participant counts,
 * start, end and current times, status, a link, a percent string and a flag for the bottom
 * divider. Every String getter turns a null field into "", so callers can bind the values or
 * concatenate them without null checks. The setters store whatever they receive, null included.
 * time and isShowline are primitives, so they default to 0 and false when never set.
 */
package com.selvovel.commonmodules.bean;

public class MarketPromotion {

    public String carid;
    public String car_name;
    public String car_price;
    public String car_pic;
    public String people_nums;
    public String start_time;
    public String end_time;
    public String current_time;
    public String status;
    public String activity_url;
    public String real_people_nums;
    /**
     * Unlike current_time, which is kept as text, this holds milliseconds as a number, so it can
     * be used directly in arithmetic such as differences between times.
     */
    public long time;  //当前时间 单位：毫秒
    public String percent; //百分比
    public boolean isShowline; //true 显示底部分割线 false 不显示

    public boolean isShowline() {
        return isShowline;
    }

    public void setShowline(boolean showline) {
        isShowline = showline;
    }

    /**
     * Null becomes "" here and in the other String getters. Reading the public field directly
     * bypasses this and can still give null.
     */
    public String getPercent() {
        return percent == null ? "" : percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCarid() {
        return carid == null ? "" : carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCar_name() {
        return car_name == null ? "" : car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_price() {
        return car_price == null ? "" : car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getCar_pic() {
        return car_pic == null ? "" : car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public String getPeople_nums() {
        return people_nums == null ? "" : people_nums;
    }

    public void setPeople_nums(String people_nums) {
        this.people_nums = people_nums;
    }

    public String getStart_time() {
        return start_time == null ? "" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCurrent_time() {
        return current_time == null ? "" : current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivity_url() {
        return activity_url == null ? "" : activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getReal_people_nums() {
        return real_people_nums == null ? "" : real_people_nums;
    }

    public void setReal_people_nums(String real_people_nums) {
        this.real_people_nums = real_people_nums;
    }
}
