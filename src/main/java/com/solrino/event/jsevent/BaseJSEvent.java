/*
 * Base event holding a raw params string; the no-arg constructor leaves params null.
 */
package com.solrino.event.jsevent;

/**
 * Description: html js 联动基类
 */
public class BaseJSEvent {

    public String params;

    public BaseJSEvent(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public BaseJSEvent() {

    }
}
