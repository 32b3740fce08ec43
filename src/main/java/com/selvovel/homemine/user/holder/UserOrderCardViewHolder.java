/*
 * Shows the user's orders as a looping card pager with dot indicators. setData hides the pager for
 * null data; otherwise it builds an adapter, starts the pager at an offset position and keeps the
 * dots in step with page changes. mLastSelectedItem keeps its value across setData calls, so a
 * rebind opens the card that was last selected.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.widgets.TCViewPager;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.adapter.UserOrderCardViewAdapter;
import com.selvovel.homemine.user.bean.OrderBean;
import com.selvovel.homemine.user.bean.OrderListBean;

import java.util.List;

/**
 * Class: 个人中心，订单卡片式布局
 */
public class UserOrderCardViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    public RelativeLayout rlViewPager;
    public TCViewPager vpOrder;
    public LinearLayout llDot;
    /**
     * Index into mList of the last selected card, kept in the range 0 to size minus 1 by the
     * modulo in onPageSelected.
     */
    public int mLastSelectedItem = 0;
    public List<OrderBean> mList;
    public UserOrderCardViewAdapter mUserOrderCardViewAdapter;

    public UserOrderCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rlViewPager = (RelativeLayout) itemView.findViewById(R.id.rl_view_pager);
        vpOrder = (TCViewPager) itemView.findViewById(R.id.vp_order);
        llDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
        // Both the pager and the dots stay hidden until setData receives a list.
        rlViewPager.setVisibility(View.GONE);
        llDot.setVisibility(View.GONE);
    }

    public void setData(OrderListBean orderListBean) {
        if (orderListBean == null || orderListBean.getList() == null) {
            rlViewPager.setVisibility(View.GONE);
            llDot.setVisibility(View.GONE);
            return;
        }
        rlViewPager.setVisibility(View.VISIBLE);

        mList = orderListBean.getList();
        mUserOrderCardViewAdapter = new UserOrderCardViewAdapter(mContext, mList);
        vpOrder.setAdapter(mUserOrderCardViewAdapter);

        // The start position is offset by ten rounds of the list so that cards can be swiped in
        // either direction. For example, with 3 orders and mLastSelectedItem 1 it starts at 31,
        // and 31 % 3 = 1.
        vpOrder.setCurrentItem(mLastSelectedItem + (mList.size() * 10));
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position back to a list index, then highlights only the matching
                // dot.
                mLastSelectedItem = position % mList.size();
                for (int i = 0; i < llDot.getChildCount(); i++) {
                    llDot.getChildAt(i).setBackground(mContext.getDrawable((i == position % mList.size()) ? R.drawable.banner_dot_select : R.drawable.banner_dot_normal));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dots appear only for more than one order: one per order, each 6dp square with 5dp
        // margins on both sides, and the current card's dot highlighted.
        if (mList.size() > 1) {
            llDot.setVisibility(View.VISIBLE);
            llDot.removeAllViews();
            for (int i = 0; i < mList.size(); i++) {
                int width = ScreenUtils.dp2px(mContext, 6.0F);
                int rightMargin = ScreenUtils.dp2px(mContext, 5.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.rightMargin = rightMargin;
                layoutParams.leftMargin = rightMargin;
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackground(mContext.getDrawable((i == mLastSelectedItem % mList.size()) ? R.drawable.banner_dot_select : R.drawable.banner_dot_normal));
                llDot.addView(imageView);
            }
        } else {
            llDot.setVisibility(View.GONE);
        }

    }
}
