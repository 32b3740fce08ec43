/*
 * A RecyclerView holder for an ad carousel that wraps a TCViewPager and a row of indicator dots.
 * setData either collapses the item when there are no ads, or sends an exposure event and installs
 * an XinAdBridgeViewAdapter. With two or more ads it also builds the dots and starts auto-advance.
 * Auto-advance runs through mHandler: each MESSAGE_AD moves one page forward and schedules the
 * next one 5000 ms later. A touch move cancels the pending message, and lifting the finger or a
 * cancelled gesture schedules it again. mLastSelectedItem keeps the raw pager position across
 * setData calls, so rebinding restores both the page and the highlighted dot.
 */
package com.selvovel.commonmodules.view.adbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.widgets.TCViewPager;

import java.util.List;

public class XinAdBridgeViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;
    public TCViewPager vp_ad_bright;
    public LinearLayout ll_ad_indicator;
    public XinAdBridgeViewAdapter mAdapter;
    /**
     * This is the raw pager position, which can grow far past the ad count; the dots reduce it
     * with modulo.
     */
    public int mLastSelectedItem = 0;
    public int mAdLocation;

    public XinAdBridgeViewHolder(Context context, View itemView) {
        super(itemView);
        new FastClickUtils();
        mContext = context;

        vp_ad_bright = itemView.findViewById(R.id.vp_ad_bright);
        ll_ad_indicator = itemView.findViewById(R.id.ll_ad_indicator);

        // The item starts collapsed, and only setData with a non-empty list shows it.
        setVisibility(false);
    }

    public void setData(int adLocation, List<ABNativeAd> list) {

        mAdLocation = adLocation;

        // A null or empty list collapses the item and returns before the adapter, dots or handler
        // are touched.
        if (list == null || list.size() <= 0) {
            setVisibility(false);
            return;
        }

        setVisibility(true);

        String cardid = null, event = null;
        // An exposure event is sent on every setData call with ads, but only for locations 1–4;
        // other locations leave cardid and event null and send nothing.
        switch (mAdLocation) {
            case 1:
                cardid = "1";
                event = "u2_91";
                break;
            case 2:
                cardid = "2";
                event = "u2_91";
                break;
            case 3:
                cardid = "3";
                event = "u2_7";
                break;
            case 4:
                cardid = "4";
                event = "u2_5";
                break;
            default: {
                cardid = null;
                event = null;
                break;
            }
        }

        if (!TextUtils.isEmpty(cardid) && !TextUtils.isEmpty(event)) {
            SSEventUtils.sendGetOnEventUxinUrl("e", "ad_expo#cardid=" + cardid, event);
        }

        final int bannerCount = list.size();

        // The selected dot is 12 dp wide and the others are 5 dp wide; every dot is 5 dp tall with
        // a 5 dp right margin.
        int widthPress = ScreenUtils.dp2px(mContext, 12);
        int widthNormal = ScreenUtils.dp2px(mContext, 5);

        mAdapter = new XinAdBridgeViewAdapter(mContext, list, mAdLocation);
        vp_ad_bright.setVisibility(View.VISIBLE);
        vp_ad_bright.setAdapter(mAdapter);
        // Restores the position from the previous binding, or 0 the first time.
        vp_ad_bright.setCurrentItem(mLastSelectedItem);
        vp_ad_bright.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLastSelectedItem = position;

                //轮播图指示器的实现
                for (int i = 0; i < ll_ad_indicator.getChildCount(); i++) {
                    // Example: with 3 ads and position 7, dot 7 % 3 = 1 is highlighted. With a
                    // single ad the indicator has no children built here, so nothing changes.
                    boolean pressed = (i == (position % bannerCount));

                    View point = ll_ad_indicator.getChildAt(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pressed ? widthPress : widthNormal, widthNormal);
                    params.rightMargin = widthNormal;//轮播点间隙
                    point.setLayoutParams(params);
                    point.setBackground(mContext.getDrawable(pressed ? R.drawable.view_banner_press : R.drawable.view_banner_normal));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        vp_ad_bright.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false below leaves the swipe to the pager; this listener only pauses
                // auto-advance during a drag and resumes it on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mHandler != null && mHandler.hasMessages(MESSAGE_AD)) {
                            mHandler.removeMessages(MESSAGE_AD);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mHandler != null && !mHandler.hasMessages(MESSAGE_AD)) {
                            mHandler.sendEmptyMessageDelayed(MESSAGE_AD, 5000);
                        }
                        break;
                }

                return false;
            }
        });

        //小圆点的实现
        //只有超过一张图的时候，才显示轮播小圆点
        if (bannerCount > 1) {
            ll_ad_indicator.setVisibility(View.VISIBLE);
            ll_ad_indicator.removeAllViews();

            for (int i = 0; i < bannerCount; i++) {
                // Highlights the dot matching the restored position, using the same modulo as
                // onPageSelected.
                boolean pressed = (i == (mLastSelectedItem % bannerCount));

                ImageView point = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pressed ? widthPress : widthNormal, widthNormal);
                params.rightMargin = widthNormal;//轮播点间隙
                point.setLayoutParams(params);

                point.setBackground(mContext.getDrawable(pressed ? R.drawable.view_banner_press : R.drawable.view_banner_normal));
                ll_ad_indicator.addView(point);
            }

            //轮播
            mHandler.removeMessages(MESSAGE_AD);
            // The removal on the line above keeps a single pending advance message even when
            // setData runs again for the same holder.
            mHandler.sendEmptyMessageDelayed(MESSAGE_AD, 5000);
        } else {
            // With one ad, the dots are hidden and no auto-advance message is scheduled here.
            ll_ad_indicator.setVisibility(View.GONE);
        }
    }

    /**
     * When the item sits in a RecyclerView, it is shown or hidden by resizing its layout params
     * (wrap/match versus 0 × 0); otherwise it falls back to View visibility.
     */
    public final void setVisibility(boolean visibility) {
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        } else {
            itemView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    //    自动轮播的handler标记
    private static final int MESSAGE_AD = 100;
    /**
     * Built with the Callback-only constructor, so it posts to the looper of the thread that
     * creates the holder.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case MESSAGE_AD:
                    if (vp_ad_bright != null) {
                        // Moves one page forward from the current raw position and reschedules
                        // itself, which makes the advance repeat every 5000 ms until the message
                        // is removed.
                        vp_ad_bright.setCurrentItem(vp_ad_bright.getCurrentItem() + 1);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_AD, 5000);
                    }
                    break;

            }
            return false;
        }
    });

}
