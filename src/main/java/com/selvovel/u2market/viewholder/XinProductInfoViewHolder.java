/*
 * Shows the product declaration image from saved config as a list item. setData reads the
 * UxinProductDeclaration from RecordOpenAppUtils; with an image URL it loads the image with a
 * placeholder, optionally links it to a web page, and expands the item at once. Without one,
 * setVisibility collapses the item to zero size.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.UxinProductDeclaration;
import com.selvovel.commonmodules.utils.RecordOpenAppUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * 产品声明
 */
public class XinProductInfoViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;
    /**
     * 产品声明图片
     */
    public FixedRatioImageView pic;

    public XinProductInfoViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        pic = (FixedRatioImageView) itemView.findViewById(2131297029);
    }

    public void setData() {
        final UxinProductDeclaration uxinProductDeclaration = RecordOpenAppUtils.getUxinProductDeclarationFromConfig();
        // A declaration with no image URL is treated as missing, and the item is collapsed.
        if (uxinProductDeclaration != null && !TextUtils.isEmpty(uxinProductDeclaration.getImgUrl())) {
            ImageOptions<Drawable> drawableImageOptions = XImageLoader.getInstance.with(mContext).load(uxinProductDeclaration.getImgUrl());
            // The placeholder must be set on the options before into starts the load.
            drawableImageOptions.placeholder(2131231998);
            drawableImageOptions.into(pic);
            // The banner link is optional; an empty URL leaves the image without a listener from
            // this call.
            if (!TextUtils.isEmpty(uxinProductDeclaration.getBannerUrl())) {
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click event is logged before navigating.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "enterprise_more", "u2_91", false);
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                        defaultUriRequest.putExtra("webview_goto_url", uxinProductDeclaration.getBannerUrl());
                        defaultUriRequest.overridePendingTransition(2130771982, 2130772018);
                        defaultUriRequest.start();
                    }
                });
            }
            // The item is expanded right away, before the image finishes loading, so the
            // placeholder shows in the meantime.
            setVisibility(true);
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
        // Collapsing to 0×0 keeps the adapter position while the item takes no space, and it needs
        // RecyclerView layout params on itemView.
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
