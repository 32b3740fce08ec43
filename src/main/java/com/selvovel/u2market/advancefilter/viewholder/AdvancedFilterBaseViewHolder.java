/*
 * Base for rows of the outer filter list: each takes its section through bindData and keeps the
 * one change listener given by the container, which subclasses use to report selections.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.BubbleBean;

public abstract class AdvancedFilterBaseViewHolder<T> extends RecyclerView.ViewHolder implements AdvancedFilterParamHolder<BubbleBean> {

    public OnFilterParamChangedListener onFilterParamChangedListener;

    public AdvancedFilterBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);

    @Override
    public void addOnFilterParamChangedListener(OnFilterParamChangedListener listener) {
        // Assignment replaces any earlier listener, so a holder reports only to the last one
        // handed to it.
        onFilterParamChangedListener = listener;
    }

    public OnFilterParamChangedListener getOnFilterParamChangedListener() {
        return onFilterParamChangedListener;
    }
}
