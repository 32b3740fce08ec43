/*
 * Places numbered, pulsing spot views over a car body picture and keeps at most one of them
 * animating. Server positions are given in the raw picture's pixels, so they are scaled to the
 * screen width minus 40dp of padding, and the height follows that same ratio. initView sets the
 * height, rebuilds the spots through setCoverPoint and can preselect a point. Taps,
 * updateAnmiantion and resetBreathAction all share lastPostion as the one running spot, and they
 * report to OnClickListener with isAuto true for selections made in code and false for taps.
 */
package com.selvovel.details.cardetails.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.view.BreatheView;

import java.util.List;

/**
 * 汽车悬停图片、设置点击事件等
 *
 */

public class CarDetectionBodyVessel extends RelativeLayout {
    /**
     * Pixel height of the body picture once its width is scaled to the screen width minus padding;
     * spot top margins are scaled against it.
     */
    public int mCarBodyHeight;

    public int mScreenWith;

    public int mRawWith;

    public int mRawHeight;

    public Context mContext;

    public int coreRadius;
    public List<FlawPositionBean> mList;

    //点击事件回调
    public OnClickListener clickListener;

    //上一个点
    public int lastPostion = -1;
    //点击的哪个点
    public int clickPoint = -1;
    public int type;
    //存点view，用于控制开启关闭
    public SparseArray<BreatheView> breatheViews = new SparseArray<>();

    public CarDetectionBodyVessel(Context context) {
        super(context);
    }

    public CarDetectionBodyVessel(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CarDetectionBodyVessel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The varargs carry an optional preselected index and then an optional type. (…, 3) gives
     * clickPoint 3 and type -1, (…, 3, 2) gives type 2, and any other length leaves type at -1.
     */
    public void initView(Context context, int screenWith, List<FlawPositionBean> list, int rawHeight, int rawWith, int... point) {
        if (point == null || point.length == 0) {
            clickPoint = -1;
            type = -1;
        } else {
            clickPoint = point[0];
            if (point.length == 2) {
                type = point[1];
            } else {
                type = -1;
            }
        }
        this.mContext = context;
        this.mScreenWith = screenWith;
        this.mRawHeight = rawHeight;
        this.mRawWith = rawWith;
        // 定义悬停点的半径
        coreRadius = dipTopx(context, 7);
        //减去左右padding后才是图片实际宽度
        mCarBodyHeight = (mScreenWith - dipTopx(context, 40)) * mRawHeight / mRawWith;
        this.mList = list;
        // This cast requires the view to already hold RelativeLayout.LayoutParams, which means it
        // must sit in a RelativeLayout parent before the call; otherwise the cast or the field
        // write throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.height = mCarBodyHeight;
        this.setLayoutParams(layoutParams);
        this.requestLayout();
        removeAllViews();
        breatheViews.clear();
        lastPostion = -1;
        // The spot views, breatheViews and lastPostion are reset first so a second call does not
        // stack spots or index views from an earlier list.
        setCoverPoint();
        if (clickPoint != -1) {
            lastPostion = clickPoint;
            // breatheViews is keyed by list index and holds only spots with images, so an entry
            // without one has no spot to start.
            if (breatheViews.get(clickPoint) != null) {
                breatheViews.get(clickPoint).onStart();
            }
            if (clickListener != null) {
                clickListener.onclick(clickPoint, type, true);
            }
        }
    }


    /**
     * An entry that lacks either coordinate gets no spot but still uses up its index, so the
     * numbers shown (i + 1) can have gaps.
     */
    public void setCoverPoint() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            // 因为服务端返回的位置，无法和高度一一对应，所以通过宽度判断，对高度做等比处理
            if (TextUtils.isEmpty(mList.get(i).getPos_x()) || TextUtils.isEmpty(mList.get(i).getPos_y())) {
                continue;
            }
            BreatheView breatheView = new BreatheView(mContext);
            // The tag is the list index, which is also the spot's key in breatheViews.
            breatheView.setTag(i);
            /*
             * 核心区域半径：coreRadius
             * 扩散区域为原圆的1.5倍
             */
            breatheView.setCoreRadius(coreRadius)
                    .setTextNumber(String.valueOf(i + 1))
                    //扩散颜色
                    .setDiffusColor(Color.parseColor(
                            TextUtils.isEmpty(mList.get(i).getPos_color_selected()) ?
                                    "#FFFC9C19" : mList.get(i).getPos_color_selected()))
                    //主体颜色
                    .setCoreColor(Color.parseColor(
                            TextUtils.isEmpty(mList.get(i).getPos_color()) ?
                                    "#f4d333" : mList.get(i).getPos_color()));

            // The side length is coreRadius × 1.5 passed through dipTopx. At density 3, coreRadius
            // is 21 px, so 31.5 becomes 95 px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dipTopx(mContext, (double) coreRadius * (1.5)), dipTopx(mContext, (double) coreRadius * (1.5)));
            //减去左右padding
            lp.leftMargin = (int) Double.parseDouble(mList.get(i).getPos_x()) * (mScreenWith - dipTopx(mContext, 40)) / mRawWith;
            lp.topMargin = ((int) Double.parseDouble(mList.get(i).getPos_y())) * mCarBodyHeight / mRawHeight;
            breatheView.setLayoutParams(lp);
            addView(breatheView);
            // A spot without images stays visible but gets no click listener, and it is never
            // started or stopped by index.
            if (mList.get(i).getImg_lists() == null || mList.get(i).getImg_lists().size() == 0) {
                continue;
            }
            breatheViews.put(i, breatheView);
            breatheView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the spot that is already running stops it and starts it again, then
                    // reports isAuto false.
                    final int position = (Integer) view.getTag();
                    if (breatheViews.get(lastPostion) != null) {
                        breatheViews.get(lastPostion).onStop();
                    }
                    breatheViews.get(position).onStart();
                    if (clickListener != null) {
                        clickListener.onclick(position, type, false);
                    }
                    lastPostion = position;
                }
            });
        }
    }

    /**
     * position is the index in the list passed to initView, type is the value stored by initView,
     * and isAuto is true only for initView and resetBreathAction.
     */
    public interface OnClickListener {
        /**
         * 点击回调
         */
        void onclick(int position, int type, boolean isAuto);
    }

    /**
     * 关闭开启动画
     */
    public void updateAnmiantion(int i) {
        // Nothing happens until a first selection has set lastPostion, so this cannot make the
        // initial selection.
        if (i == lastPostion || lastPostion == -1) {
            return;
        }
        if (breatheViews.get(lastPostion) != null) {
            breatheViews.get(lastPostion).onStop();
        }
        if (breatheViews.get(i) != null) {
            breatheViews.get(i).onStart();
        }
        lastPostion = i;
    }


    /**
     * 重置呼吸动画并回调点击
     */
    public void resetBreathAction(int position) {
        // The previously running spot is not stopped here; only the new one is started and
        // reported. An argument of -1 is ignored.
        if (position != -1) {
            lastPostion = position;
            if (breatheViews.get(position) != null) {
                breatheViews.get(position).onStart();
            }
            if (clickListener != null) {
                clickListener.onclick(position, type, true);
            }
        }
    }


    /**
     * dp to px
     */
    public int dipTopx(Context context, double dpValue) {
        // Adding 0.5 before truncating rounds to nearest. Example: 7dp at density 2.75 gives 19.25
        // + 0.5, which is 19 px.
        float f = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * f + 0.5f);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
