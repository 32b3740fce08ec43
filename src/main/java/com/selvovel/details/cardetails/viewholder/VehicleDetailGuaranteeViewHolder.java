/*
 * Binds the service-guarantee card, a strip of four tabs above one shared text area, from a
 * DetailProtectService bean. setData fills the tab titles and icons from the first four content
 * entries and attaches the click listeners. Tab taps change currentSelectIndex, then call
 * setViewStatus to restyle the tabs and swap the text, then sendEvent to log the chosen tab. A
 * null bean shows the no-data image instead. The details link opens the bean's H5 url in the
 * routed web view.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.R;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.xinrouter.XRouterConstant;

public class VehicleDetailGuaranteeViewHolder extends RecyclerView.ViewHolder {
    public View mView;
    public TextView tv_guarantee_title_top;
    public RelativeLayout rl_guarantee_layout;
    public ImageView iv_guarantee_service_no_data;
    public TextView tv_guarantee_details;   //详情
    public TextView tv_guarantee_content;   //内容
    public ImageView iv_guarantee_one_icon; //icon
    public ImageView iv_guarantee_two_icon; //icon
    public ImageView iv_guarantee_three_icon;   //icon
    public ImageView iv_guarantee_four_icon;    //icon
    public TextView tv_guarantee_one_title;     //detail title
    public TextView tv_guarantee_two_title;     //detail title
    public TextView tv_guarantee_three_title;   //detail title
    public TextView tv_guarantee_four_title;    //detail title
    public TextView tv_guarantee_one_div;
    public TextView tv_guarantee_two_div;
    public TextView tv_guarantee_three_div;
    public TextView tv_guarantee_four_div;
    public LinearLayout ll_guarantee_one_item;  //item
    public LinearLayout ll_guarantee_two_item;  //item
    public LinearLayout ll_guarantee_three_item;    //item
    public LinearLayout ll_guarantee_four_item; //item
    /**
     * Index 0 to 3 of the selected tab, shared by the click listeners, setViewStatus and
     * sendEvent. setData does not reset it, so a rebound holder keeps the tab chosen earlier.
     */
    public int currentSelectIndex = 0;

    public VehicleDetailGuaranteeViewHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
        tv_guarantee_title_top = (TextView) mView.findViewById(R.id.tv_guarantee_title_top);
        rl_guarantee_layout = (RelativeLayout) mView.findViewById(R.id.rl_guarantee_layout);
        iv_guarantee_service_no_data = (ImageView) mView.findViewById(R.id.iv_guarantee_service_no_data);
        tv_guarantee_details = (TextView) mView.findViewById(R.id.tv_guarantee_details);
        tv_guarantee_content = (TextView) mView.findViewById(R.id.tv_guarantee_content);
        iv_guarantee_one_icon = (ImageView) mView.findViewById(R.id.iv_guarantee_one_icon);
        iv_guarantee_two_icon = (ImageView) mView.findViewById(R.id.iv_guarantee_two_icon);
        iv_guarantee_three_icon = (ImageView) mView.findViewById(R.id.iv_guarantee_three_icon);
        iv_guarantee_four_icon = (ImageView) mView.findViewById(R.id.iv_guarantee_four_icon);
        tv_guarantee_one_title = (TextView) mView.findViewById(R.id.tv_guarantee_one_title);
        tv_guarantee_two_title = (TextView) mView.findViewById(R.id.tv_guarantee_two_title);
        tv_guarantee_three_title = (TextView) mView.findViewById(R.id.tv_guarantee_three_title);
        tv_guarantee_four_title = (TextView) mView.findViewById(R.id.tv_guarantee_four_title);

        tv_guarantee_one_div = (TextView) mView.findViewById(R.id.tv_guarantee_one_div);
        tv_guarantee_two_div = (TextView) mView.findViewById(R.id.tv_guarantee_two_div);
        tv_guarantee_three_div = (TextView) mView.findViewById(R.id.tv_guarantee_three_div);
        tv_guarantee_four_div = (TextView) mView.findViewById(R.id.tv_guarantee_four_div);

        ll_guarantee_one_item = (LinearLayout) mView.findViewById(R.id.ll_guarantee_one_item);
        ll_guarantee_two_item = (LinearLayout) mView.findViewById(R.id.ll_guarantee_two_item);
        ll_guarantee_three_item = (LinearLayout) mView.findViewById(R.id.ll_guarantee_three_item);
        ll_guarantee_four_item = (LinearLayout) mView.findViewById(R.id.ll_guarantee_four_item);

        // The config title replaces the layout's default header only when it is non-empty.
        String detail_serviceEnture_title = Global.getConfigText("detail_serviceEnture_title");
        if (!TextUtils.isEmpty(detail_serviceEnture_title)) {
            tv_guarantee_title_top.setText(detail_serviceEnture_title);
        }
    }

    /**
     * All listeners are re-created on every bind and capture this bean and carid.
     */
    public void setData(final Context context, final DetailProtectService bean, final String carid) {
        // Without a bean only the no-data image shows, and no listeners or texts are updated.
        if (bean == null) {
            rl_guarantee_layout.setVisibility(View.GONE);
            iv_guarantee_service_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_guarantee_layout.setVisibility(View.VISIBLE);
            iv_guarantee_service_no_data.setVisibility(View.GONE);

            // Logs the tap with the carid, then starts the web view route from the application
            // context with a slide-in animation.
            tv_guarantee_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "understanding_details_service_assurance#carid=" + carid, "u2_4");
                    Context applicationContext = Utils.getApp().getApplicationContext();
                    DefaultUriRequest request = new DefaultUriRequest(applicationContext, XRouterConstant.getUri("webView", "/webView"));
                    // A null bean or a null url sends an empty url extra instead of null.
                    request.putExtra("webview_goto_url", bean == null || bean.getH5_url() == null ? "" : bean.getH5_url());
                    request.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_hold);
                    request.start();
                }
            });

            // Each tab ignores taps on the tab that is already selected, so restyling and logging
            // happen only when the selection actually changes.
            ll_guarantee_one_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectIndex == 0) {
                        return;
                    }
                    currentSelectIndex = 0;
                    setViewStatus(bean);
                    sendEvent(carid, bean);
                }
            });

            ll_guarantee_two_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectIndex == 1) {
                        return;
                    }
                    currentSelectIndex = 1;
                    setViewStatus(bean);
                    sendEvent(carid, bean);
                }
            });

            ll_guarantee_three_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectIndex == 2) {
                        return;
                    }
                    currentSelectIndex = 2;
                    setViewStatus(bean);
                    sendEvent(carid, bean);
                }
            });

            ll_guarantee_four_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectIndex == 3) {
                        return;
                    }
                    currentSelectIndex = 3;
                    setViewStatus(bean);
                    sendEvent(carid, bean);
                }
            });
            // Entries 0 to 3 are read without a size check, so the content must hold at least four
            // entries. A null entry produces an empty title and an empty icon url.
            tv_guarantee_one_title.setText(bean.getContent().get(0) == null ? "" : bean.getContent().get(0).getTitle());
            tv_guarantee_two_title.setText(bean.getContent().get(1) == null ? "" : bean.getContent().get(1).getTitle());
            tv_guarantee_three_title.setText(bean.getContent().get(2) == null ? "" : bean.getContent().get(2).getTitle());
            tv_guarantee_four_title.setText(bean.getContent().get(3) == null ? "" : bean.getContent().get(3).getTitle());
            ImageLoader.loadImageBrandIcon(iv_guarantee_one_icon, bean.getContent().get(0) == null ? "" : bean.getContent().get(0).getIcon());
            ImageLoader.loadImageBrandIcon(iv_guarantee_two_icon, bean.getContent().get(1) == null ? "" : bean.getContent().get(1).getIcon());
            ImageLoader.loadImageBrandIcon(iv_guarantee_three_icon, bean.getContent().get(2) == null ? "" : bean.getContent().get(2).getIcon());
            ImageLoader.loadImageBrandIcon(iv_guarantee_four_icon, bean.getContent().get(3) == null ? "" : bean.getContent().get(3).getIcon());

            // Applies the current selection once so the tabs and the text match currentSelectIndex
            // right after binding.
            setViewStatus(bean);
        }
    }

    /**
     * The tab title is passed through encoderString before it is appended to the event string. A
     * null entry at the selected index sends an empty tab value.
     */
    public final void sendEvent(String carid, DetailProtectService bean) {
        SSEventUtils.sendGetOnEventUxinUrl(
                "c",
                "service_assurance_view#carid=" + carid + "/tab=" + (bean.getContent().get(currentSelectIndex) == null ? "" : com.solrino.libevent2.util.Utils.encoderString(bean.getContent().get(currentSelectIndex).getTitle())),
                "u2_4");
    }

    /**
     * Restyles from currentSelectIndex alone and must be called after every change to it. For
     * example, with index 2 the third title is fully opaque and the others are at 0.6 alpha.
     */
    public final void setViewStatus(DetailProtectService bean) {
        tv_guarantee_one_title.setAlpha(currentSelectIndex == 0 ? 1f : 0.6f);
        tv_guarantee_two_title.setAlpha(currentSelectIndex == 1 ? 1f : 0.6f);
        tv_guarantee_three_title.setAlpha(currentSelectIndex == 2 ? 1f : 0.6f);
        tv_guarantee_four_title.setAlpha(currentSelectIndex == 3 ? 1f : 0.6f);
        // Unselected dividers are INVISIBLE rather than GONE, so they keep their space and the tab
        // layout does not shift when the selection changes.
        tv_guarantee_one_div.setVisibility(currentSelectIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_guarantee_two_div.setVisibility(currentSelectIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_guarantee_three_div.setVisibility(currentSelectIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        tv_guarantee_four_div.setVisibility(currentSelectIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        tv_guarantee_content.setText(bean.getContent().get(currentSelectIndex) == null ? "" : bean.getContent().get(currentSelectIndex).getText());
    }
}
