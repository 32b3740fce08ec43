/*
 * Lists the options of one filter section and toggles their selected flag on tap. A tap runs
 * itemClicked, then addOrRemoveFilterParam, then changeItemSelectedValue, which writes the flag
 * into the shared item object, redraws that row and reports one added or removed BubbleBean.
 * itemClicked then sends one general change notice. With select_mode 1 at most one item stays
 * selected, with 2 each item toggles on its own, and any other value makes taps change nothing.
 */
package com.selvovel.u2market.advancefilter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterTextBaseViewHolder;
import com.selvovel.u2market.advancefilter.viewholder.OnFilterParamChangedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvancedFilterItemAdapter extends RecyclerView.Adapter<AdvancedFilterTextBaseViewHolder> {
    /**
     * These act as constants and are compared against select_mode.
     */
    public int SINGLE_SELECTABLE = 1;
    public int MULTIPLE_SELECTABLE = 2;
    public List<AdvancedFilterData.AdvancedFilterItem> data = new ArrayList<>();
    public int style_mode;
    /**
     * Left at 0 by the two-argument constructor, which matches neither mode, so taps there reach
     * the listener's general notice but change no flags.
     */
    public int select_mode;

    public OnFilterParamChangedListener onFilterParamChangedListener;

    public AdvancedFilterItemAdapter(int style_mode, OnFilterParamChangedListener onFilterParamChangedListener) {
        this.style_mode = style_mode;
        this.onFilterParamChangedListener = onFilterParamChangedListener;
    }

    public AdvancedFilterItemAdapter(int style_mode, int select_mode, OnFilterParamChangedListener onFilterParamChangedListener) {
        this(style_mode, onFilterParamChangedListener);
        this.select_mode = select_mode;
        this.onFilterParamChangedListener = onFilterParamChangedListener;
    }

    public void setData(List<AdvancedFilterData.AdvancedFilterItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type taken from style_mode, so the layout is chosen per section
        // rather than per item.
        return style_mode;
    }

    @NonNull
    @Override
    public AdvancedFilterTextBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;
        // style_mode 2 and 3 each have their own item layout; any other value falls back to the
        // default layout.
        switch (viewType) {
            case 2:
                resId = 2131493436;
                break;
            case 3:
                resId = 2131493434;
                break;
            default:
                resId = 2131493437;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        final AdvancedFilterTextBaseViewHolder viewHolder = new AdvancedFilterTextBaseViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because a recycled holder may show a
                // different item; NO_POSITION means the row is not currently bound to a position,
                // so the tap is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClicked(position);
            }
        });

        return viewHolder;
    }

    public void itemClicked(int position) {
        AdvancedFilterData.AdvancedFilterItem item = data.get(position);
        // Items whose is_enable is not 1 ignore taps entirely: no flag changes and no listener
        // call.
        if (item.getIs_enable() == 1) {
            addOrRemoveFilterParam(position);
            onFilterParamChangedListener.onFilterParamChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdvancedFilterTextBaseViewHolder holder, int position) {
        AdvancedFilterData.AdvancedFilterItem item = data.get(position);
        holder.bindData(item);
    }

    /**
     * 筛选数据
     */
    public final void addOrRemoveFilterParam(int position) {
        // Single select clears the first selected item found, and stops if that was the tapped
        // one, so tapping the current choice deselects it. Example: with item 1 selected, tapping
        // 3 clears 1 and then selects 3; tapping 1 clears it and returns, leaving nothing
        // selected.
        if (select_mode == SINGLE_SELECTABLE) {//单选
            for (int i = 0; i < data.size(); i++) {
                AdvancedFilterData.AdvancedFilterItem item = data.get(i);
                if (item.getSelected() == 1) {
                    changeItemSelectedValue(0, item, i);
                    if (i == position) {
                        return;
                    }
                    break;
                }
            }
            changeItemSelectedValue(1, data.get(position), position);
        } else if (select_mode == MULTIPLE_SELECTABLE) {
            AdvancedFilterData.AdvancedFilterItem item = data.get(position);
            if (item.getSelected() == 1) {
                changeItemSelectedValue(0, item, position);
            } else {
                changeItemSelectedValue(1, item, position);
            }
        }
    }

    /**
     * Each flag change sends one BubbleBean built from the item's text, param map and the current
     * time, with true for selected and false for cleared; a single-select switch therefore sends a
     * removal followed by an addition.
     */
    public final void changeItemSelectedValue(int value, AdvancedFilterData.AdvancedFilterItem item, int position) {
        item.setSelected(value);
        notifyItemChanged(position);
        onFilterParamChangedListener.onFilterParamSelectedChanged(new BubbleBean(item.getText(), item.getParam(), new Date().getTime()), value == 1);
    }
}
