/*
 * Binds one satisfaction block of the vehicle detail list: a title, a rate count with a tip icon,
 * and a banner image. setData fills the views from a DetailVipShowData and wires three clicks. The
 * tip icon and the rate text both open a RateDialog built from the bean's prompt. The image sends
 * a tracking event, then routes to a web view for the bean's H5 address. The context saved in
 * setData is the one the dialog and the router later use, so setData must run before any click.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.resp.car_detail_view.DetailVipShowData;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.RateDialog;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;

public class VehicleDetailVipShowViewHolder extends RecyclerView.ViewHolder{

    public View mView;
    public TextView tvTitle,tvRate;

    public ImageView ivTip,ivImage;
    /**
     * Built on the first tip tap, then reused for the life of this holder.
     */
    public RateDialog mRateDialog;

    public Context mContext;
    public VehicleDetailVipShowViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        tvTitle = mView.findViewById(R.id.tv_title);
        tvRate = mView.findViewById(R.id.tv_rate);
        ivTip = mView.findViewById(R.id.iv_tips);
        ivImage = mView.findViewById(R.id.iv_bg);
    }

    public void setData(Context context,final DetailVipShowData bean, final String carId){
        // Saved first, even when the bean is null; showTipDialog and the image click both read
        // this field.
        mContext = context;
        if (bean == null){
            return;
        }
        // An empty title leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(bean.getTitle())){
            tvTitle.setText(bean.getTitle());
        }

        // The tip icon appears only when there is a rate count; an empty count hides the icon, but
        // tvRate keeps its previous text.
        if (!TextUtils.isEmpty(bean.getRateCount())){
            tvRate.setText(bean.getRateCount());
            ivTip.setVisibility(View.VISIBLE);

        }else{
            ivTip.setVisibility(View.GONE);
        }
        // The icon and the rate text open the same dialog, and a tap does nothing when the bean
        // has no prompt.
        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getPrompt() != null){
                    showTipDialog(bean.getPrompt().getTitle(), bean.getPrompt().getList(),bean.getPrompt().getDesc_info());
                }
            }
        });
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getPrompt() != null){
                    showTipDialog(bean.getPrompt().getTitle(), bean.getPrompt().getList(),bean.getPrompt().getDesc_info());
                }
            }
        });

        ImageLoader.loadImageDefaultDrawable(ivImage, bean.getImgUrl(), R.drawable.vehicle_detail_default_img);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking label carries the car id, e.g. car id 123 gives
                // customer_satisfaction_pic#carid=123.
                SSEventUtils.sendGetOnEventUxinUrl("c", "customer_satisfaction_pic#carid=" + carId, "u2_4");
                DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("webView", "/webView"));
                request.putExtra("webview_goto_url", bean.getH5_url());
                request.overridePendingTransition(R.anim.anim_activity_open, R.anim.anim_activity_still);
                request.start();
            }
        });
    }
    /**
     * Title, list and description are applied only when the dialog is first created; later calls
     * show that same dialog with the contents from the first call.
     */
    public final void showTipDialog(String title, List<DetailVipShowData.ListItem> list,String tip){
        if (mRateDialog == null){
            mRateDialog = new RateDialog(mContext);
            mRateDialog.setTitleText(title);
            mRateDialog.setListItem(list);
            mRateDialog.setTitleDesc(tip);
        }
        mRateDialog.show();
    }
}
