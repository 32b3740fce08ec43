/*
 * Event with one string payload, set in the constructor and read through getParam.
 */
package com.solrino.event.main;

/**
 * 类描述: 跳转车市事件，param 为关键词参数（JSON）
 */
public class GoToMarketEvent {
    public String param;

    public GoToMarketEvent(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }
}
