/*
 * Shows a paging banner of images with a title and a row of indicator dots, which can loop and
 * advance on its own. showData builds one page view per banner. In cycle mode it wraps them with a
 * copy of the last banner at the front and a copy of the first at the end, and PageAdapter hands
 * those prebuilt views to the ViewPager. onPageSelected maps the two copies back onto real pages
 * and updates the title and dots. onPageScrollStateChanged then jumps to that real page without
 * animation once scrolling stops. Auto-advance is a loop: wheelRunnable sends a message to the
 * Handler, which moves one page and re-posts the runnable, and lastReleaseTime holds back a move
 * that would come too soon after a drag.
 */
package com.solrino.usedcar.ui.view.CustomCycleViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.image.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的轮循广告栏控件
 * 
 * @describe 当设置无限循环时，会在原始页面的头部和尾部各添加一个页面，即新增一个第0个页面和最后一个页面
 * 
 * @exception 当页面只有一个时，不开启 无限循环和自动播放
 */
@NBSInstrumented
public class CustomCycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout; // 存放指示圆点的容器
    private TextView titleView; // 广告标题

    private PageAdapter adapter;
    private CustomBannerClickListener itemClickListener;
    /**
     * Message codes for the Handler: wheelMessage advances a page, while waitMessage only
     * schedules wheelRunnable again.
     */
    private int wheelMessage = 100; // 轮播的消息
    private int waitMessage = 101;//等待状态的消息
    private Handler handler; // 轮播使用的Handler

    /** 轮循的数据 */
    private List<CustomBannerBean> banners;
    /**
     * Pages actually given to the ViewPager; in cycle mode it holds banners.size() + 2 views, and
     * page i shows banner i - 1 for i from 1 to n.
     */
    private List<View> pageViews = new ArrayList<>();
    private ImageView[] indicatorViews; // 轮循显示的小圆点数组
    private Context context;
    /**
     * True while the user drags; during that time the Handler skips its automatic page change but
     * keeps the loop scheduled.
     */
    private boolean scrolling = false;
    private boolean cycleEnabled = true; // 是否循环播放标志
    private boolean wheelEnabled = true; // 是否自动轮播标志
    private int delayMillis = 4000; // 漫游的间隔时间
    /**
     * Index into pageViews; in cycle mode onPageSelected keeps it in 1..n, never on a wrap-around
     * copy, and the click handler reads banner currentPosition - 1.
     */
    private int currentPosition = 0;//显示页面数组的当前位置
    /**
     * Time of the last drag end or automatic move; wheelRunnable measures from it, so a move comes
     * no sooner than about delayMillis - 500 ms afterwards.
     */
    private long lastReleaseTime = 0L; // 上一次手指释放时间
    /**
     * Drawable ids for the dots; they stay 0 until setIndicatorRes is called, and showData applies
     * them to the first dot state, so set them before that.
     */
    private int selectedResId ;
    private int unselectedResId ;

    public CustomCycleViewPager(Context context) {
        this(context, null);
    }

    public CustomCycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCycleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        
        LayoutInflater.from(context).inflate(R.layout.layout_cycle_view_custom, this, true);

        viewPager = (ViewPager) findViewById(R.id.cycle_view_pager);
        titleView = (TextView) findViewById(R.id.cycle_title);
        indicatorLayout = (LinearLayout) findViewById(R.id.cycle_indicator);

        // 轮换的Handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("cl-handleMessage-isScrolling=" + scrolling + "-msg.what=" + msg.what);
                super.handleMessage(msg);
                if (msg.what == wheelMessage && pageViews.size() > 0) {
                    if (!scrolling) {
                        // With three banners in cycle mode pageViews has 5 views; from
                        // currentPosition 3 this selects 4, the copy of the first banner, and
                        // onPageSelected then resets currentPosition to 1.
                        int posttion = (currentPosition + 1) % pageViews.size();
                        System.out.println("cl-handleMessage-setCurrentItem(posttion, true)" + "-mCurrentPosition=" + currentPosition
                                        + "-posttion=" + posttion + "-releaseTime=" + System.currentTimeMillis());
                        viewPager.setCurrentItem(posttion, true);
                    }
                    // Reset so the next run of wheelRunnable, delayMillis later, finds enough time
                    // elapsed and advances again unless a drag has ended in between.
                    lastReleaseTime = System.currentTimeMillis();
                    // Removing before posting leaves a single pending wheelRunnable even when
                    // several calls have scheduled it.
                    handler.removeCallbacks(wheelRunnable);
                    handler.postDelayed(wheelRunnable, delayMillis);

                }else if (msg.what == waitMessage && pageViews.size() > 0) {
                    // lastReleaseTime is left at the drag end, so the next check measures from
                    // that release.
                    handler.removeCallbacks(wheelRunnable);
                    handler.postDelayed(wheelRunnable, delayMillis);
                }
            }

        };
    }
    
    /**
	 * 自定义设置指示器
	 */
    public void setIndicatorRes(int selectedResId, int unselectedResId){
    	this.selectedResId = selectedResId;
    	this.unselectedResId = unselectedResId;
    }

    /**
     * 显示轮循广告栏数据
     * 
     * @param list 轮循播放的图片内容
     */
    public void setData(List<CustomBannerBean> list) {
        // Reuses the click listener set earlier, so setOnItemCLickListener must come before
        // setData for pages to get click handlers; the first banner is shown.
        showData(list, itemClickListener, 0);
    }

    public void setOnItemCLickListener(CustomBannerClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 显示轮循广告栏数据
     * 
     * @param list 轮循播放的图片内容
     * @param listener 控件中单个广告项的点击事件
     * @param showPosition 初始显示的位置
     */
    public void showData(List<CustomBannerBean> list, CustomBannerClickListener listener, int showPosition) {
        // A null or empty list hides the whole banner and leaves the previous pages and state as
        // they were.
        if (list == null || list.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        pageViews.clear();
        banners = list;

        // 定义页面的选择状态
        if (banners.size() > 1) {
            setWheel(true);
            setCycle(true);
        } else {
            setWheel(false);
            setCycle(false);
            // With one banner there is no leading copy, yet the click handler reads
            // banners.get(currentPosition - 1), so 1 selects banner 0.
            currentPosition = 1;
        }

        // For banners [A, B, C] this builds pages [C, A, B, C, A]; a swipe past either edge lands
        // on a copy that onPageSelected maps back to the real page.
        if (cycleEnabled) {
            // 导入ViewPager的内容数据
            // 在头部添加一个数据内容与最后一页一致的页面
			pageViews.add(
					createPageView(context,banners.get(banners.size() - 1).getImg_url()));
            for (int i = 0; i < banners.size(); i++)
				pageViews.add(createPageView(context,
                        banners.get(i).getImg_url()));
            // 在尾部添加一个数据内容与第一页一致的页面
			pageViews.add(
					createPageView(context,banners.get(0).getImg_url()));

        } else {
			for (int i = 0; i < banners.size(); i++) {
				pageViews.add(createPageView(context,
						banners.get(i).getImg_url()));
			}
        }

        if (pageViews == null || pageViews.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        // addPageView reads this field when the ViewPager instantiates each page.
        itemClickListener = listener;

        // 设置tab可供跳转的页
        int size = pageViews.size();

        indicatorViews = new ImageView[size];
        // In cycle mode the two copies get no dot, which leaves one dot per banner.
        if (cycleEnabled){
        	indicatorViews = new ImageView[size-2];
        }     
        // 存放指示圆点图片的视图对象
        indicatorLayout.removeAllViews();

        // A single banner gets no dots: the array keeps its one slot, but no ImageView is added to
        // the layout.
        if (indicatorViews.length > 1) {
            for (int i = 0; i < indicatorViews.length; i++) { // 根据数据数量，创建轮循显示的位置
                indicatorViews[i] = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 10 on each side, without density scaling.
                lp.setMargins(10, 0, 10, 0);
                indicatorViews[i].setLayoutParams(lp);
                indicatorLayout.addView(indicatorViews[i]); // 在视图对象中添加圆点
            }

        }

        // 设置ViewPager

        adapter = new PageAdapter();
        // Relies on banners and indicatorViews having been rebuilt above, since it reads the
        // description of banner 0 and recolours every dot.
        setIndicator(0);

        // Keeps up to three pages on each side of the current one attached, so nearby prebuilt
        // views are not removed and re-added on every swipe.
        viewPager.setOffscreenPageLimit(3);

        // 设置ViewPager与指示栏的事件监听器
        viewPager.setOnPageChangeListener(this);

        // 设置ViewPager的适配器
        viewPager.setAdapter(adapter);
        // An out-of-range start falls back to 0; in cycle mode 1 is added to skip the leading
        // copy, so 0 opens page 1, the first banner.
        if (showPosition < 0 || showPosition >= pageViews.size()) {
        	showPosition = 0;
        }
        if(cycleEnabled){
        	
        	showPosition = showPosition+1;
        }
        System.out.println("cl-setData-setCurrentItem(showPosition)=" + showPosition);
        viewPager.setCurrentItem(showPosition);

    }

	/**
	 * 实现自己的页面
	 *
	 */
	private View createPageView(Context mContext,
			String imageUrl) {
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		ImageView imageView = new ImageView(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(params);
		// FIT_XY stretches the loaded image to fill the page, whatever its aspect ratio.
		AppGlobals.imageLoader.displayImage(imageView,imageUrl);

		relativeLayout.addView(imageView);

		return relativeLayout;
	}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        // Index of the last page; in cycle mode that is the trailing copy of the first banner.
        int size = pageViews.size() - 1;
        currentPosition = arg0; // 将当前位置赋值给全局变量
        
        int showPosition = arg0;
        // With pages [C, A, B, C, A], selecting 0 sets currentPosition 3 (the real C) and dot 2,
        // and selecting 4 sets currentPosition 1 (the real A) and dot 0. The jump itself happens
        // in onPageScrollStateChanged.
        if (cycleEnabled) {
            if (arg0 == 0) { // 当视图在第一个时，将页面号设置为倒数第二个，从而实现向左循环滚动
                size -= 1;
                currentPosition = size;
            } else if (arg0 == size) { // 当视图在最后一个时,将页面号设置为第二个，从而实现向右循环滚动
                currentPosition = 1;
            }
            showPosition = currentPosition - 1;
        }
        
        // Without cycle mode the page index is used directly as the banner and dot index.
        setIndicator(showPosition);
        System.out.println("cl-onPageSelected-arg0=" + arg0 + "-mCurrentPosition=" + currentPosition + "-小红点position=" + showPosition);
        NBSEventTraceEngine.onPageSelectedExit();

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        System.out.println("cl-onPageScrollStateChanged-state=" + arg0);
        if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) { // ViewPager 在拖动中
            scrolling = true;
        } else {
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) { // ViewPager 空闲
                lastReleaseTime = System.currentTimeMillis(); // 最后一次释放的时间
                System.out.println("cl-onPageScrollStateChanged-setCurrentItem(mCurrentPosition, false)" + "-mCurrentPosition=" + currentPosition + "-releaseTime=" + lastReleaseTime);
                // Once paging is idle, jump without animation to currentPosition. After landing on
                // a wrap-around copy this moves to the matching real page, which shows the same
                // image, so the jump is not seen. In other cases currentPosition already equals
                // the selected page.
                viewPager.setCurrentItem(currentPosition, false);
            }
            scrolling = false;

        }

    }

    /**
     * 实现自己的页面数据
     * 
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-create every page whenever the adapter
            // is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the prebuilt views from pageViews, so destroying only detaches the view;
            // instantiateItem later attaches the same instance again.
            container.removeView((View) object);
        }

        /**
         * 添加页面到ViewPager中
         * 
         * @param container
         * @param position
         * @return
         */
        public View addPageView(ViewGroup container, final int position) {
            View view = pageViews.get(position);

            // If no listener is set when the page is instantiated, this view gets no click handler
            // until the page is instantiated again.
            if (itemClickListener != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                    	// 配置banner点击事件
                        itemClickListener.onItemClick(banners.get(currentPosition - 1), currentPosition, v);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            container.addView(view);
            return view;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return addPageView(container, position);
        }

    }

    /**
     * 当滚动时，设置指示栏
     * 
     * @param selectedPosition
     */
    private void setIndicator(int selectedPosition) {
        // The title is set outside the try, so a failure with the dots does not stop it; a null
        // description leaves the previous title showing.
        setTitle(titleView, banners.get(selectedPosition).getDesc());
        // Any exception while colouring the dots, such as a bad resource id, is logged and
        // dropped.
        try {
            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorViews[i].setBackgroundResource(unselectedResId);
            }
            if (indicatorViews.length > selectedPosition)
                indicatorViews[selectedPosition].setBackgroundResource(selectedResId);
        } catch (Exception e) {
            Log.i("CustomCycleViewPager","指示器路径不正确");
        }

    }

    /**
     * 设置广告栏的标题内容
     * 
     * @param txTitle 标题控件
     * @param text 显示的内容
     */
    public static void setTitle(TextView txTitle, String text) {
        if (text == null)
            return;
        if (txTitle == null)
            return;
        txTitle.setText(text);
    }

    /**
     * 设置循环播放的标志
     * 
     * @param cycleEnabled
     */
    public void setCycle(boolean cycleEnabled) {
        this.cycleEnabled = cycleEnabled;
    }

    /**
     * 设置自动轮播的标志
     * 
     * @param wheelEnabled
     */
    public void setWheel(boolean wheelEnabled) {
        this.wheelEnabled = wheelEnabled;
        this.cycleEnabled = true; // 设置自动播放时，必须得设置可以循环播放
        if (wheelEnabled) { // 设置轮换广告时，并开启轮换处理事件
            System.out.println("cl-setWheel-postDelayed");
            // Each call with true queues another wheelRunnable; extra pending posts are removed
            // the next time the Handler handles a message.
            handler.postDelayed(wheelRunnable, delayMillis);
        }

    }

    final Runnable wheelRunnable = new Runnable() {
    
        @Override
        public void run() {
            System.out.println("cl-runnable执行");
            // With wheelEnabled off nothing is sent, and the loop ends because only the Handler
            // posts this runnable again.
            if (context != null && wheelEnabled) {

                // With the default 4000 ms delay, 5000 ms after the last release advances a page,
                // while 2000 ms after it only waits another 4000 ms.
                if ((System.currentTimeMillis() - lastReleaseTime) > (delayMillis - 500)) {
                    System.out.println("cl-handler.sendEmptyMessage(WHEEL)");
                    handler.sendEmptyMessage(wheelMessage);
                } else {
                    System.out.println("cl-handler.sendEmptyMessage(WHEEL_WAIT)");
                    handler.sendEmptyMessage(waitMessage);

                }

            }
        }
    };

    /**
     * 设置轮换时间的周期
     * 
     * @param delayMillis
     */
    public void setDelay(int delayMillis) {
        // Takes effect from the next scheduling and also moves the wait threshold in wheelRunnable
        // to delayMillis - 500.
        this.delayMillis = delayMillis;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears queued runnables and messages first, so attaching again never leaves two loops
        // running, then restarts auto-advance.
        handler.removeCallbacksAndMessages(null);
        if (wheelEnabled) {
            handler.postDelayed(wheelRunnable, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops all pending work, so nothing moves the pager after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The position passed is currentPosition, the page index, which in cycle mode is one more than
     * the banner index.
     */
    public interface CustomBannerClickListener {

        /**
         * 回调接口
         * 
         * @param bean 当前广告数据
         * @param position 当前页面的位置
         * @param imageView 被点击的控件
         */
        public void onItemClick(CustomBannerBean bean, int position, View imageView);
    }

}
