/*
 * Shows an image banner from online config in the list. The item starts collapsed, and setData
 * loads the configured image as a bitmap; only when it arrives is the image sized to the screen
 * width, the item expanded and a ShowTipsRectEvent posted. If the config is missing, has no image
 * URL or has isShow other than 1, the item stays collapsed. A click opens the banner URL in the
 * web view route when one is configured.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.VehicleEnjoyOnlineconfig;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.market.ShowTipsRectEvent;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * 列表中按在线配置展示的图片item
 */
public class XinEnjoyInfoViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;
    /**
     * 图片，加载完成，才显示item
     */
    public ImageView pic;

    public XinEnjoyInfoViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        pic = (ImageView) itemView.findViewById(2131297028);
        // The item stays collapsed until the bitmap arrives, so the list never shows an empty
        // slot.
        setVisibility(false);
    }

    public void setData() {
        final VehicleEnjoyOnlineconfig listEnjoyOnlineconfig = FingerPrintConfig.getListEnjoyOnlineconfig();
        // All three conditions must hold: the config exists, the image URL is non-empty, and
        // isShow equals 1.
        if (listEnjoyOnlineconfig != null && !TextUtils.isEmpty(listEnjoyOnlineconfig.getImgUrl()) && listEnjoyOnlineconfig.getIsShow() == 1) {
            XImageLoader.getInstance.with(mContext).asBitmap().load(listEnjoyOnlineconfig.getImgUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    pic.setImageBitmap(resource);
                    float width = resource.getWidth();
                    float height = resource.getHeight();
                    int screenWidth = ScreenUtils.getScreenWidth(Utils.getApp().getApplicationContext());
                    pic.getLayoutParams().width = screenWidth;
                    // Height keeps the bitmap's aspect ratio at full screen width. For example, a
                    // 750×300 bitmap on a 1080px screen gives 1080×300/750 = 432px.
                    pic.getLayoutParams().height = (int) (screenWidth * 1.0f * height / width);
                    // The event is posted only after expanding, so the tips check runs against the
                    // laid-out banner.
                    setVisibility(true);
                    //通知动画提示框，判断是否显示
                    EventBusUtils.post(new ShowTipsRectEvent());
                }
            });

            // Without a banner URL, no listener is set here and the image is not clickable from
            // this call.
            if (!TextUtils.isEmpty(listEnjoyOnlineconfig.getBannerUrl())) {
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "customer_satisfaction", "u2_91");
                        // The application context is used, so routing does not depend on the
                        // holder's context.
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                        defaultUriRequest.putExtra("webview_goto_url", listEnjoyOnlineconfig.getBannerUrl());
                        defaultUriRequest.overridePendingTransition(2130771982, 2130772018);
                        defaultUriRequest.start();
                    }
                });
            }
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
        // This needs RecyclerView layout params at construction time, because the constructor
        // calls it.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = 0;
            lp.width = 0;
        }
        itemView.setLayoutParams(lp);
    }
}
