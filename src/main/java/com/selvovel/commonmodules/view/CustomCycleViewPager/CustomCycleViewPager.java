/*
 * Shows a banner carousel of image pages built from CustomBannerBean items, with a title, dot
 * indicators and a timed auto-advance. setData builds one page view per item. When there is more
 * than one item it also adds a copy of the last item at the front and a copy of the first at the
 * end. onPageSelected maps those padding pages to their real twins, and the idle scroll state
 * jumps there without animation, which gives endless wrap-around. A Runnable and MyHandler share
 * releaseTime, isScrolling and mCurrentPosition to advance one page every delay milliseconds
 * unless a swipe ended recently; detaching stops this and attaching restarts it.
 */
package com.selvovel.commonmodules.view.CustomCycleViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomCycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * 是否处于滚动状态
     */
    public boolean isScrolling = false;

    /**
     * 是否进行循环
     */
    public boolean isCycle = true;
    /**
     * 是否轮播
     */
    public boolean isWheel = true;
    /**
     * 轮播时间
     */
    public int delay = 4000;

    /**
     * 当前页面索引
     */
    public int mCurrentPosition = 0;

    public Context mContext;
    /**
     * 图片资源
     */
    public List<View> mViews = new ArrayList<View>();
    /**
     * Banner items in display order: in cycle mode page p shows infos.get(p - 1), while the title
     * and dot i follow infos.get(i).
     */
    public List<CustomBannerBean> infos;
    /**
     * 指示器资源
     */
    public ImageView[] mIndicators;

    public ViewPager mViewPager;
    public LinearLayout mIndicatorLayout;
    public TextView mTitle;

    public ViewPagerAdapter mAdapter;
    /**
     * Drawable resource ids used as dot backgrounds; both stay 0 until setIndicators is called,
     * and setData already applies them, so call setIndicators first.
     */
    public int mIndicatorSelected;
    public int mIndicatorUnselected;


    public CustomCycleViewPager(Context context) {
        this(context, null);
    }

    public CustomCycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCycleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }


    /**
     * Besides finding the pager, title and dot container, this creates the handler, bound to the
     * looper of the thread building the view; it must exist before setData calls setWheel, which
     * posts to it.
     */
    public final void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_banner_pager, this, true);
        mViewPager = findViewById(R.id.img_viewpager);
        mTitle = findViewById(R.id.banner_top_title);
        mIndicatorLayout = findViewById(R.id.viewGroup);
        myHandler = new MyHandler(this);
    }

    public void setIndicators(int selected, int unselected) {
        this.mIndicatorSelected = selected;
        this.mIndicatorUnselected = unselected;
    }

    /**
     * 加载轮播资源
     *
     * @param infos
     */
    public void setData(List<CustomBannerBean> infos) {
        // Passes the listener stored at call time, so setOnItemCLickListener must come before this
        // call for clicks to be delivered.
        this.setData(infos, mImageCycleViewListener, 0);
    }

    /**
     * 加载轮播资源
     *
     * @param imgUrl
     */
    public void setData(List<CustomBannerBean> imgUrl, ImageCycleViewListener imageCycleViewListener) {
        this.setData(imgUrl, imageCycleViewListener, 0);
    }

    public ImageCycleViewListener mImageCycleViewListener;

    public void setOnItemCLickListener(ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
    }

    /**
     * 加载轮播资源
     *
     * @param imgUrl              轮播数据集合
     * @param index               默认显示的图片位置索引
     * @param imageCycleViewListener
     */
    public void setData(List<CustomBannerBean> imgUrl, ImageCycleViewListener imageCycleViewListener, int index) {

        // An empty or null list only hides the view; the previous pages and adapter stay as they
        // were.
        if (imgUrl == null || imgUrl.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        mViews.clear();

        infos = imgUrl;

        // 判断是否是一组图
        if (infos.size() > 1) {
            // setWheel always forces isCycle to true, so setCycle must come after it.
            this.setWheel(true);
            this.setCycle(true);
        } else {
            // For one item, setCycle(false) after this call turns cycling off, and since clicks
            // read infos.get(mCurrentPosition - 1), a position of 1 yields infos.get(0).
            this.setWheel(false);
            this.setCycle(false);
            // 不循环的组件，下标需要加1
            mCurrentPosition = 1;
        }
        // For items A, B, C the pages become C, A, B, C, A, five views; pages 1 to 3 are the real
        // ones and pages 0 and 4 exist only to be swiped onto.
        if (isCycle) {

            //加载imgUrls.size() + 2个资源
            mViews.add(getImageView(mContext, infos.get(infos.size() - 1).getImg_url()));
            for (int i = 0; i < infos.size(); i++) {
                mViews.add(getImageView(mContext, infos.get(i).getImg_url()));
            }
            mViews.add(getImageView(mContext, infos.get(0).getImg_url()));

        } else {
            for (int i = 0; i < infos.size(); i++) {
                mViews.add(getImageView(mContext, infos.get(i).getImg_url()));
            }
        }
        if (mViews == null || mViews.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }

        // Stored before the adapter is attached so instantiateItem sees it when adding click
        // handlers to pages.
        this.mImageCycleViewListener = imageCycleViewListener;

        //设置指示器
        int size = mViews.size();
        mIndicators = new ImageView[size];
        if (isCycle) {
            // Dots count real items only, so five cycle pages give three dots.
            mIndicators = new ImageView[size - 2];
        }

        mIndicatorLayout.removeAllViews();

        // Dot views are created only for two or more dots, so a single banner shows none.
        if (mIndicators.length > 1) {
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i] = new ImageView(mContext);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 10 on each side of every dot.
                mParams.setMargins(10, 0, 10, 0);
                mIndicators[i].setLayoutParams(mParams);
                mIndicatorLayout.addView(mIndicators[i]);
            }
        }


        mAdapter = new ViewPagerAdapter();
        // Shows the first item's title and highlights dot 0 before any page is selected.
        setIndicator(0);

        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(mAdapter);

        //设置默认的索引
        if (index < 0 || index >= mViews.size())
            index = 0;
        // index counts real items, so in cycle mode it skips the leading padding page: index 2 of
        // A, B, C selects page 3, which shows C.
        if (isCycle)
            index = index + 1;
        mViewPager.setCurrentItem(index);
    }

    /**
     * 创建显示指定图片的轮播页面
     *
     * @param data
     * @param url
     * @return
     */
    public final View getImageView(Context data, String url) {
        // Wraps a FIT_XY image that fills its parent in a RelativeLayout, and hands the URL to
        // ImageLoader for display.
        RelativeLayout relayout = new RelativeLayout(data);
        ImageView image = new ImageView(data);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(params);
        ImageLoader.display(image, url);

        relayout.addView(image);

        return relayout;
    }

    /**
     * 图片点击事件接口
     */
    public interface ImageCycleViewListener {
        /**
         * Receives the selected item, the current pager position and the clicked page view.
         */
        void onImageClick(CustomBannerBean info, int postion, View imageView);
    }

    /**
     * Serves the prebuilt views from mViews, so the page count always equals mViews.size().
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged every page is treated as gone and instantiated again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup view, int postion) {
            // The same prebuilt view is reused each time its page is instantiated, and its click
            // listener is replaced.
            View rl = mViews.get(postion);
            if (mImageCycleViewListener != null) {
                rl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the currently selected banner, not the page the listener was
                        // attached to; page 1 maps to infos.get(0).
                        mImageCycleViewListener.onImageClick(infos.get(mCurrentPosition - 1), mCurrentPosition, v);
                    }
                });
            }
            view.addView(rl);
            return rl;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            View cView = (View) object;
            // The view leaves the container but stays in mViews for the next instantiateItem of
            // that page.
            view.removeView(cView);

        }
    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Only on idle does the pager snap to
        // mCurrentPosition without animation, so a swipe onto a padding page silently lands on its
        // real twin.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // 手势滑动中
            isScrolling = true;
            // Returning keeps isScrolling true while a finger drags; settling and idle both clear
            // it, so the handler skips its advance only during an active drag.
            return;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 页面切换完毕。空闲中
            // 记录切换完毕的时间
            releaseTime = System.currentTimeMillis();
            // 当前界面选中the currently selected page
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }
        // 设置viewpager的滚动状态

        isScrolling = false;
    }

    /**
     * 当前的页面滑动至某一位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        // With three items max is 4: landing on page 0 records page 3 and dot 2, and landing on
        // page 4 records page 1 and dot 0, while the visible jump waits for the idle state.
        int max = mViews.size() - 1;
        mCurrentPosition = position;
        if (isCycle) {
            //无限滚动
            if (position == 0) {
                mCurrentPosition = max - 1;
            } else if (position == max) {
                mCurrentPosition = 1;
            }
            setIndicator(mCurrentPosition - 1);

        } else {
            // 有限滚动
            setIndicator(position);
        }
    }

    /**
     * 滑动后自动选中指示器位置
     *
     * @param selectedPosition
     */
    private void setIndicator(int selectedPosition) {
        // selectedPosition indexes infos directly; a null description leaves the previous title in
        // place.
        setText(mTitle,infos.get(selectedPosition).getDesc());
        // Any exception while styling the dots is swallowed, leaving the dots as they were.
        try {
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setBackgroundResource(mIndicatorUnselected);
            }
            // Highlights a dot only when that index exists among the dots.
            if (mIndicators.length > selectedPosition)
                mIndicators[selectedPosition].setBackgroundResource(mIndicatorSelected);
        } catch (Exception e) {
        }

    }

    /**
     * Does nothing when the text or the view is null.
     */
    public static void setText(TextView textView, String text) {
        if (text != null && textView != null)
            textView.setText(text);
    }

    public static void setText(TextView textView, int id) {
        if (textView != null) {
            // Shows the number itself rather than a string resource, so 5 becomes "5".
            setText(textView, "" + id);
        }
    }

    /**
     * 设置是否循环滚动
     *
     * @param cycle
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    /**
     * 是否开启了滚动
     *
     * @param wheel
     */
    public void setWheel(boolean wheel) {
        // Each call with true queues another run of the runnable without removing earlier ones;
        // the handler removes any duplicates on its next pass.
        isWheel = wheel;
        isCycle = true;
        if (isWheel) {
            myHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * 设置滚动时间
     *
     * @param time
     */
    public void setDelay(int time) {
        delay = time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears anything queued earlier, so a reattach leaves at most one pending run.
        myHandler.removeCallbacksAndMessages(null);
        if (isWheel) {
            myHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops all pending runs and messages, so nothing advances while the view is off screen.
        myHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 上次滑动结束的时间
     */
    public long releaseTime = 0;

    /**
     * Message codes the runnable sends and the handler compares against.
     */
    public int WHEEL = 100;
    public int WHEEL_WAIT = 101;

    public MyHandler myHandler;

    /**
     * Decides whether to advance now: with delay 4000 it advances only if more than 3500 ms have
     * passed since the last swipe or auto-advance ended; a swipe that ended 2000 ms ago yields
     * WHEEL_WAIT, which just tries again a full delay later.
     */
    public final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mContext == null) {
                return;
            }
            // 允许自动轮播时
            if (isWheel) {
                long now = System.currentTimeMillis();
                // 检测上一次滑动时间与本次之间是否有触击(手滑动）操作
                if (now - releaseTime > delay - 500) {
                    myHandler.sendEmptyMessage(WHEEL);
                } else {
                    myHandler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };

    /**
     * Holds the view weakly so queued messages do not keep it alive; once it is collected,
     * messages are ignored and nothing is posted again, which ends the loop.
     */
    public static class MyHandler extends Handler {

        public WeakReference<CustomCycleViewPager> mCustomCycleViewPager;

        public MyHandler(CustomCycleViewPager cycleViewPager) {
            mCustomCycleViewPager = new WeakReference<CustomCycleViewPager>(cycleViewPager);
        }


        @Override
        public void handleMessage(Message msg) {
            CustomCycleViewPager cycleViewPager = mCustomCycleViewPager.get();
            super.handleMessage(msg);
            if (cycleViewPager != null) {
                if (msg.what == cycleViewPager.WHEEL && cycleViewPager.mViews.size() > 0) {
                    if (!cycleViewPager.isScrolling) {
                        int size = cycleViewPager.mViews.size();
                        // The next page wraps at the view count; in cycle mode a move onto the
                        // trailing padding page is mapped back to page 1 by onPageSelected and the
                        // idle snap.
                        int posindex = (cycleViewPager.mCurrentPosition + 1) % size;
                        cycleViewPager.mViewPager.setCurrentItem(posindex, true);
                    }
                    // Treating the auto-advance as the last move lets the next run, a full delay
                    // later, pass the delay - 500 test.
                    cycleViewPager.releaseTime = System.currentTimeMillis();
                    // Removing every queued copy of the runnable before posting one keeps a single
                    // timer running.
                    removeCallbacks(cycleViewPager.runnable);
                    postDelayed(cycleViewPager.runnable, cycleViewPager.delay);
                    return;
                }
                // A recent swipe only postpones the next check by one full delay, without moving
                // the page.
                if (msg.what == cycleViewPager.WHEEL_WAIT && cycleViewPager.mViews.size() > 0) {
                    removeCallbacks(cycleViewPager.runnable);
                    postDelayed(cycleViewPager.runnable, cycleViewPager.delay);
                }
            }

        }

    }
}
