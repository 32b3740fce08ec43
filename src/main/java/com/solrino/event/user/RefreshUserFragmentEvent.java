/*
 * Field-less event, so receivers can act only on its type.
 */
package com.solrino.event.user;

/**
 * 类描述: 刷新用户页事件
 */
public class RefreshUserFragmentEvent {

    public RefreshUserFragmentEvent() {
    }
}
