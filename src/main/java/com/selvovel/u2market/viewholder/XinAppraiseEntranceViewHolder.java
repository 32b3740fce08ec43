/*
 * Shows or hides the appraise entry in the market list. setData asks AppraiseEntranceHelper
 * whether to show it; if so, it reads the cached AppraiseEntrance from MMKV, fills the title and
 * three rounded images, logs an exposure event and routes clicks to the appraise list. Otherwise
 * the item is collapsed to zero size through setVisibility, which all three holders in this
 * package share as a pattern.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.AppraiseEntrance;
import com.selvovel.commonmodules.utils.AppraiseEntranceHelper;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;

public class XinAppraiseEntranceViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * 评测入口title
     */
    public TextView tv_appraise_entrance_title;

    /**
     * 评测图片1
     */
    public FixedRatioImageView fiv_market_appraise_pic1;

    /**
     * 评测图片2
     */
    public FixedRatioImageView fiv_market_appraise_pic2;

    /**
     * 评测图片3
     */
    public FixedRatioImageView fiv_market_appraise_pic3;

    /**
     * 整个评测入口的布局
     */
    public ViewGroup ll_market_appraise;

    public XinAppraiseEntranceViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        ll_market_appraise = (ViewGroup) itemView.findViewById(R.id.ll_market_appraise);
        tv_appraise_entrance_title = (TextView) itemView.findViewById(R.id.tv_appraise_entrance_title);
        fiv_market_appraise_pic1 = (FixedRatioImageView) itemView.findViewById(R.id.fiv_market_appraise_pic1);
        fiv_market_appraise_pic2 = (FixedRatioImageView) itemView.findViewById(R.id.fiv_market_appraise_pic2);
        fiv_market_appraise_pic3 = (FixedRatioImageView) itemView.findViewById(R.id.fiv_market_appraise_pic3);

    }

    /**
     * Call on every bind, because each call decides visibility again and replaces the click
     * listener.
     */
    public void setData() {
        if (AppraiseEntranceHelper.shouldShowEntrance()) {

            // The item is expanded before the data is read, so it stays visible even if the later
            // loads fail.
            setVisibility(true);

            //评测入口曝光埋点
            SSEventUtils.sendGetOnEventUxinUrl("f", "buyer_show_lp_fresh", "u2_91");

            // The entrance comes from the default MMKV instance under the key "appraiseEntrance",
            // not from the adapter data, so the holder needs no arguments.
            AppraiseEntrance appraiseEntrance = MMKV.defaultMMKV().decodeParcelable("appraiseEntrance", AppraiseEntrance.class);

            tv_appraise_entrance_title.setText(appraiseEntrance.getTitle());

            ArrayList<String> imgs = appraiseEntrance.getImgs();

            // One options object is shared by all three loads: a centre crop, then 4dp rounded
            // corners, with the same placeholder for each.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(mContext, 4)))
                    .placeholder(2131231998);
            // The cached image list must hold at least three entries, since indices 0 to 2 are
            // read directly.
            Glide.with(mContext).load(imgs.get(0)).apply(requestOptions).into(fiv_market_appraise_pic1);
            Glide.with(mContext).load(imgs.get(1)).apply(requestOptions).into(fiv_market_appraise_pic2);
            Glide.with(mContext).load(imgs.get(2)).apply(requestOptions).into(fiv_market_appraise_pic3);

            ll_market_appraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The route passes the cached title on to the list page, so the list's title
                    // matches the entry.
                    DefaultUriRequest defaultUriRequest = new DefaultUriRequest(mContext, XRouterConstant.getUri("appraiseList", "/appraiseList"));
                    defaultUriRequest.putExtra("title", appraiseEntrance.getTitle());
                    defaultUriRequest.overridePendingTransition(2130771982, 2130772018);
                    defaultUriRequest.start();

                    // The click event is logged after the navigation starts.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "buyer_show_lp", "u2_91", false);
                }
            });

        } else {
            setVisibility(false);
        }

    }

    /**
     * 设置Item可见还是不可见
     *
     * @param isVisible
     */
    public final void setVisibility(boolean isVisible) {
        // The cast needs the item to already have RecyclerView layout params, meaning it was
        // inflated against the list.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Collapsing to 0×0 instead of changing view visibility keeps the adapter position
            // while the item takes no space.
            lp.height = 0;
            lp.width = 0;
        }
        itemView.setLayoutParams(lp);
    }
}
