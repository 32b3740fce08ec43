/*
 * Sets up a horizontal list of similar series inside a pull-to-refresh wrapper and feeds it data.
 * The constructor installs the layout manager, an animator without change animations, and the
 * adapter. setSearchSimilarSeriesData then sizes the list and passes the data and the current item
 * listener to the adapter. It then scrolls back to the first item.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketSimilarSeriesRecycleViewAdapter;
import com.selvovel.u2market.market.MarketHelper;

import java.util.ArrayList;

public class SimilarSeriesViewHolder {

    public final PullToRefreshRecyclerView mSimilarSeries;

    public Context mContext;
    public MarketSimilarSeriesRecycleViewAdapter mAdapter;
    public WrappedLinearLayoutManager layoutManager;
    /**
     * Read only in setSearchSimilarSeriesData, so it must be set before data is loaded to reach
     * the adapter.
     */
    public OnSimilarItemListener mOnSimilarItemListener;

    public void setOriginal(String original) {
    }

    public void setOnSimilarItemListener(OnSimilarItemListener onSimilarItemListener) {
        mOnSimilarItemListener = onSimilarItemListener;
    }

    public SimilarSeriesViewHolder(Context mContext, View rootView) {
        this.mContext = mContext;
        mAdapter = new MarketSimilarSeriesRecycleViewAdapter(mContext);
        mSimilarSeries = (PullToRefreshRecyclerView)rootView.findViewById(R.id.similar_series_recyclerview);
        layoutManager = new WrappedLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSimilarSeries.getRefreshableView().setLayoutManager(layoutManager);
        final DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mSimilarSeries.getRefreshableView().setItemAnimator(animator);
        mSimilarSeries.getRefreshableView().setAdapter(mAdapter);
    }

    public void setSearchSimilarSeriesData(ArrayList<SimilarSeriesBean> data){

        if(data != null && data.size() > 0) {
            SimilarSeriesBean similarSeriesBean = data.get(0);
            if (similarSeriesBean != null) {
                // The height always comes from type 4, not from a value in the data; the first
                // element only has to be non-null, and -1 leaves the height unchanged.
                int heigh = MarketHelper.getHeightForType(mContext, 4);
                if (heigh != -1) {
                    mSimilarSeries.getLayoutParams().height = heigh;
                }
            }
        }
        // Null or empty lists still go to the adapter; only the sizing and the scroll reset are
        // skipped.
        mAdapter.setData(data);
        mAdapter.setSeriesClickListener(mOnSimilarItemListener);
        if(data != null && data.size() > 0){
            // Resets the horizontal position so each new result set starts at its first card.
            mSimilarSeries.getRefreshableView().scrollToPosition(0);
        }
    }

    public interface OnSimilarItemListener {
        void onSimilarItemClick(SimilarSeriesBean Bean, int positon);
    }
}
