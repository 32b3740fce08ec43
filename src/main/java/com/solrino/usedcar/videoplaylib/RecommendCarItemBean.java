/*
 * Plain holder for one recommended car's values, kept entirely as strings and exposed through
 * getters and setters that add no checks or conversion.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * 视频中推荐的一辆车：在视频 start_time 到 end_time（毫秒）之间展示
 */
public class RecommendCarItemBean {
    /**
     * Both times are strings, so a caller must parse them before comparing them with a playback
     * position in milliseconds.
     */
    private String start_time;
    private String end_time;
    /**
     * Like every other field, count is stored as text and is never checked for being numeric.
     */
    private String count;
    private String car_name;
    private String car_other_info;
    private String car_price;
    private String car_img;
    private String car_id;
    private String status;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_other_info() {
        return car_other_info;
    }

    public void setCar_other_info(String car_other_info) {
        this.car_other_info = car_other_info;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
