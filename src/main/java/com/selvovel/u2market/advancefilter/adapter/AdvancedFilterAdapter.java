/*
 * Drives the outer filter list, in which each AdvancedFilterData section becomes one row. A
 * section whose style_mode is 4 is drawn as a range slider, and any other section as a
 * three-column grid of options. Every holder created here is registered with the shared
 * AdvanceFilterParamHolderContainer, which hands it the change listener and can later reset all
 * sections together. setData replaces the whole section list and redraws every row.
 */
package com.selvovel.u2market.advancefilter.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvanceFilterParamHolderContainer;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterBaseViewHolder;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterGridListViewHolder;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterSliderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用筛选区域<br/>
 */
public class AdvancedFilterAdapter extends RecyclerView.Adapter<AdvancedFilterBaseViewHolder> {

    public List<AdvancedFilterData> data = new ArrayList<>();


    public AdvanceFilterParamHolderContainer<BubbleBean> advanceFilterParamHolderContainer;


    public AdvancedFilterAdapter(AdvanceFilterParamHolderContainer<BubbleBean> advanceFilterParamHolderContainer) {
        this.advanceFilterParamHolderContainer = advanceFilterParamHolderContainer;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so onCreateViewHolder can use
        // viewType as an index into data to pick the holder kind from that section's style_mode.
        return position;
    }

    @NonNull
    @Override
    public AdvancedFilterBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdvancedFilterData data = this.data.get(viewType);
        int style_mode = data.getStyle_mode();
        AdvancedFilterBaseViewHolder<AdvancedFilterData> holder;
        // Only style_mode 4 gets the slider; every other value, including unknown ones, gets the
        // grid with three columns and is passed its style_mode for the inner layout choice.
        if (style_mode == 4) {
            holder = new AdvancedFilterSliderViewHolder(parent.getContext(), parent);

        } else {
            holder = new AdvancedFilterGridListViewHolder(parent.getContext(), parent, style_mode, 3);
        }
        // Registration hands over the listener before the first bindData, and the grid holder
        // reads it when it builds its inner adapter, so this must happen before the holder is
        // returned.
        advanceFilterParamHolderContainer.addAdvancedFilterParamHolder(holder);
        return holder;
    }

    public void setData(List<AdvancedFilterData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdvancedFilterBaseViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }


}
