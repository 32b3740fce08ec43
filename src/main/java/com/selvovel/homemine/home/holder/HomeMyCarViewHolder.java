/*
 * Shows the user's cars in a pager with a page counter. It starts the pager far from position 0
 * and maps each page back to a list index with a remainder, so the cars repeat in both directions.
 * The last selected index is kept in a static field, so it survives rebinding and new holders.
 */
package com.selvovel.homemine.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.widgets.TCViewPager;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.adapter.HomeMyCarViewAdapter;
import com.selvovel.homemine.home.bean.MyCarBean;
import com.selvovel.homemine.home.bean.MyCarListBean;

import java.util.List;

/**
 * 新版首页-我的车辆viewholder
 */

public class HomeMyCarViewHolder extends RecyclerView.ViewHolder {
    public TCViewPager vpOrder;

    public HomeMyCarViewAdapter mHomeMyCarViewAdapter;
    public Context mContext;
    public TextView tvCount,tvIndex;
    public List<MyCarBean> mList;//我的车辆，车辆信息集合
    public RelativeLayout rlViewPager;
    public LinearLayout llCount;


    /**
     * Static, so all instances share it; it holds the selected page modulo the list size.
     */
    public static int mLastSelectedItem = 0;

    public HomeMyCarViewHolder(View view) {
        super(view);

        mContext = view.getContext();
        rlViewPager = (RelativeLayout) view.findViewById(R.id.rl_view_pager);

        llCount = (LinearLayout) view.findViewById(R.id.ll_count);
        tvIndex = (TextView) view.findViewById(R.id.tv_pager_index);
        tvCount = (TextView) view.findViewById(R.id.tv_pager_count);
        vpOrder= (TCViewPager) view.findViewById(R.id.vp_order);

        // Hidden until setData receives a non-null list.
        rlViewPager.setVisibility(View.GONE);

    }

    public void setData(MyCarListBean mDataBean){
        if (mDataBean == null || mDataBean.getList() == null) {
            rlViewPager.setVisibility(View.GONE);
            return;
        }else{
            rlViewPager.setVisibility(View.VISIBLE);
        }

        mList = mDataBean.getList();

        // The counter is shown only when there are two or more cars.
        if(mList.size() > 1){
            llCount.setVisibility(View.VISIBLE);
            //显示上次选中项
            tvIndex.setText(String.valueOf(mLastSelectedItem + 1));
            tvCount.setText(String.valueOf(mList.size()));
        }else{
            llCount.setVisibility(View.GONE);
        }

        mHomeMyCarViewAdapter=new HomeMyCarViewAdapter(mContext,mList);

        vpOrder.setAdapter(mHomeMyCarViewAdapter);
        // Starting ten full rounds in leaves room to swipe backwards; with 3 cars and last index 1
        // the pager opens on item 31, and 31 % 3 gives back 1.
        vpOrder.setCurrentItem(mLastSelectedItem + mList.size() * 10);//恢复上次选中的位置

        //检测viewpager的滚动
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 cars, page 32 maps to index 2 and the counter shows 3.
                mLastSelectedItem = position % (mList.size());
                    //此处使用%取余，是为了无限滚动,
                tvIndex.setText(String.valueOf(mLastSelectedItem+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

}
