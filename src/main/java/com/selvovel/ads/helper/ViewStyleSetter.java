/*
 * Switches a view between rounded-rectangle, oval and unclipped shapes by toggling clip-to-outline
 * and installing an outline provider.
 */
package com.selvovel.ads.helper;

import android.view.View;

/**
 * 用于配置控件的样式
 */

public class ViewStyleSetter {

    private View mView;

    public ViewStyleSetter(View v){
        this.mView = v;
    }

    /**
     * 把图片控件配置为圆角矩形
     */
    public void setRound(float radius) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }

    /**
     * 把图片控件配置为椭圆
     */
    public void setOval(){
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new OvalViewOutlineProvider());
    }

    /**
     * 不对图片控件做特殊配置
     */
    public void clearShapeStyle() {
        // Only turns clipping off. The last outline provider stays installed, so turning clipping
        // back on reuses that shape.
        mView.setClipToOutline(false);
    }

}
