/*
 * Binds one row of the user page's recommendation list, which holds up to two cars side by side.
 * setData takes a row bean with left and right halves and hides the whole row when the bean is
 * null. Each half that is present is handed, with the click listener, to its
 * SimilarRecommendItemView. The context argument is not used.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.user.UserAdapter;
import com.selvovel.homemine.view.SimilarRecommendItemView;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;

/**
 * 用户中心 推荐车源
 * 复用相似推荐条目
 */
public class UserCarItemViewHolder extends RecyclerView.ViewHolder {
    public View mRootView;
    public SimilarRecommendItemView left_recommend_item_view;
    public SimilarRecommendItemView right_recommend_item_view;

    public UserCarItemViewHolder(View itemView) {
        super(itemView);
        mRootView = itemView;
        left_recommend_item_view = itemView.findViewById(R.id.left_recommend_item_view);
        right_recommend_item_view = itemView.findViewById(R.id.right_recommend_item_view);

    }

    public void setData(Context context, VehicleDetailRecommendSingleLineData bean, UserAdapter.OnRecommendItemClickListener listener) {

        // A null bean collapses the row with GONE so it takes no space. The VISIBLE call below
        // restores the row when this holder is reused for a bean that has data.
        if (null == bean) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        if (null != bean.leftData) {
            left_recommend_item_view.setVisibility(View.VISIBLE);
            left_recommend_item_view.initData(bean.leftData, listener);
        } else {
            // A missing half is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout. The same applies to the right half below.
            left_recommend_item_view.setVisibility(View.INVISIBLE);

        }
        if (null != bean.rightData) {
            right_recommend_item_view.setVisibility(View.VISIBLE);
            right_recommend_item_view.initData(bean.rightData, listener);
        } else {
            right_recommend_item_view.setVisibility(View.INVISIBLE);

        }


    }
}
