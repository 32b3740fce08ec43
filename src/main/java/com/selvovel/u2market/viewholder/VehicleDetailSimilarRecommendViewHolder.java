/*
 * Wraps one VehicleDetailSimilarRecommendItemView and forwards bind data to its initData. Two
 * callbacks go along with the data: IVehicleDetailsAct supplies the current DetailCarViewBean, and
 * OnRecommendItemClickListener receives an Intent and a type.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.content.Intent;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.view.VehicleDetailSimilarRecommendItemView;

public class VehicleDetailSimilarRecommendViewHolder {

    public VehicleDetailSimilarRecommendItemView itemView;


    public VehicleDetailSimilarRecommendViewHolder(Context mContext,VehicleDetailSimilarRecommendItemView itemView) {
        initViewHolder(mContext, itemView);
    }



    public final void initViewHolder(Context mContext, VehicleDetailSimilarRecommendItemView itemView) {
        this.itemView = itemView;
    }


    /**
     * Null data returns early, so the item view keeps its previous content.
     */
    public void setData(SearchViewListData data, IVehicleDetailsAct activity, OnRecommendItemClickListener clickListener) {
        if(data == null){
            return;
        }
        itemView.initData(data, activity, clickListener);
    }




    public interface IVehicleDetailsAct {
        DetailCarViewBean getCarDetailView();
    }

    public interface OnRecommendItemClickListener{
        void onClick(Intent intent, int type);
    }


}
