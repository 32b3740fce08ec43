/*
 * Bundles the parameters of a car search into one Serializable value: display name, id, typed
 * input, type, entry point and a saved filter string. It can be built empty and filled through
 * setters, or built whole by the six-argument constructor.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class WrapSearchCarBean implements Serializable {

    /**
     * Fixing the version id keeps serialized instances readable as long as this value is left
     * unchanged.
     */
    public static final long serialVersionUID = -7405569867360776092L;

    /**
     * 完整车名
     */
    public String word;
    /**
     * 车型id  2764
     */
    public String query;
    /**
     * 某些品牌，首字母大写，大众 dazhong
     */
    public String input_word;
    /**
     * 车型类型 type=series_id or type=seriesid
     */
    public String type;
    /**
     * 进入到搜索车源activity的类型  是从哪个地方进来的
     */
    public String enterType;

    /**
     * Stored as an opaque string; this class neither builds nor parses it.
     */
    public String historyFilteUIBeanString;

    /**
     * Leaves every field null.
     */
    public WrapSearchCarBean() {

    }

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile; they
     * are assigned in declaration order.
     */
    public WrapSearchCarBean(String word, String query, String input_word, String type, String enterType, String historyFilteUIBeanString) {
        this.word = word;
        this.query = query;
        this.input_word = input_word;
        this.type = type;
        this.enterType = enterType;
        this.historyFilteUIBeanString = historyFilteUIBeanString;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getInput_word() {
        return input_word;
    }

    public void setInput_word(String input_word) {
        this.input_word = input_word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public String getHistoryFilteUIBeanString() {
        return historyFilteUIBeanString;
    }

    public void setHistoryFilteUIBeanString(String historyFilteUIBeanString) {
        this.historyFilteUIBeanString = historyFilteUIBeanString;
    }
}
