/*
 * Rebuilds a FlowLayout of chips from BubbleHelper's shared bubble list each time refreshSearchPop
 * runs: one chip per bubble, followed by a reset chip when any bubbles exist. Tapping a chip edits
 * the shared list, redraws the chips and tells the listener to refresh. The reset chip only asks
 * the listener to act. While the listener reports that the market is refreshing, both kinds of tap
 * are ignored, so the filters cannot change during a request.
 */
package com.selvovel.u2market.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.R;

import java.util.ArrayList;

/**
 * The chosen filters (BubbleHelper's bubbles) shown as chips above the market list. Tapping a
 * chip removes that filter (a brand also takes its series, generation and model along); the last
 * chip clears them all.
 */
public class FilterBubble {

    public interface OnBubbleListener {
        /**
         * The chips were redrawn; count is the number of filters left.
         */
        void onBubbleRefresh(int count);

        void onBubbleDeleted(boolean isneedRefresh);

        void onBubbleDeletedAll();

        /**
         * Checked before every tap; returning true blocks both chip and reset clicks.
         */
        boolean isMarketRefreshing();
    }

    private final Context mContext;
    private final FlowLayout mContainer;
    private OnBubbleListener mListener;

    public FilterBubble(Context context, FlowLayout container) {
        mContext = context;
        mContainer = container;
    }

    public void setOnBubbleListener(OnBubbleListener listener) {
        mListener = listener;
    }

    public void removeAllBubble() {
        mContainer.removeAllViews();
    }

    public void refreshSearchPop() {
        // Every view is dropped and recreated, so the positions captured below always match the
        // current list.
        mContainer.removeAllViews();
        ArrayList<BubbleBean> bubbles = BubbleHelper.getBubbleList();
        for (int i = 0; i < bubbles.size(); i++) {
            final BubbleBean bubble = bubbles.get(i);
            // Captured per chip, and valid only until the next redraw, which follows right after
            // any deletion.
            final int position = i;
            TextView chip = createChip(bubble.getTitle() + "  ×");
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mListener.isMarketRefreshing()) {
                        return;
                    }
                    // Types 1 to 3 are removed by type. Any other bubble is removed by its index;
                    // for example, tapping the chip at index 4 removes entry 4 of the list.
                    if (bubble.getType() >= 1 && bubble.getType() <= 3) {
                        BubbleHelper.deleteBubbleByType(bubble.getType());
                    } else {
                        BubbleHelper.deleteBubbleByPosition(position);
                    }
                    // The chips are redrawn before the listener is told, so onBubbleRefresh
                    // reports the new count before onBubbleDeleted runs.
                    refreshSearchPop();
                    if (mListener != null) {
                        mListener.onBubbleDeleted(true);
                    }
                }
            });
            mContainer.addView(chip);
        }
        if (!bubbles.isEmpty()) {
            TextView reset = createChip("重置");
            reset.setSelected(true);
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed or redrawn here; both are left to onBubbleDeletedAll.
                    if (mListener != null && !mListener.isMarketRefreshing()) {
                        mListener.onBubbleDeletedAll();
                    }
                }
            });
            mContainer.addView(reset);
        }
        if (mListener != null) {
            // This is called even with zero bubbles, so the listener learns that every chip is
            // gone.
            mListener.onBubbleRefresh(bubbles.size());
        }
    }

    private TextView createChip(String text) {
        // Inflated against the container to get its layout params but not attached to it;
        // refreshSearchPop adds it.
        TextView chip = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_market_bubble, mContainer, false);
        chip.setText(text);
        return chip;
    }
}
