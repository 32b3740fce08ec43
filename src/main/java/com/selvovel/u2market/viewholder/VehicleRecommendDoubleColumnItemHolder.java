/*
 * RecyclerView holder for one row of two recommendation cells, fed by leftData and rightData of
 * VehicleDetailRecommendSingleLineData. For each side that has data, setData builds a new
 * VehicleDetailSimilarRecommendViewHolder around that cell. It binds the cell with an
 * IVehicleDetailsAct returning the given carDetailView and with the shared click listener. A side
 * without data is hidden.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.VehicleDetailSimilarRecommendItemView;

public class VehicleRecommendDoubleColumnItemHolder extends RecyclerView.ViewHolder {
    public View mRootView;
    public VehicleDetailSimilarRecommendItemView left_recommend_item_view;
    public VehicleDetailSimilarRecommendItemView right_recommend_item_view;

    public VehicleRecommendDoubleColumnItemHolder(View rootView) {
        super(rootView);
        mRootView = rootView;
    }

    /**
     * Both cells are looked up on every call, so the two fields stay null until the first setData.
     * data must not be null. carDetailView is captured as passed and returned by both callbacks.
     */
    public void setData(Context mContext, VehicleDetailRecommendSingleLineData data, DetailCarViewBean carDetailView,
                        VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener clickListener) {
        left_recommend_item_view = (VehicleDetailSimilarRecommendItemView) mRootView.findViewById(R.id
                .left_recommend_item_view);
        right_recommend_item_view = (VehicleDetailSimilarRecommendItemView) mRootView.findViewById(R.id
                .right_recommend_item_view);
        if (data.leftData != null) {
            left_recommend_item_view.setVisibility(View.VISIBLE);
            VehicleDetailSimilarRecommendViewHolder leftItemHolder = new VehicleDetailSimilarRecommendViewHolder
                    (mContext, left_recommend_item_view);
            leftItemHolder.setData(data.leftData,
                new VehicleDetailSimilarRecommendViewHolder.IVehicleDetailsAct() {
                    @Override
                    public DetailCarViewBean getCarDetailView() {
                        return carDetailView;
                    }
                },
                clickListener);
        } else {
            // INVISIBLE, not GONE, so the empty cell still takes its space in the row and the
            // other cell keeps its position.
            left_recommend_item_view.setVisibility(View.INVISIBLE);
        }
        if (data.rightData != null) {
            right_recommend_item_view.setVisibility(View.VISIBLE);
            VehicleDetailSimilarRecommendViewHolder rightItemHolder = new VehicleDetailSimilarRecommendViewHolder
                    (mContext, right_recommend_item_view);
            rightItemHolder.setData(data.rightData,
                new VehicleDetailSimilarRecommendViewHolder.IVehicleDetailsAct() {
                    @Override
                    public DetailCarViewBean getCarDetailView() {
                        return carDetailView;
                    }
                }
                , clickListener);
        } else {
            // Same rule as the left side: the space is kept.
            right_recommend_item_view.setVisibility(View.INVISIBLE);
        }
    }
}
