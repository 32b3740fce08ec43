/*
 * Binds the brand section: brand icon, title from the bean, and a right-hand "更多" label with an
 * end icon. Tapping that label sends code 1 to the right-click listener, and the grid uses
 * SearchItemAdapter mode 1.
 */
package com.selvovel.u2market.search.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.SearchItemAdapter;

/**
 * desc   :品牌搜索
 */
public class SearchBrandViewHolder extends BaseSearchViewHolder {
    public SearchBrandViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData() {
        mIvIcon.setImageResource(R.drawable.search_brand);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("更多");
        // Context.getDrawable(int) needs API level 21 or higher.
        Drawable drawable = mContext.getDrawable(R.drawable.ic_more);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mTvTitle.setText(mSearchBean.getTitle());

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightListener != null) {
                    // Code 1 tells the shared right-click listener that the brand section was
                    // tapped; the history section sends 0.
                    mRightListener.onRightClick(1);
                }
            }
        });
    }

    @Override
    public SearchItemAdapter createAdapter() {
        SearchItemAdapter adapter = new SearchItemAdapter(mContext, 1, mSearchBean.getContent_list(), mItemListener);
        return adapter;
    }
}
