/*
 * Builds a page event through setters that each store one value and return this, so the calls can
 * be chained; getters read the values back. Each field carries a c_2 annotation whose a value is a
 * lowercase key.
 */
package com.selvovel.modules.bean;

import com.a.a.a.c_2;

public class PageEvent {
    @c_2(a = "page")
    private String mPage = "";
    @c_2(a = "action")
    private String mAction = "1";
    @c_2(a = "element")
    private String mElements = "";
    @c_2(a = "params")
    private ParamsEvent mParams;

    public PageEvent page(String page) {
        mPage = page;
        return this;
    }

    public PageEvent params(ParamsEvent params) {
        mParams = params;
        return this;
    }

    public PageEvent action(String action) {
        mAction = action;
        return this;
    }

    public PageEvent element(String elements) {
        mElements = elements;
        return this;
    }

    public String getPage() {
        return mPage;
    }

    public String getAction() {
        return mAction;
    }

    public String getElements() {
        return mElements;
    }

    public ParamsEvent getParams() {
        return mParams;

    }
}
