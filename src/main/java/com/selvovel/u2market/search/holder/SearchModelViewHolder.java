/*
 * Binds the common-model section: model icon and title, with the right-hand label hidden and no
 * click listener set. The grid uses SearchItemAdapter mode 2.
 */
package com.selvovel.u2market.search.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.SearchItemAdapter;

/**
 * desc   :常用车型搜索
 */
public class SearchModelViewHolder extends BaseSearchViewHolder {
    public SearchModelViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData() {
        mIvIcon.setImageResource(R.drawable.search_model);
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText(mSearchBean.getTitle());
    }

    @Override
    public SearchItemAdapter createAdapter() {
        return new SearchItemAdapter(mContext, 2, mSearchBean.getContent_list(), mItemListener);
    }
}
