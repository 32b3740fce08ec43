/*
 * The constructor sets both fields, and nothing here reads them back.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 请求里的媒体：媒体id、版本
 */
public class app implements Serializable {
    private String id;
    private int ver;

    public app(String id, int ver) {
        this.id = id;
        this.ver = ver;
    }
}
