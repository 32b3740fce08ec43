/*
 * Binds one similar-car result to a recommendation item view and wires its click to open the car
 * detail screen and send a tracking event. The constructor finds the inner item view by id and
 * keeps the context and page id. setData, called per position, builds a click listener that
 * captures that item and position, then hands both the data and the listener to the item view's
 * initData.
 */
package com.selvovel.u2market.appraisesimilar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.VehicleDetailSimilarRecommendItemView;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

/**
 * 相似车源推荐ViewHolder
 */
public class AppraiselSimilarRecommendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Inner view found by id inside the row layout; it hides RecyclerView.ViewHolder's own
     * itemView field and is null if the layout lacks that id.
     */
    public VehicleDetailSimilarRecommendItemView itemView;
    /**
     * Page id sent along with the click tracking event.
     */
    public String pid;
    /**
     * Must be a BaseActivity, because the click handler casts it to one to start the detail
     * screen.
     */
    public Context mContext;

    public AppraiselSimilarRecommendViewHolder(Context mContext, View itemView, String pid) {
        super(itemView);
        VehicleDetailSimilarRecommendItemView similarRecommendItemView = (VehicleDetailSimilarRecommendItemView) itemView.findViewById(R.id.v_item_idea_recommond_car);
        this.mContext = mContext;
        this.itemView = similarRecommendItemView;
        this.pid = pid;
    }

    public void setData(final SearchViewListData mData, final int position) {
        if (mData == null) {
            return;
        }

        // Nothing is bound when the row layout had no matching view.
        if (itemView != null) {
            VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener onRecommendItemClickListener = new VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener() {
                @Override
                public void onClick(Intent intent, int requestCode) {
                    // Routes to the car detail page with the intent the item view built, using a
                    // slide-in transition and request code 11.
                    XRouterUtil util = XRouterUtil.factory((BaseActivity) mContext, XRouterConstant.getUri("carDetail", "/carDetail"), intent);
                    util.overridePendingTransition(R.anim.activity_translate_from_right_in, R.anim.activity_hold);
                    util.start(11);

                    //埋点-同车型车源-其他同车型车源
                    ArrayMap<String, String> cParams = new ArrayMap<>();
                    cParams.put("carid", mData.getCarid());
                    // rank is 1-based: the item at adapter position 0 is reported as rank 1.
                    cParams.put("rank", (position + 1) + "");

                    SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization()
                                    .builderEventParameter("homotypic_more_car", cParams),
                            pid,
                            false);
                }
            };
            itemView.initData(mData, null, onRecommendItemClickListener);
        }
    }
}
