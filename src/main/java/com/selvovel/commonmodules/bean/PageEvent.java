/*
 * Page event serialized by Gson under the keys page, params, action and element. Its chained
 * setters each return this. The constructor sets page and element to empty strings and action to
 * "1", while params stays null until set.
 */
package com.selvovel.commonmodules.bean;

import com.google.gson.annotations.SerializedName;
import com.selvovel.modules.bean.ParamsEvent;

/**
 * 页面事件
 * page 表示页面ID，用于标识页面
 * params 补充页面相关信息及交互元素信息
 * action 默认值 "1"
 **/
public class PageEvent {
    @SerializedName(value = "page")
    private String mPage;
    @SerializedName(value = "params")
    private ParamsEvent mParams;
    @SerializedName(value = "action")
    private String mAction;
    /**
     * Field named mElements but serialized under the key "element" and set through element().
     */
    @SerializedName(value = "element")
    private String mElements;


    public PageEvent() {
        mPage = "";
        mElements = "";
        mAction = "1";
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
