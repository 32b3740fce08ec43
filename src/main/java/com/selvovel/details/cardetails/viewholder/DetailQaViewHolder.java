/*
 * Q&A section of the car detail list: it shows question titles stacked vertically and opens the
 * full Q&A web page when either the header or the list is tapped. setQaData stores the Q&A data,
 * the car bean and the context that onClick later needs, so a click before any bind does nothing.
 * onClick builds the web view extras, including a type parameter chosen by an A/B flag and
 * optional VR images, then starts the router request and sends a tracking event.
 */
package com.selvovel.details.cardetails.viewholder;

import com.selvovel.details.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.u2market.bean.DetailQa;
import com.selvovel.u2market.bean.DetailQaItem;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;

public class DetailQaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout ll_all_qa_detail;
    public LinearLayout ll_detail_viewholder_qa;
    public TextView tv_all_qa_num, tv_detail_viewholder_title;
    public DetailQa mDetailQa;
    public Context mContext;
    public DetailCarViewBean mDetailCarViewBean;
    public int type;

    public DetailQaViewHolder(View itemView) {
        super(itemView);
        ll_all_qa_detail = itemView.findViewById(R.id.ll_all_qa_detail);
        tv_all_qa_num = itemView.findViewById(R.id.tv_all_qa_num);
        ll_detail_viewholder_qa = itemView.findViewById(R.id.ll_detail_viewholder_qa);
        tv_detail_viewholder_title = itemView.findViewById(R.id.tv_detail_viewholder_title);
        // The header and the list share this holder as their listener, so both open the same page.
        ll_all_qa_detail.setOnClickListener(this);
        ll_detail_viewholder_qa.setOnClickListener(this);
    }

    public void setQaData(Context context, DetailQa detailQa, DetailCarViewBean carViewBean) {
        // If either input is null the method returns early, and the views and stored fields keep
        // their earlier content.
        if (detailQa == null || carViewBean == null) {
            return;
        }
        mDetailQa = detailQa;
        mDetailCarViewBean = carViewBean;
        mContext = context;
        List<DetailQaItem> qa_lists = detailQa.getQa_lists();
        // With an empty list, initCustomConfigs does not run, so rows added by an earlier bind
        // stay on screen.
        if (qa_lists != null && qa_lists.size() > 0) {
            initCustomConfigs(context, qa_lists);
        }

        if (mDetailQa != null && !TextUtils.isEmpty(mDetailQa.getQa_num())) {
            // Example: a button text "All" and a qa_num of "12" show "All  (12)".
            tv_all_qa_num.setText(Global.getConfigText("detail_qA_rightBtnTitle").concat("  (").concat(mDetailQa.getQa_num()).concat(")"));
        }
        String detailQaTitle = Global.getConfigText("detail_qA_title");
        if (!TextUtils.isEmpty(detailQaTitle)) {
            tv_detail_viewholder_title.setText(detailQaTitle);
        }
    }

    public final void initCustomConfigs(Context mContext, List<DetailQaItem> qa_lists) {
        // Clearing first keeps a rebind from stacking duplicate rows.
        ll_detail_viewholder_qa.removeAllViews();
        this.mContext = mContext;

        for (int i = 0; i < qa_lists.size(); i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.detail_qa_item, null);
            TextView tv_detail_qa_text = ((TextView) inflate.findViewById(R.id.tv_detail_qa_text));
            tv_detail_qa_text.setText(qa_lists.get(i).getTitle());
            // Only rows after the first get the y5 top margin, so spacing falls between rows and
            // not above the first one.
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                inflate.setLayoutParams(layoutParams);
                ll_detail_viewholder_qa.addView(inflate);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtils.getPixel(mContext, R.dimen.y5), 0, 0);
                inflate.setLayoutParams(layoutParams);
                ll_detail_viewholder_qa.addView(inflate);
            }
        }
    }

    // 更多问答跳转 webView
    @Override
    public void onClick(View v) {
        if (mDetailQa != null && !StringUtils.isEmpty(mDetailQa.getH5_url())) {
            Intent intent = new Intent();
            intent.putExtra("webview_tv_title", tv_detail_viewholder_title.getText().toString());
            // The type parameter is 1001 when the flag is "a" and 1006 otherwise. It is joined to
            // h5_url with '&', not '?'.
            if ("a".equals(ABGlobal.DETAIL_ANSWERS_VERSION)) {
                type = 1001;
            } else {
                type = 1006;
            }
            // The car bean is not null here, because setQaData stores it together with mDetailQa.
            intent.putExtra("car_detail", VehicleDetailsController.getToWebViewIntentData(mDetailCarViewBean, intent));
            intent.putExtra("textmessage", VehicleDetailsController.getShareMessage(mDetailCarViewBean));
            intent.putExtra("origin", "VehicleDetailsActivity");  //详单上的问答进入时
            intent.putExtra("origin_button", "");
            intent.putExtra("webview_goto_url", mDetailQa.getH5_url() + "&type=" + type);
            // VR extras are added only when the closed list has exactly 32 entries and interior is
            // non-empty, and only the first interior image is passed.
            if (mDetailCarViewBean.isVR() && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null
                    && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() == 32
                    && mDetailCarViewBean.getDetailCarVRBean().getInterior() != null
                    && !mDetailCarViewBean.getDetailCarVRBean().getInterior().isEmpty()) {
                intent.putStringArrayListExtra("exterior_car_pic", mDetailCarViewBean.getDetailCarVRBean().getClosed());
                intent.putExtra("interior_car_pic", mDetailCarViewBean.getDetailCarVRBean().getInterior().get(0));
            }
            DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("webView", "/webView"));
            request.activityRequestCode(-1);
            request.putExtras(intent.getExtras());
            // This is added to the request after putExtras, alongside the intent's extras.
            request.putExtra("prev_class_name", DetailQaViewHolder.class.getSimpleName());
            request.overridePendingTransition(R.anim.comm_activity_right_in, R.anim.comm_activity_left_out); // 设置水平动画
            request.start();//调用start方法打开目标页面
            // The event is sent only when the page was opened, meaning a non-empty h5_url.
            SSEventUtils.sendGetOnEventUxinUrl("c", "all_qa_details#carid=" + mDetailCarViewBean.getCarid(), "u2_4");
        }
    }
}
