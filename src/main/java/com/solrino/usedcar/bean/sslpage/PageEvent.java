/*
 * Describes one page event through chained setters that each assign one field and return this,
 * e.g. new PageEvent().page(p).action(a).element(e). With no calls, page and element stay empty,
 * action stays "1" and params stays null.
 */
package com.solrino.usedcar.bean.sslpage;

import com.b.a.a.c_2;

public class PageEvent {

    @c_2(a = "page")
    private String mPage = "";
    @c_2(a = "action")
    private String mAction = "1";
    @c_2(a = "element")
    private String mElements = "";
    /**
     * Stays null until params() is called, so getParams can return null.
     */
    @c_2(a = "params")
    private ParamsEvent mParams;


    public PageEvent() {
    }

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

    public PageEvent element(String element) {
        mElements = element;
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
