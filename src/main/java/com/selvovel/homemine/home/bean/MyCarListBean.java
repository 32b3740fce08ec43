/*
 * Holds one public list of MyCarBean entries, returned by reference and null until set.
 */
package com.selvovel.homemine.home.bean;

import java.util.List;

public class MyCarListBean {
    public List<MyCarBean> list;

    public List<MyCarBean> getList() {
        return list;
    }

    public void setList(List<MyCarBean> list) {
        this.list = list;
    }
}
