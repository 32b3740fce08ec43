/*
 * The empty constructor leaves every field null for code that fills them later. The four-argument
 * constructor sets id, content, time and status in that order.
 */
package com.selvovel.modules.dependence.bean;

/**
 * A stored valuation: its id, the valuation as JSON, when it was stored and its state.
 */
public class DBEvaluateHistoryNewBean {
    /**
     * All four values are strings, time and status included.
     */
    private String id;
    private String content;
    private String time;
    private String status;

    public DBEvaluateHistoryNewBean() {
    }

    public DBEvaluateHistoryNewBean(String id, String content, String time, String status) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    /** The saved valuation, as the Gson text of a C2BSubmitNewBean. */
    public String getContent() {
        return content;
    }
}
