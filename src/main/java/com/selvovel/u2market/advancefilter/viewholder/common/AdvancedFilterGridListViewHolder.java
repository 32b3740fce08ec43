/*
 * Section holder that shows a title above a grid of filter options, and reports that grid's added
 * and removed bubbles. The constructor inflates the layout and sets up a grid with spanCount
 * columns. The first bindData chooses the item adapter and keeps it. The bubble getters and reset
 * read the adapter, so they require that bindData has already run once with non-null data.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.support.coreutils.ui.SizeUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.adapter.AdvancedFilterItemAdapter;
import com.selvovel.u2market.advancefilter.adapter.AdvancedFilterSelectableItemAdapter;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.GridSpaceItemDecoration;

import java.util.List;

public class AdvancedFilterGridListViewHolder extends AdvancedFilterDataItemViewHolder {

    public final TextView advanced_filter_common_title_iv;
    public final RecyclerView advanced_filter_common_rv;
    public AdvancedFilterItemAdapter mAdapter;

    public AdvancedFilterGridListViewHolder(Context context, ViewGroup parent, int type, int spanCount) {
        super(LayoutInflater.from(context).inflate(R.layout.advanced_filter_common_list, parent, false));

        advanced_filter_common_title_iv = itemView.findViewById(R.id.advanced_filter_common_title_iv);
        advanced_filter_common_rv = itemView.findViewById(R.id.advanced_filter_common_rv);

        advanced_filter_common_rv.setHasFixedSize(true);
        // No item animator, so option rows redraw in place when the data is rebound.
        advanced_filter_common_rv.setItemAnimator(null);
        advanced_filter_common_rv.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Grid spacing of 20dp and 10dp, converted to pixels for this grid's span count.
        advanced_filter_common_rv.addItemDecoration(new GridSpaceItemDecoration(spanCount, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(10.0F)));
    }

    @Override
    public void bindData(AdvancedFilterData data) {
        if (data != null) {

            // The adapter is built only once, so the select mode of the first bound data fixes the
            // adapter kind for the life of this holder.
            if (mAdapter == null) {
                RecyclerView rv = advanced_filter_common_rv;
                // select modes 1 and 2 use the selectable adapter
                if (data.getSelect_mode() == 1 || data.getSelect_mode() == 2) {
                    mAdapter = new AdvancedFilterSelectableItemAdapter(data.getStyle_mode(), data.getSelect_mode(), getOnFilterParamChangedListener());
                } else {
                    mAdapter = new AdvancedFilterItemAdapter(data.getStyle_mode(), getOnFilterParamChangedListener());
                }
                rv.setAdapter(mAdapter);
            }


            // A null name leaves the previous title in place.
            if (data.getName() != null) {
                advanced_filter_common_title_iv.setText(data.getName());
            }


            // Options are pushed to the adapter on every bind, including the first.
            mAdapter.setData(data.getList());
        }
    }


    @Override
    public List<BubbleBean> getAddedAdvancedFilterParams() {
        // Returns the adapter's own list rather than a copy, so callers and reset act on the
        // adapter's state.
        return mAdapter.getAdvancedFilterBubbleAdded().bubbleBeanList;
    }


    @Override
    public List<BubbleBean> getRemovedAdvancedFilterParams() {
        return mAdapter.getAdvancedFilterBubbleRemoved().bubbleBeanList;
    }


    @Override
    public void reset() {
        // Clears both adapter lists in place, so later merges add and remove nothing until the
        // user changes the selection again.
        getAddedAdvancedFilterParams().clear();
        getRemovedAdvancedFilterParams().clear();
    }
}
