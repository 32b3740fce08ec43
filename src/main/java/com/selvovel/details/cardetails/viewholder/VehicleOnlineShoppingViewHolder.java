/*
 * Binds the online-purchase block of the vehicle detail list: a title, a consult button and a row
 * of item views built from the config's content list. setData sets the labels with built-in
 * fallbacks, hides the consult button for sold cars, then rebuilds the row by calling
 * createOnlineShoppingItemView for each entry. That method reads mContext and
 * online_shopping_item_size, so setData sets both before the loop. Tapping the row routes to a web
 * view for the config's target address.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.OnlineShoppingConfig;
import com.selvovel.details.R;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.xinrouter.XRouterConstant;

public class VehicleOnlineShoppingViewHolder extends RecyclerView.ViewHolder{
    public TextView tv_online_shopping_title,tv_online_shopping_consultation;
    public LinearLayout ll_online_shopping_container;
    public Context mContext;
    /**
     * Number of entries in the current row; createOnlineShoppingItemView uses it to find the first
     * and last positions.
     */
    public int online_shopping_item_size=0;
    public VehicleOnlineShoppingViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        tv_online_shopping_title = itemView.findViewById(R.id.tv_online_shopping_title);
        tv_online_shopping_consultation = itemView.findViewById(R.id.tv_online_shopping_consultation);
        // The consult button reports taps to the listener passed in by the caller.
        tv_online_shopping_consultation.setOnClickListener(listener);
        ll_online_shopping_container = itemView.findViewById(R.id.ll_online_shopping_container);
    }
    public void setData(Context mContext,  final OnlineShoppingConfig bean, DetailCarViewBean mDetailCarViewBean){
        // A null config returns at once and leaves the views as they were.
        if (bean == null) return;
        this.mContext = mContext;
        // Falls back to fixed Chinese labels when the config gives no title or consult text.
        tv_online_shopping_title.setText(TextUtils.isEmpty(bean.getTitle())?"在线购车":bean.getTitle());
        tv_online_shopping_consultation.setText(TextUtils.isEmpty(bean.getIm_text())?"咨询购买":bean.getIm_text());
        // SoldCarController decides from the car bean whether the consult button is hidden.
        if (SoldCarController.isSoldCar(mDetailCarViewBean)) {
            tv_online_shopping_consultation.setVisibility(View.GONE);
        } else {
            tv_online_shopping_consultation.setVisibility(View.VISIBLE);
        }
        // Cleared first, so rebinding a recycled holder does not append a second set of items.
        ll_online_shopping_container.removeAllViews();
        online_shopping_item_size = bean.getContent_list().size();
        // Weight 1 is applied to every item, so all items share the row equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        for(int i=0; i<online_shopping_item_size; i++){
            ll_online_shopping_container.addView(createOnlineShoppingItemView(i,bean.getContent_list().get(i)),layoutParams);
        }
        ll_online_shopping_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed with the application context instead of the stored one; a null target
                // address is sent as an empty string.
                DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                request.putExtra("webview_goto_url", (bean.getGo_to_url()!=null ? bean.getGo_to_url() : ""));
                request.overridePendingTransition(R.anim.anim_activity_open, R.anim.anim_activity_still);
                request.start();
            }
        });
    }
    public final View createOnlineShoppingItemView(int position, OnlineShoppingConfig.ContentListBean item){
        // Inflated without a parent, so the layout params given to addView decide its size.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.vehicle_online_shopping_item, null,false);
        ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
        TextView tv_top = itemView.findViewById(R.id.tv_top);
        TextView tv_bottom = itemView.findViewById(R.id.tv_bottom);
        TextView tv_textBig = itemView.findViewById(R.id.tv_textBig);
        TextView tv_textSmall = itemView.findViewById(R.id.tv_textSmall);
        if (item != null){
            String mIcon =  item.getIcon();
            // An empty icon address leaves the icon unloaded; empty texts are set to empty strings
            // so no stale text remains.
            if (!TextUtils.isEmpty(mIcon)){
                XImageLoader.getInstance.with(mContext).load(mIcon).into(iv_icon);
            }
            tv_textBig.setText(TextUtils.isEmpty(item.getText_big())?"":item.getText_big());
            tv_textSmall.setText(TextUtils.isEmpty(item.getText_small())?"":item.getText_small());
        }
        // tv_top and tv_bottom act as connectors between neighbours. With three items, position 0
        // shows only the bottom one, position 1 shows both, and position 2 shows only the top one.
        // A single item shows neither.
        if (position == 0){
            if (online_shopping_item_size == 1) {
                tv_top.setVisibility(View.GONE);
                tv_bottom.setVisibility(View.GONE);
            } else {
                tv_top.setVisibility(View.GONE);
                tv_bottom.setVisibility(View.VISIBLE);
            }
        } else if (position == online_shopping_item_size - 1){
            tv_top.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.GONE);
        } else {
            tv_top.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.VISIBLE);
        }
        return itemView;
    }
}
