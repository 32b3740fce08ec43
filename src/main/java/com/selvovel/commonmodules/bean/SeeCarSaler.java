/*
 * Represents one agent's viewing appointment with its status, time, agent details, car list and
 * ended flag. equals and hashCode both use main_clueid alone. Two objects with the same id but
 * different cars or times therefore count as equal and collapse to one entry in a HashSet.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

public class SeeCarSaler {
    public String main_clueid;      //预约看车表id
    public String salerid;         //经纪人id
    public String deal_status;     //预约状态
    public String visit_time;      //看车时间
    public String user_pic;        //经纪人照片
    public String fullname;        //经纪人名字
    /**
     * Elements are SeeCarInfo, a subclass of SearchViewListData that adds no fields of its own.
     */
    public ArrayList<SeeCarInfo> car_list;     //车源列表
    public String is_ended;        //看车是否已经过去 0 未，1 已经
    public String saler_tel;          //推荐经纪人人的电话

    public ArrayList<SeeCarInfo> getCar_list() {
        return car_list;
    }

    public void setCar_list(ArrayList<SeeCarInfo> car_list) {
        this.car_list = car_list;
    }

    public String getMain_clueid() {
        return main_clueid;
    }

    public void setMain_clueid(String main_clueid) {
        this.main_clueid = main_clueid;
    }

    public String getSalerid() {
        return salerid;
    }

    public void setSalerid(String salerid) {
        this.salerid = salerid;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIs_ended() {
        return is_ended;
    }

    public void setIs_ended(String is_ended) {
        this.is_ended = is_ended;
    }

    public String getSaler_tel() {
        return saler_tel;
    }

    public void setSaler_tel(String saler_tel) {
        this.saler_tel = saler_tel;
    }


    /**
     * Requires the exact class SeeCarSaler, so a subclass instance is never equal to a plain one.
     * This object's main_clueid must be non-null or the call throws NullPointerException, while a
     * null id on the other object just yields false.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if (o != null && SeeCarSaler.class == o.getClass()){
            SeeCarSaler temp = (SeeCarSaler) o;
            return this.main_clueid.equals(temp.main_clueid);
        }
        return false;
    }

    /**
     * main_clueid must be non-null, or hashing throws. Putting an object in a
     * HashSet or using it as a HashMap key calls this method.
     */
    @Override
    public int hashCode() {
        // For example, ids "a" and "b" give 97 and 98.
        return this.main_clueid.hashCode();
    }
}
