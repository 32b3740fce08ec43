/*
 * Holds a user's subscription list as a list of item objects, each pairing its filter conditions
 * (a MySubscriptionTagBean in query_data) with a list of SearchViewListData records, plus read
 * state and a brand name. Both classes are plain field holders whose getters return the stored
 * reference unchanged, so a null or empty list set by the caller is returned as is. The outer
 * object and its items are Serializable and can be passed as one unit.
 */
package com.selvovel.usedcar.mine.subscription.bean;

import com.solrino.usedcar.bean.resp.search_view.SearchViewListData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类的作用：用户订阅列表接口返回数据，解析
 *
 */

public class MySubscriptionBean implements Serializable{

    private ArrayList<MySubscriptionItemBean> list;

    public ArrayList<MySubscriptionItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<MySubscriptionItemBean> list) {
        this.list = list;
    }

    /**
     * Being a non-static inner class, each item carries a hidden reference to its enclosing
     * MySubscriptionBean, so it can only be created through an outer instance, and Java
     * serialization writes that outer object along with it.
     */
    public class MySubscriptionItemBean implements Serializable{
        //订阅记录id
        private String sub_id;
        /**
         * Kept as the String it was set with; nothing here converts it to a number.
         */
        private String increment_car;
        //是否已读
        private String is_read;
        /**
         * The filter conditions this subscription was saved with, as a separate Serializable
         * object.
         */
        private MySubscriptionTagBean query_data;
        /**
         * This per-item list is distinct from the outer bean's list of items.
         */
        private ArrayList<SearchViewListData> list;

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        //车源品牌名字
        private String brandname;

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public MySubscriptionTagBean getQuery_data() {
            return query_data;
        }

        public void setQuery_data(MySubscriptionTagBean query_data) {
            this.query_data = query_data;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getIncrement_car() {
            return increment_car;
        }

        public void setIncrement_car(String increment_car) {
            this.increment_car = increment_car;
        }

        public ArrayList<SearchViewListData> getList() {
            return list;
        }

        public void setList(ArrayList<SearchViewListData> list) {
            this.list = list;
        }
    }
}
