/*
 * SmartRefreshLayout header built in code: a centred column holding a LottieAnimationView and a
 * status line. The layout calls onStateChanged, which sets the text and starts or stops the
 * animation. It also calls onMoving, whose values go unchanged to the optional
 * SmartRefreshHeaderListener so a page can react to the pull distance.
 */
package com.selvovel.commonmodules.view.headerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The pull-to-refresh header of the lists: a Lottie animation (the first child) that plays while
 * refreshing, and a line that says what releasing will do. The pull is passed on to a
 * SmartRefreshHeaderListener.
 */
public class LottieRefreshHeader extends InternalAbstract implements RefreshHeader {

    private final LottieAnimationView mAnimationView;
    private final TextView mStateText;
    /**
     * Optional; while it is null, pull movement is ignored.
     */
    private SmartRefreshHeaderListener mListener;

    public LottieRefreshHeader(Context context) {
        this(context, null);
    }

    public LottieRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(android.view.Gravity.CENTER);
        // 32 dp converted to pixels for the square animation view.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        mAnimationView = new LottieAnimationView(context);
        content.addView(mAnimationView, new LinearLayout.LayoutParams(size, size));
        mStateText = new TextView(context);
        mStateText.setTextColor(Color.parseColor("#666666"));
        mStateText.setTextSize(12f);
        mStateText.setText("下拉刷新");
        content.addView(mStateText);
        // The column spans the full width and is centred in the header by the CENTER_IN_PARENT
        // rule from the header's RelativeLayout base.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
    }

    public void setSmartRefreshHeaderListener(SmartRefreshHeaderListener listener) {
        mListener = listener;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mListener != null) {
            mListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The animation plays only in Refreshing and is cancelled on RefreshFinish or None; any
        // other state leaves both the text and the animation as they were.
        switch (newState) {
            case PullDownToRefresh:
                mStateText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mStateText.setText("释放立即刷新");
                break;
            case Refreshing:
                mStateText.setText("正在刷新...");
                mAnimationView.playAnimation();
                break;
            case RefreshFinish:
            case None:
                mStateText.setText("下拉刷新");
                mAnimationView.cancelAnimation();
                break;
            default:
                break;
        }
    }
}
