/*
 * Wraps a list of subscription items. Each item has a brandname, an is_read string, a sub_id,
 * increment_car, a query_data of the dependence package's MySubscriptionTagBean type, and its own
 * list of SearchViewListData. The outer bean only holds the list; all item data sits in the inner
 * class.
 */
package com.selvovel.modules.bean;

import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.io.Serializable;
import java.util.ArrayList;

public class MySubscriptionBean implements Serializable{

    /**
     * Null until setList is called, and getList returns this same ArrayList rather than a copy, so
     * edits by a caller change this bean.
     */
    private ArrayList<MySubscriptionItemBean> list;

    public ArrayList<MySubscriptionItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<MySubscriptionItemBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each item keeps a hidden reference to its enclosing
     * MySubscriptionBean. Java serialization of an item also writes that enclosing object, so the
     * outer class must stay Serializable.
     */
    public class MySubscriptionItemBean implements Serializable{
        private String brandname;
        private String is_read;
        /**
         * Typed from the dependence bean package, not the MySubscriptionTagBean in this package,
         * so changes to the local class do not affect this field.
         */
        private MySubscriptionTagBean query_data;
        private String sub_id;
        private String increment_car;
        private ArrayList<SearchViewListData> list;

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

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
