/*
 * Event holding one integer code, set by its constructor and publicly mutable.
 */
package com.solrino.event.main;

/**
 * 类描述: 清除关键字事件
 */
public class ClearKeywordEvent {
    public int code;

    public ClearKeywordEvent(int code) {
        this.code = code;
    }
}
