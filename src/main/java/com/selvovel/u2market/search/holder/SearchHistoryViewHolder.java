/*
 * Binds the history section: history icon, title from the bean, and a visible "清空" label that
 * sends code 0 to the right-click listener. The grid uses SearchItemAdapter mode 0.
 */
package com.selvovel.u2market.search.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.SearchItemAdapter;

public class SearchHistoryViewHolder extends BaseSearchViewHolder {
    public SearchHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData() {
        mIvIcon.setImageResource(R.drawable.search_history);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("清空");
        mTvTitle.setText(mSearchBean.getTitle());

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightListener != null) {
                    // Code 0 identifies the history section to the shared right-click listener.
                    mRightListener.onRightClick(0);
                }
            }
        });
    }

    @Override
    public SearchItemAdapter createAdapter() {
        return new SearchItemAdapter(mContext, 0, mSearchBean.getContent_list(), mItemListener);
    }
}
