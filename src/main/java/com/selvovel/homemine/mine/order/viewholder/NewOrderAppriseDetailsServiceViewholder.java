/*
 * Binds one service row of a review detail list: its name, rating, rating text and a flow of tag
 * labels. setData rebuilds the tag views on each bind. It also uses the row's position against the
 * total count to switch between the divider for an inner row and the background views for the last
 * row.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsOtherBean;

public class NewOrderAppriseDetailsServiceViewholder extends RecyclerView.ViewHolder {
    public LayoutInflater mInflater;

    public TextView tv_new_order_apprise_details_service_name;
    public RatingBar rb_new_order_apprise_details_service_rate;
    public TextView tv_new_order_apprise_details_service_apprise;
    public FlowLayout fl_new_order_apprise_details_service;

    public View v_new_order_apprise_details_service_line;
    public View v_new_order_apprise_details_service_white_bg;
    public View v_new_order_apprise_details_service_bg;


    /**
     * The inflater is kept so that setData can create a tag view for each bind without looking up
     * the context again.
     */
    public NewOrderAppriseDetailsServiceViewholder(Context mContext, View itemView) {
        super(itemView);
        mInflater = LayoutInflater.from(mContext);

        tv_new_order_apprise_details_service_name = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_details_service_name);
        rb_new_order_apprise_details_service_rate = (RatingBar) itemView.findViewById(R.id.rb_new_order_apprise_details_service_rate);
        tv_new_order_apprise_details_service_apprise = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_details_service_apprise);
        fl_new_order_apprise_details_service = (FlowLayout) itemView.findViewById(R.id.fl_new_order_apprise_details_service);

        v_new_order_apprise_details_service_line = itemView.findViewById(R.id.v_new_order_apprise_details_service_line);
        v_new_order_apprise_details_service_white_bg = itemView.findViewById(R.id.v_new_order_apprise_details_service_white_bg);
        v_new_order_apprise_details_service_bg = itemView.findViewById(R.id.v_new_order_apprise_details_service_bg);

    }


    /**
     * positionNumber is the total number of rows, and it is used only to detect the last one.
     */
    public void setData(NewOrderAppriseDetailsOtherBean bean, int position,int positionNumber) {
        // With a null bean, the method returns before touching any view, so a recycled holder
        // keeps whatever the previous bind showed.
        if (bean == null) {
            return;
        }

        tv_new_order_apprise_details_service_name.setText(bean.getName());
        rb_new_order_apprise_details_service_rate.setRating(bean.getStar_num());
        tv_new_order_apprise_details_service_apprise.setText(bean.getStar_text());

        // Old tags are cleared first because holders are reused. Without this, each rebind would
        // append to the previous row's tags.
        fl_new_order_apprise_details_service.removeAllViews();
        //动态添加TextView
        final int childCount = bean.getTags().size();
        // getTags() must not return null, since its size is read at once. An empty list hides the
        // flow layout instead of leaving an empty gap.
        if (childCount > 0) {
            fl_new_order_apprise_details_service.setVisibility(View.VISIBLE);
            for (int j = 0; j < childCount; j++) {
                // The view is inflated against the flow layout to get its layout params, but it is
                // not attached yet, because addView attaches it on the next line. The root of that
                // layout must be a TextView, or the cast throws.
                TextView tv = (TextView) mInflater.inflate(R.layout.uxin_new_order_apprise_details_service_item, fl_new_order_apprise_details_service, false);
                tv.setText(bean.getTags().get(j));
                fl_new_order_apprise_details_service.addView(tv);
            }
        } else {
            fl_new_order_apprise_details_service.setVisibility(View.GONE);
        }


        // Only the last row hides the divider and shows the two background views. For example,
        // with positionNumber 3, only position 2 matches. If positionNumber is 0, no position can
        // equal -1, so every row takes the inner-row branch.
        if (position == positionNumber-1) {
            v_new_order_apprise_details_service_line.setVisibility(View.GONE);

            v_new_order_apprise_details_service_bg.setVisibility(View.VISIBLE);
            v_new_order_apprise_details_service_white_bg.setVisibility(View.VISIBLE);

        }else {
            v_new_order_apprise_details_service_line.setVisibility(View.VISIBLE);

            v_new_order_apprise_details_service_bg.setVisibility(View.GONE);
            v_new_order_apprise_details_service_white_bg.setVisibility(View.GONE);
        }
    }

}
