/*
 * Chains a list of filter holders into one pipeline and forwards their change events to one
 * listener. processParam copies the input list and passes it through each holder in insertion
 * order, each receiving the previous holder's output, so holder order decides the result.
 * resetParam resets every holder and then fires the listener once.
 */
package com.selvovel.u2market.advancefilter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合筛选项参数合并容器
 */
public class AdvanceFilterParamHolderContainer<T> {

    public List<AdvancedFilterParamHolder<T>> paramHolders = new ArrayList<>();
    
    public OnFilterParamChangedListener onFilterParamChangedListener;

    public AdvanceFilterParamHolderContainer(OnFilterParamChangedListener onFilterParamChangedListener){
        this.onFilterParamChangedListener = onFilterParamChangedListener;
    }
    
    public void addAdvancedFilterParamHolder(AdvancedFilterParamHolder<T> paramHolder){
        // The holder is registered with whatever listener is current at this moment; a later
        // setter call registers the new one on every holder added so far.
        paramHolder.addOnFilterParamChangedListener(onFilterParamChangedListener);
        paramHolders.add(paramHolder);
    }

    public List<AdvancedFilterParamHolder<T>> getAdvancedFilterParamHolders() {
        return paramHolders;
    }
    
    public void setOnFilterParamChangedListener(OnFilterParamChangedListener onFilterParamChangedListener) {
        this.onFilterParamChangedListener = onFilterParamChangedListener;

        if(paramHolders != null){
            for(AdvancedFilterParamHolder<T> paramHolder : paramHolders){
                paramHolder.addOnFilterParamChangedListener(this.onFilterParamChangedListener);
            }
        }
    }

    public OnFilterParamChangedListener getOnFilterParamChangedListener() {
        return onFilterParamChangedListener;
    }

    public List<T> processParam(List<T> inputList){
        List<T> output = null;
        // A null input returns null without running any holder; an empty list still goes through
        // all holders.
        if(inputList == null){
            return null;
        }
        // The copy means the first holder gets a new list, not the caller's.
        output = new ArrayList<>(inputList);
        List<AdvancedFilterParamHolder<T>> advancedFilterParamHolders = getAdvancedFilterParamHolders();
        if(advancedFilterParamHolders != null){
            for(AdvancedFilterParamHolder<T> paramHolder : advancedFilterParamHolders){
                if(paramHolder != null){
                    output = paramHolder.processDataWithFilterParam(output);
                }
            }
        }
        
        return output;
    }

    /**
     * 重置筛选项
     */
    public void resetParam(){
        //清空所有筛选项
        List<AdvancedFilterParamHolder<T>> advancedFilterParamHolders = getAdvancedFilterParamHolders();
        if(advancedFilterParamHolders != null){
            for(AdvancedFilterParamHolder<T> paramHolder : advancedFilterParamHolders){
                if(paramHolder != null){
                    paramHolder.reset();
                }
            }
        }
        
        //触发参数变更的回调
        if(getOnFilterParamChangedListener() != null){
            getOnFilterParamChangedListener().onFilterParamChanged();
        }
    }
}
