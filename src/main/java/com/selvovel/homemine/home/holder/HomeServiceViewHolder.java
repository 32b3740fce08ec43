/*
 * Shows a configurable service image and, when it is tapped, opens a web view. Whether the image
 * appears depends on the flag from FingerPrintConfig: any value other than "1" hides it. Otherwise
 * the bitmap loads asynchronously, and the view is resized to screen width with its height scaled
 * to keep the bitmap's aspect ratio. A tap always logs an event, but it only navigates when the
 * banner URL is non-empty.
 */
package com.selvovel.homemine.home.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.HomeServiceEnsureImageBean;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.RoundImageView;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.homemine.R;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

public class HomeServiceViewHolder extends RecyclerView.ViewHolder {

    public RoundImageView homeServicePicIv;

    public HomeServiceViewHolder(View itemView) {
        super(itemView);

        homeServicePicIv = (RoundImageView) itemView.findViewById(R.id.home_service_pic_iv);
    }

    public void setData(final Context mContext) {
        // 服务保障图片
        final HomeServiceEnsureImageBean homeServiceEnsureImageBean = FingerPrintConfig.getHomeServiceEnsureImage();
        if (!homeServiceEnsureImageBean.getIsShow().equals("1")) {
            homeServicePicIv.setVisibility(View.GONE);
        } else {
            // The 8dp corner radius is converted to pixels for the current screen density.
            homeServicePicIv.setRoundSize(ScreenUtils.dip2px(mContext, 8.0F));
            XImageLoader.getInstance.with(mContext.getApplicationContext())
                    .asBitmap()
                    .load(homeServiceEnsureImageBean.getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            // A null bitmap or zero dimension returns early, so the view keeps its
                            // previous layout. The zero check also prevents the division by width
                            // on the height line.
                            if (null == bitmap) {
                                return;
                            }
                            try {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                if (0 == width || 0 == height) {
                                    return;
                                }
                                // 按屏幕宽度等比缩放图片高度
                                ViewGroup.LayoutParams lay = homeServicePicIv.getLayoutParams();
                                // Subtracting 0dp leaves the full screen width.
                                lay.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 0.0F);
                                // Multiplying by 1.0 makes the arithmetic double before it is
                                // truncated. For example, a 750x300 bitmap on a 1080px screen
                                // gives 1.0*300*1080/750 = 432px.
                                lay.height = (int)(1.0 * height * lay.width / width);
                                // The modified params are set again so the view is laid out with
                                // the new size before the bitmap is shown.
                                homeServicePicIv.setLayoutParams(lay);
                                homeServicePicIv.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                // If resizing throws, the trace is printed and the bitmap is never
                                // set.
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // The listener is attached even when the image is hidden or still loading.
        homeServicePicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了服务图片
                SSEventUtils.sendGetOnEventUxinUrl("c", "service_home", "u2_1", false);

                // An empty banner URL makes the tap only log the event. Otherwise the URL is
                // passed to the web view as an extra.
                if (!homeServiceEnsureImageBean.getBannerUrl().equals("")) {
                    XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                    xRouterUtil.putExtra("webview_goto_url", homeServiceEnsureImageBean.getBannerUrl());
                    xRouterUtil.start();
                }
            }
        });
    }
}
