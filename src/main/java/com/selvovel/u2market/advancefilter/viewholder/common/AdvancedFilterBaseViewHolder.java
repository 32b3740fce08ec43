/*
 * Abstract RecyclerView holder base whose subclasses render one item of type T through bindData.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdvancedFilterBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public AdvancedFilterBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public abstract void bindData(T t);


}
