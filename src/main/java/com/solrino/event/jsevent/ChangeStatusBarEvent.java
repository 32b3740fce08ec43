/*
 * Passes its params string unchanged to the base event and adds no fields.
 */
package com.solrino.event.jsevent;

/**
 * Description: 修改状态栏
 */
public class ChangeStatusBarEvent extends BaseJSEvent {
    public ChangeStatusBarEvent(String params) {
        super(params);
    }
}
