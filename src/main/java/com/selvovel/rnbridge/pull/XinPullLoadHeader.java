/*
 * A SmartRefreshLayout refresh header that shows a Lottie animation inflated from a layout
 * resource. The animation starts on construction, resumes whenever a pull down begins, and is
 * cancelled when the header leaves the window. PullViewManager sets its spinner style from the
 * headerStyle prop through setSpinnerStyle.
 */
package com.selvovel.rnbridge.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.solrino.usedcar.R;

public class XinPullLoadHeader extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView animationView;
    final View contentView;
    protected XinPullLoadHeader(Context context) {
        // Both shorter constructors end in the three-argument one, with null attributes and style
        // 0.
        this(context,null);
    }

    protected XinPullLoadHeader(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    protected XinPullLoadHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so findViewById below finds the animation
        // view among the header's own children.
        contentView = View.inflate(context, R.layout.mn,this);
        animationView = (LottieAnimationView) findViewById(R.id.aci);
        animationView.playAnimation();
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        // Writes the inherited spinner-style field directly, replacing whatever style the base
        // class held.
        this.mSpinnerStyle = spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout,oldState,newState);
        // Only PullDownToRefresh resumes the animation; other states leave it as it is.
        if(newState == RefreshState.PullDownToRefresh)
            animationView.resumeAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the animation from running after the header has left the
        // screen.
        animationView.cancelAnimation();
    }
}
