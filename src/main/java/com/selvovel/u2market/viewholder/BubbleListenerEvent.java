/*
 * Carries a FilterBubble.OnBubbleListener over the event bus. BubbleViewHolder takes it from
 * getOnBubbleListener and installs it on its FilterBubble, and it ignores a null listener.
 */
package com.selvovel.u2market.viewholder;

import com.selvovel.u2market.market.FilterBubble;

/**
 * pop key value(列表页，选车大厅) pop listener
 * 将pop的监听事件传递过去
 */
public class BubbleListenerEvent {

    public FilterBubble.OnBubbleListener onBubbleListener;

    public BubbleListenerEvent(FilterBubble.OnBubbleListener onBubbleListener) {
        this.onBubbleListener = onBubbleListener;
    }

    public FilterBubble.OnBubbleListener getOnBubbleListener() {
        return onBubbleListener;
    }

    public void setOnBubbleListener(FilterBubble.OnBubbleListener onBubbleListener) {
        this.onBubbleListener = onBubbleListener;
    }
}
