/*
 * Holds a list of subscription items. Each item carries a brand name, a car increment, a read
 * flag, its own list of SearchViewListData results, a MySubscriptionTagBean of query data and a
 * sub id, all behind plain getters and setters. Java serialization of either class succeeds only
 * if those element types are serializable too.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySubscriptionBean implements Serializable {
    /**
     * Null until setList is called. The getter returns this same ArrayList, so a caller's changes
     * show up in the bean.
     */
    private ArrayList<MySubscriptionItemBean> list;

    public ArrayList<MySubscriptionItemBean> getList() {
        return this.list;
    }

    public void setList(ArrayList<MySubscriptionItemBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class: each item needs an enclosing MySubscriptionBean to be created, and
     * serializing an item also serializes that outer bean.
     */
    public class MySubscriptionItemBean implements Serializable {
        private String brandname;
        private String increment_car;
        /**
         * Kept as a string, like increment_car. Nothing here parses it.
         */
        private String is_read;
        private ArrayList<SearchViewListData> list;
        private MySubscriptionTagBean query_data;
        private String sub_id;

        public String getBrandname() {
            return this.brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getIs_read() {
            return this.is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public MySubscriptionTagBean getQuery_data() {
            return this.query_data;
        }

        public void setQuery_data(MySubscriptionTagBean query_data) {
            this.query_data = query_data;
        }

        public String getSub_id() {
            return this.sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getIncrement_car() {
            return this.increment_car;
        }

        public void setIncrement_car(String increment_car) {
            this.increment_car = increment_car;
        }

        public ArrayList<SearchViewListData> getList() {
            return this.list;
        }

        public void setList(ArrayList<SearchViewListData> list) {
            this.list = list;
        }
    }
}
