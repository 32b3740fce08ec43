/*
 * Handles taps on filter tags that can only be switched on or off, keeping each item's selected
 * flag and two pending bubble lists in step. itemClicked passes enabled taps to
 * addOrRemoveBubbleParam, which applies single- or multi-select rules and calls
 * changeItemBubbleValue for each flag change. That method records the change in the added or
 * removed list, sets the flag and redraws the row. The listener is told after every enabled tap,
 * even if nothing changed.
 */
package com.selvovel.u2market.advancefilter.adapter;

import com.selvovel.u2market.advancefilter.bean.AdvancedFilterBubble;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.OnFilterParamChangedListener;
import com.selvovel.u2market.advancefilter.viewholder.common.AdvancedFilterSelectable;

import java.util.HashMap;

/**
 * tag诸如别克 \ 朗逸 这样的是只能点击选中或者取消选中的
 */
public class AdvancedFilterSelectableItemAdapter extends AdvancedFilterItemAdapter implements AdvancedFilterSelectable {

    /**
     * Added and Removed together hold the net change: selecting a tag and then deselecting it
     * leaves it in neither list.
     */
    public AdvancedFilterBubble advancedFilterBubbleAdded = new AdvancedFilterBubble();
    public AdvancedFilterBubble advancedFilterBubbleRemoved = new AdvancedFilterBubble();

    public AdvancedFilterSelectableItemAdapter(int listStyle, int spanCount, OnFilterParamChangedListener onParamChangedListener) {
        super(listStyle, spanCount, onParamChangedListener);
    }

    /**
     * 给定position是筛选tag的点击事件, 处理完点击可以把频道内的筛选添加到气泡组件
     */
    @Override
    public void itemClicked(int position) {
        // Tags whose is_enable is anything other than 1 are ignored and fire no callback.
        if(data.get(position).getIs_enable() ==1){
            addOrRemoveBubbleParam(position);
            onFilterParamChangedListener.onFilterParamChanged();
        }
    }


    public final void addOrRemoveBubbleParam(int position) {
        // Mode 1 is single select: only the first selected item is cleared, and tapping that same
        // item just turns it off. A select_mode other than 1 or 2 changes nothing.
        if (select_mode == 1) {
            //根据是否是多选来实现点亮tag事件和气泡参数的发送
            //从数据源中获取到对应的选中的筛选项, 先把之前选中的tag置为非选中
            for (int i = 0; i < data.size(); i++) {
                AdvancedFilterData.AdvancedFilterItem item = data.get(i);
                if (item.getSelected() == 1) {
                    changeItemBubbleValue(0, item, i);
                    if (i == position) {
                        //如果本身状态为选中,再点击就是变为非选中
                        return;
                    }
                    break;
                }
            }
            changeItemBubbleValue(1, data.get(position), position);

        } else if (select_mode == 2) {
            AdvancedFilterData.AdvancedFilterItem item = data.get(position);
            if (item.getSelected() == 1) {
                changeItemBubbleValue(0, item, position);
            } else {
                changeItemBubbleValue(1, item, position);
            }
        }
    }

    /**
     * 点击多选\单选的时候更新气泡组件
     */
    public final void changeItemBubbleValue(int selectedValue, AdvancedFilterData.AdvancedFilterItem item, int position) {
        String title = item.getText();
        HashMap<String, String> param = item.getParam();

        if (selectedValue == 1) {
            //气泡设计时[添加/显示气泡参数]气泡已经被删除(点击移除),就从删除列表拿出来, 否则添加到"添加列表"
            if (advancedFilterBubbleRemoved.contains(title, param)) {
                advancedFilterBubbleRemoved.remove(title, param);
            } else {
                advancedFilterBubbleAdded.add(title, param);
            }
        } else {
            //有点击项存在在气泡参数中        气泡组件需要删除该点击项
            if (!advancedFilterBubbleAdded.contains(title, param)) {
                // Deselecting a tag that was not added during this session records it as removed
                // so the bubble can be taken away.
                advancedFilterBubbleRemoved.add(title, param);
            } else {
                //之前添加过的气泡直接从添加列表移除
                advancedFilterBubbleAdded.remove(title, param);
            }
        }

        item.setSelected(selectedValue);
        notifyItemChanged(position);
    }

}
