/*
 * Top list row that shows filter pops in a FlowLayout through a FilterBubble, driven by event-bus
 * events rather than direct calls. The constructor registers the holder, after which refresh,
 * clear and listener events arrive on the main thread and act on the FilterBubble. The subscribers
 * are sticky, so the latest sticky event of each type can reach the holder when it registers.
 * unRegister must be called once the holder is discarded.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.u2market.R;
import com.selvovel.u2market.market.FilterBubble;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * pop顶部条目(列表页，选车大厅)
 *
 */
public class BubbleViewHolder extends RecyclerView.ViewHolder {

    public FilterBubble mFilterBubble;//pop
    public FlowLayout fl_bubble_container;//pop容器

    public BubbleViewHolder(Context context, View itemView) {
        super(itemView);
        fl_bubble_container = itemView.findViewById(R.id.fl_bubble_container);
        mFilterBubble = new FilterBubble(context, fl_bubble_container);
        EventBusUtils.register(this);
    }

    /**
     * 务必增加反注册方法，避免应用内存泄漏
     */
    public void unRegister() {
        // Removes the sticky refresh and clear events before unregistering so a holder that
        // registers later does not receive them again. The sticky listener event is not removed
        // here.
        EventBusUtils.removeStickyEvent(BubbleRefreshEvent.class);
        EventBusUtils.removeStickyEvent(BubbleClearEvent.class);
        EventBusUtils.unregister(this);
    }

    /**
     * 刷新pop事件，一般使用放在筛选，listener监听之后发出
     * pop收到此事件之后刷新列表的pop显示
     *
     * @param refreshEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBubbleRefreshEvent(BubbleRefreshEvent refreshEvent) {
        if (mFilterBubble != null && refreshEvent != null) {
            mFilterBubble.refreshSearchPop();
        }
    }

    /**
     * 清空所有pop事件
     * 将pop列表清空，然后移除ui上的pop
     *
     * @param bubbleClearEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBubbleClearEvent(BubbleClearEvent bubbleClearEvent) {
        if (mFilterBubble != null && bubbleClearEvent != null) {
            // The order matters: the shared bubble list is emptied first, then the views are
            // removed, and the refresh comes last so it works from the empty list.
            BubbleHelper.clearBubbleList();
            mFilterBubble.removeAllBubble();
            mFilterBubble.refreshSearchPop();
        }
    }

    /**
     * pop key value(列表页，选车大厅) pop listener
     * 将pop的监听事件传递过去
     *
     * @param bubbleListenerEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBubbleListenerEvent(BubbleListenerEvent bubbleListenerEvent) {
        if (mFilterBubble != null && bubbleListenerEvent != null && bubbleListenerEvent.getOnBubbleListener() != null) {
            mFilterBubble.setOnBubbleListener(bubbleListenerEvent.getOnBubbleListener());
        }
    }

}
