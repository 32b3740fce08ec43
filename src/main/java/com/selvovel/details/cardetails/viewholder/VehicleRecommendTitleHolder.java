/*
 * Holds the heading above the recommended-cars section and, for a car whose status is "-1",
 * removes the root layout's top margin.
 */
package com.selvovel.details.cardetails.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.details.R;

public class VehicleRecommendTitleHolder extends RecyclerView.ViewHolder{
    public LinearLayout ll_detail_vrth_root;

    public VehicleRecommendTitleHolder(View itemView) {
        super(itemView);
        ll_detail_vrth_root = itemView.findViewById(R.id.ll_detail_vrth_root);
    }
    public void setData(DetailCarViewBean mDetailCarViewBean){

        if (mDetailCarViewBean != null){

            // The margin is changed in place on the existing layout params; other statuses and a
            // null bean leave it untouched.
            if ("-1".equals(mDetailCarViewBean.getStatus())) {
                ViewGroup.MarginLayoutParams paramsVrth = (ViewGroup.MarginLayoutParams) ll_detail_vrth_root.getLayoutParams();
                paramsVrth.topMargin = 0;
            }
        }

    }
}
