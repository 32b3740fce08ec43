/*
 * Contract for one filter stage that keeps added and removed filter params, filters a data list
 * with them, can be reset and reports changes through OnFilterParamChangedListener.
 */
package com.selvovel.u2market.advancefilter.bean;

import java.util.List;

public interface AdvancedFilterParamHolder<T> {

    /**
     * 获取已添加的筛选项
     */
    List<T> getAddedAdvancedFilterParams();
    
    /**
     * 获取已删除的筛选项
     */
    List<T> getRemovedAdvancedFilterParams();

    
    /**
     * 处理数据, 让目标数据实现筛选效果
     */
    List<T> processDataWithFilterParam(List<T> dataList);

    /**
     * 添加筛选项发生变更的回调
     */
    void addOnFilterParamChangedListener(OnFilterParamChangedListener onFilterParamChangedListener);
    
    /**
     * 重置筛选项
     */
    void reset();

    /**
     * 获取筛选项变化的回调
     */
    OnFilterParamChangedListener getOnFilterParamChangedListener();
}
