/*
 * Wraps the list of OrderBean entries; list stays null until something fills it.
 */
package com.selvovel.homemine.user.bean;

import java.util.List;

/**
 * 我的页面订单卡片的数据：进行中的订单列表
 */
public class OrderListBean {
    public List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }
}
