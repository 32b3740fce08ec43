/*
 * One text field, point, read by its getter; null when the server omits it.
 */
package com.selvovel.commonmodules.bean.resp;

/**
 * An analytics event id sent by the server.
 */
public class JsonUmEventBean {
    private String point;

    public String getPoint() {
        return point;
    }
}
