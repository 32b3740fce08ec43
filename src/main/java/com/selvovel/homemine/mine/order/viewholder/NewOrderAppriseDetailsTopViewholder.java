/*
 * Binds the header of a review detail page: the car image, the overall rating and its text, the
 * comment, and a grid of photos. Tapping a photo opens a gallery route and passes the whole image
 * list and the tapped index. Each bind creates a fresh grid adapter and click listener from the
 * given bean.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.reservation.widget.NoScrollGridView;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.NewOrderAppriseDetailsGridViewAdapter;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

public class NewOrderAppriseDetailsTopViewholder extends RecyclerView.ViewHolder {
    public Context mContext;

    public ImageView iv_new_order_apprise_details_car_pic;
    public RatingBar rb_new_order_apprise_details_whole_apprise_rate;
    public TextView tv_new_order_apprise_details_whole_apprise;
    public TextView tv_new_order_apprise_details_content;
    public NoScrollGridView gv_new_order_apprise_details_photo;

    public NewOrderAppriseDetailsGridViewAdapter newOrderAppriseDetailsGridViewAdapter;

    /**
     * The context is stored because setData uses it later for image loading, the grid adapter and
     * routing.
     */
    public NewOrderAppriseDetailsTopViewholder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;

        LayoutInflater.from(mContext);

        iv_new_order_apprise_details_car_pic = (ImageView) itemView.findViewById(R.id.iv_new_order_apprise_details_car_pic);
        rb_new_order_apprise_details_whole_apprise_rate = (RatingBar) itemView.findViewById(R.id.rb_new_order_apprise_details_whole_apprise_rate);
        tv_new_order_apprise_details_whole_apprise = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_details_whole_apprise);
        tv_new_order_apprise_details_content = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_details_content);
        gv_new_order_apprise_details_photo = (NoScrollGridView) itemView.findViewById(R.id.gv_new_order_apprise_details_photo);

    }

    public void setData(final NewOrderAppriseDetailsBean detailsBean) {
        // A null bean leaves every view as the last bind set it.
        if (detailsBean == null) {
            return;
        }

        // The placeholder is shown until the car image loads, and it stays if loading fails. This
        // only affects the display and never stops the bind.
        ImageOptions<Drawable> options = XImageLoader.getInstance.with(mContext).load(detailsBean.getCar_img());
        options.placeholder(R.drawable.mine_uxin_uxin_default_product);
        options.into(iv_new_order_apprise_details_car_pic);
        // getTags_main() must be non-null, since both the rating and its text are read from it
        // directly.
        rb_new_order_apprise_details_whole_apprise_rate.setRating(detailsBean.getTags_main().getStar_num());
        tv_new_order_apprise_details_whole_apprise.setText(detailsBean.getTags_main().getStar_text());
        tv_new_order_apprise_details_content.setText(detailsBean.getComment());

        // A new adapter is built on every bind, so the grid always shows this bean's images rather
        // than a recycled holder's old list.
        newOrderAppriseDetailsGridViewAdapter = new NewOrderAppriseDetailsGridViewAdapter(mContext, detailsBean.getImgs());
        gv_new_order_apprise_details_photo.setAdapter(newOrderAppriseDetailsGridViewAdapter);

        // The listener captures this bind's detailsBean. A later bind replaces the listener, so a
        // tap always uses the most recent bean's images.
        gv_new_order_apprise_details_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The gallery page is started by route, not by class. Renaming the extra keys
                // "imgs" or "position" changes what the started page receives, and the position
                // extra is the index of the tapped grid cell.
                XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("newOrderAppriseDetailsPageGallery", "/newOrderAppriseDetailsPageGallery"));
                xRouterUtil.putStringArrayListExtra("imgs",detailsBean.getImgs());
                xRouterUtil.putExtra("position",position);
                xRouterUtil.start();
            }
        });

    }

}
