/*
 * Empty marker event, and BubbleViewHolder reacts by clearing all pops.
 */
package com.selvovel.u2market.viewholder;

/**
 * 清空所有pop事件
 * 将pop列表清空，然后移除ui上的pop
 */
public class BubbleClearEvent {
    public BubbleClearEvent() {
    }
}
