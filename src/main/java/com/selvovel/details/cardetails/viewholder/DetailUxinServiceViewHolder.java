/*
 * Sizes a row image to the full screen width and shows a remotely loaded service picture; a tap
 * sends a click event and, if a jump URL is set, opens a web view at it. setData first sets the
 * height from the configured width and height, so the row has its size before the bitmap arrives.
 * The loader callback then sizes the row again from the decoded bitmap's real dimensions and shows
 * it.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailServiceConfigItemBean;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.details.R;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

public class DetailUxinServiceViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_uxin_service;

    public DetailUxinServiceViewHolder(View itemView) {
        super(itemView);
        iv_uxin_service = itemView.findViewById(R.id.iv_uxin_service);
    }

    /**
     * A null configBean skips sizing and loading, and the click listener still attached
     * ignores taps.
     */
    public void setData(Context mContext, final DetailServiceConfigItemBean configBean, final String carId) {
        if (configBean != null){
            try {
                // Integer.parseInt throws on a null or non-numeric string; the outer catch
                // swallows that, so setData goes on to attach the click listener with no sizing
                // and no image load.
                int tmpWith = Integer.parseInt(configBean.getImgWidth());
                int tmpHieight = Integer.parseInt(configBean.getImgHeight());
                // A zero dimension returns from setData itself, so in this case the click listener
                // below is never attached; it also keeps the division at 44 from dividing by zero.
                if (tmpWith == 0 || tmpHieight== 0){
                    return ;
                }
                ViewGroup.LayoutParams vLayoutParams = iv_uxin_service.getLayoutParams();
                vLayoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext,0);
                // The configured aspect ratio is kept at the new width: a 750x300 config on a 1080
                // px screen gives 1.0*300*1080/750 = 432 px. The leading 1.0 makes the product a
                // double, so it neither truncates nor overflows as int math.
                vLayoutParams.height = (int)(1.0 * tmpHieight *vLayoutParams.width / tmpWith);
                iv_uxin_service.setLayoutParams(vLayoutParams);
                XImageLoader.getInstance.with(mContext.getApplicationContext()).asBitmap().load(configBean.getImgUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if (resource == null){
                            return ;
                        }
                        try {
                            // The decoded bitmap's own size replaces the configured ratio, so the
                            // final height matches the image actually served.
                            int with = resource.getWidth();
                            int hieight = resource.getHeight();
                            if (with == 0 || hieight == 0){
                                return ;
                            }
                            ViewGroup.LayoutParams  vLayoutParams = iv_uxin_service.getLayoutParams();
                            vLayoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext,0);
                            vLayoutParams.height = (int)(1.0 * hieight *vLayoutParams.width / with);
                            iv_uxin_service.setLayoutParams(vLayoutParams);
                            iv_uxin_service.setImageBitmap(resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
            }
        }

        iv_uxin_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configBean == null){
                    return ;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c","brand_story#carid="+carId+"/img_url="+configBean.getImgUrl(),"u2_4",false);
                // The click event above is sent even when the jump URL is empty; only navigation
                // depends on it.
                if (!StringUtils.isEmpty(configBean.getJumpUrl())){
                    final XRouterUtil routerUtil = XRouterUtil.factory(mContext, XRouterConstant
                            .getUri("webView",
                                    "/webView"));
                    routerUtil.putExtra("webview_goto_url", configBean.getJumpUrl());
                    routerUtil.start();
                }
            }
        });
    }
}
