/*
 * Shows one filter section as a title above an inner grid of options. The constructor sets up the
 * grid with the given column count and spacing. The first bindData creates an
 * AdvancedFilterItemAdapter from the section's style and select modes and the listener the
 * container set; each later bind hands that same adapter the section's item list. reset is empty
 * here, so a container reset leaves grid selections as they are.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.support.coreutils.ui.SizeUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.adapter.AdvancedFilterItemAdapter;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.GridSpaceItemDecoration;

public class AdvancedFilterGridListViewHolder extends AdvancedFilterBaseViewHolder<AdvancedFilterData> {

    public final TextView advanced_filter_common_title_iv;
    public final RecyclerView advanced_filter_common_rv;

    public AdvancedFilterItemAdapter mAdapter;

    public AdvancedFilterGridListViewHolder(Context context, @NonNull ViewGroup parent, int style_mode, int span) {
        super(LayoutInflater.from(context).inflate(2131493433, parent, false));
        advanced_filter_common_title_iv = itemView.findViewById(R.id.advanced_filter_common_title_iv);
        advanced_filter_common_rv = itemView.findViewById(R.id.advanced_filter_common_rv);

        // Removing the item animator makes notifyItemChanged after a tap redraw the option in
        // place with no change animation.
        advanced_filter_common_rv.setHasFixedSize(true);
        advanced_filter_common_rv.setItemAnimator(null);
        advanced_filter_common_rv.setLayoutManager(new GridLayoutManager(context, span));
        // Spacing of 20dp and 10dp, converted to pixels, is passed with the same span as the
        // layout manager so the decoration lays out the same number of columns.
        advanced_filter_common_rv.addItemDecoration(new GridSpaceItemDecoration(span, SizeUtils.dp2px(20), SizeUtils.dp2px(10)));

    }

    @Override
    public void bindData(AdvancedFilterData data) {
        if (data != null) {
            // The adapter is built only once per holder, so its modes and listener come from the
            // first section bound; later binds only swap the items. The listener is read here, so
            // the holder must be registered with the container first.
            if (mAdapter == null) {
                mAdapter = new AdvancedFilterItemAdapter(data.getStyle_mode(), data.getSelect_mode(), getOnFilterParamChangedListener());
                advanced_filter_common_rv.setAdapter(mAdapter);
            }
            // A null name leaves the title shown by the previous bind.
            if(data.getName() != null){
                advanced_filter_common_title_iv.setText(data.getName());
            }


            // The adapter keeps the section's own list, so flags set by taps land in the same item
            // objects the section holds.
            mAdapter.setData(data.getList());

        }

    }

    @Override
    public void reset() {

    }
}
