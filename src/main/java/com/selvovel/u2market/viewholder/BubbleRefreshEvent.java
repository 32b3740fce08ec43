/*
 * Empty marker event, and BubbleViewHolder reacts by refreshing the pop display.
 */
package com.selvovel.u2market.viewholder;

/**
 * 刷新pop事件，一般使用放在筛选，listener监听之后发出
 * pop收到此事件之后刷新列表的pop显示
 */
public class BubbleRefreshEvent {
    public BubbleRefreshEvent() {
    }
}
