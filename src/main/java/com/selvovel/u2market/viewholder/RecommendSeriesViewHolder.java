/*
 * Binds a horizontal list of recommendation cards inside a pull-to-refresh wrapper and reports the
 * first user swipe after each data load. The constructor sets up the layout manager, animator,
 * adapter and scroll listener once. setData then sizes the list from the first card's type, may
 * append a selector card, and picks the eventType that the scroll event reports. It then hands the
 * data and click listener to the adapter. isOnScroll is shared by the listener and setData, so
 * each load yields at most one slide event.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendSeriesRecycleViewAdapter;
import com.selvovel.u2market.market.MarketHelper;

import java.util.ArrayList;

public class RecommendSeriesViewHolder {

    public WrappedLinearLayoutManager layoutManager;
    public PullToRefreshRecyclerView recommend_series_recyclerview;
    public Context mContext;
    public MarketRecommendSeriesRecycleViewAdapter mAdapter;
    /**
     * Only passed to the adapter inside setData, so it must be set before setData to take effect.
     */
    public MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener recommendSeriesClickListener;
    /**
     * Derived from the first card's type in setData and sent as the operation value of the slide
     * event; unmatched types keep the previous value.
     */
    public int eventType;

    /**
     * Set by the scroll listener after its first non-idle state and cleared by setData, which
     * limits slide events to one per data load.
     */
    public boolean isOnScroll = false;

    public RecommendSeriesViewHolder(Context context, View rootView){
        initViewHolder(context, rootView);
    }

    public final void initViewHolder(Context context, View rootView) {
        mContext = context;
        mAdapter = new MarketRecommendSeriesRecycleViewAdapter(mContext);
        recommend_series_recyclerview = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recommend_series_recyclerview);
        layoutManager = new WrappedLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend_series_recyclerview.getRefreshableView().setLayoutManager(layoutManager);
        final DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations stops items that are updated in place from cross-fading.
        animator.setSupportsChangeAnimations(false);
        recommend_series_recyclerview.getRefreshableView().setItemAnimator(animator);
        recommend_series_recyclerview.getRefreshableView().setAdapter(mAdapter);
        recommend_series_recyclerview.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or settle state counts; the flag blocks later scrolls from sending
                // again until setData resets it.
                if(newState != RecyclerView.SCROLL_STATE_IDLE && !isOnScroll){
                    String pid = "";
                    // Defaults to page 2; only a BaseActivity whose pid is u2_91 switches it to 5,
                    // and pid stays empty when the context is not a BaseActivity.
                    String typeStr = "2";
                    if(mContext instanceof BaseActivity){
                        pid = ((BaseActivity)mContext).getPid();
                        if ("u2_2".equals(pid) || "u2_3".equals(pid)) {
                            typeStr = "2";
                        } else if ("u2_91".equals(pid)) {
                            typeStr = "5";
                        }
                    }
                    // For pid u2_91 and eventType 1 the path becomes
                    // series_card_slide#page=5/operation=1.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "series_card_slide#page=" + typeStr + "/operation=" + eventType, pid);
                    isOnScroll = true;
                }
            }
        });
    }

    public void setRecommendSeriesClickListener(MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener recommendSeriesClickListener) {
        this.recommendSeriesClickListener = recommendSeriesClickListener;
    }

    public void setData(ArrayList<RecommendCardData> data){
        if(data !=null && data.size() > 0){
            RecommendCardData recommendSeries = data.get(0);
            if(recommendSeries != null){
                // A result of -1 leaves the current layout height in place; any other value
                // overrides it.
                int heigh = MarketHelper.getHeightForType(mContext, recommendSeries.type);
                if(heigh != -1){
                    recommend_series_recyclerview.getLayoutParams().height = heigh;
                }
                // For type 4 lists a type 8 selector card is appended to the caller's own list
                // unless one is already there, so repeated calls with the same list add it only
                // once; each append also sends a refresh event.
                if(recommendSeries.type == 4){
                    boolean hasSelectCard = false;
                    for(RecommendCardData item: data){
                        if(item.type == 8){
                            hasSelectCard = true;
                        }
                    }
                    if(!hasSelectCard){
                        SSEventUtils.sendGetOnEventUxinUrl("f", "series_card_listpage_fresh", "u2_91");
                        RecommendCardData cardData = new RecommendCardData();
                        cardData.type = 8;
                        cardData.name = "选择车系";
                        data.add(cardData);
                    }
                }
                // Maps card type to operation: 1→2, 2→3, 3→4, 4→1, and 5–7 keep their own number.
                switch (recommendSeries.type){
                    case 1:
                        eventType = 2;
                        break;
                    case 2:
                        eventType = 3;
                        break;
                    case 3:
                        eventType = 4;
                        break;
                    case 4:
                        eventType = 1;
                        break;
                    case 5:
                        eventType = 5;
                        break;
                    case 6:
                        eventType = 6;
                        break;
                    case 7:
                        eventType = 7;
                        break;
                }
            }
        }
        // Null or empty data is still handed to the adapter; only the sizing and the scroll reset
        // are skipped.
        mAdapter.setData(data);
        mAdapter.setRecommendSeriesClickListener(recommendSeriesClickListener);
        // Cleared so the first swipe on the new data is reported.
        isOnScroll = false;
        if(data != null && data.size() > 0){
            // Returns the horizontal list to its first card after new data arrives.
            recommend_series_recyclerview.getRefreshableView().scrollToPosition(0);
        }
    }
}
