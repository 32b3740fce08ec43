/*
 * Shows one used car's detail page as a vertically scrolling list and connects its rows to the
 * rest of the app. initRecyclerView builds the list and its scroll listener. On each scroll, the
 * listener reads the first and last visible positions and uses them to choose between small and
 * full video, select the sticky section tab, set the title bar style, show or hide the back-to-top
 * button, and fire one-shot browse-depth tracking events. Adapter callbacks turn row taps into
 * gallery, check-report, consult and shop screens, and each of these reads the shared carDetail.
 * When scrolling stops, exposures are collected at once, and logTask flushes them ten seconds
 * after the latest stop.
 */
package com.selvovel.u2market.vehicledetail;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.app.LocalDataManager;
import com.selvovel.modules.base.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.CarImBean;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.askprice.AskPriceContract;
import com.selvovel.u2market.bean.CarBubble;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckerDataBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.checker.CarChecker;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.footprint.FootprintDialog;
import com.selvovel.u2market.holder.CarImageViewHolder;
import com.selvovel.u2market.holder.MileageViewHolder;
import com.selvovel.u2market.holder.PicListViewHolder;
import com.selvovel.u2market.holder.PictureViewHolder;
import com.selvovel.u2market.holder.ShopViewHolder;
import com.selvovel.u2market.holder.StoreViewHolder;
import com.selvovel.u2market.holder.VideoViewHolder;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.ConsultHelper;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the video player view and several module, dependency and detail-contract
 * callbacks, so the adapter and player can call straight back into it.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback, VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.DetailCallback {

    /**
     * Its visibility decides which bottom edge the video check uses: when it is not visible, the
     * screen height stands in for the bottom bar's top.
     */
    private RelativeLayout rootLayout;

    private RelativeLayout phoneSmallLayout;

    private RelativeLayout bottomLayout;

    /**
     * Its height is subtracted in every threshold of the scroll listener, together with
     * detailTabLayout, as the overlay covering the top of the list.
     */
    private RelativeLayout bottomActionLayout;

    private Button actionButton;

    /**
     * Its current text becomes the gallery's list title when an image or picture row is tapped.
     */
    private TextView titleText;

    private TextView focusText;

    /**
     * Its window top is the lower edge that a video row near the bottom is compared against.
     */
    private LinearLayout bottomBarLayout2;

    LinearLayout bottomLayout2;

    /**
     * Height of the tab bar, subtracted together with bottomActionLayout so that a row counts as
     * reached only once it passes below both overlays.
     */
    private LinearLayout detailTabLayout;


    /**
     * Car id given to the footprint dialog and sent as car_id to the gallery; it must be set
     * before the first footprint pull, because the dialog keeps the id it was created with.
     */
    private String carId2;
    AskPriceContract.AskPriceHelper askPriceHelper;
    boolean isLoading;

    /**
     * Rows backing the adapter. The scroll listener indexes this list directly with the visible
     * positions, so it must hold one entry per adapter position before scrolling starts.
     */
    private List<VehicleDetailItem> detailItems;

    private CarDetailAdapter adapter;
    /**
     * Detail shared by every click handler and tracking call; most of them dereference it without
     * a null check, so it must be loaded before rows can be tapped or scrolled into the tracking
     * checks.
     */
    private CarDetailView carDetail;

    private PullToRefreshRecyclerView recyclerView;

    /**
     * Supplies getRowCount, which sets the height of the picture block's reserved area in the
     * upward scroll check.
     */
    private DetailContract.CarInfoRenderer presenter;

    private String carImageUrl;
    /**
     * Created lazily on the first footprint pull and reused afterwards.
     */
    private FootprintDialog footprintDialog;

    private DependencyProvider cacheStore;

    /**
     * Passed, together with amid, to ConsultHelper.startConsult for the mileage consult buttons.
     */
    private String isRecommend;

    /**
     * 二手车电话拨打需要的上传参数
     */
    private PhoneCallNeedParamBean phoneCallParam;

    private String userName = "";

    private String amid = "";


    /**
     * Bubble shown by bubbleRunnable. The runnable reads this field when it runs, not when it is
     * posted, so it shows the latest value set before then.
     */
    private CarBubble carBubble = null;
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };
    /**
     * Adapter position of a pending jump; the two pending flags below make the next onScrolled
     * correct the offset once and then clear themselves.
     */
    private int scrollTargetPos = -1;
    private boolean pendingScrollDown = false;
    private boolean pendingScrollUp = false;

    /**
     * Created along with the activity, so posted runnables such as logTask run on the thread that
     * built it, which is the main thread for an activity field.
     */
    Handler handler = new Handler();


    /**
     * Set only once, to the first non-zero last-visible position, and then used as the depth at
     * which the back-to-top button appears.
     */
    private int initialPosition = 0;


    /**
     * Paired by index with mStickyViews: the view at index i is the tab selected when the row at
     * mStickyPositions.get(i) reaches the top overlay. The positions are walked from the end, so
     * they are expected in ascending order.
     */
    private ArrayList<Integer> mStickyPositions = new ArrayList<>();//存放所有sticky的下标

    private ArrayList<View> mStickyViews = new ArrayList<>();//存放所有的View

    /**
     * 标记列表深度的记录。true表示已记录
     */
    private boolean picDepthTracked = false;
    /**
     * Each flag in this group lets its browse-depth event fire once. The first scroll that puts a
     * matching row in the last visible position sets the flag, and later matches are ignored.
     */
    private boolean recommendTracked = false;
    private boolean maintenTracked = false;
    private boolean fileTracked = false;
    private boolean trendTracked = false;
    private boolean buycarTracked = false;
    private boolean examineTracked = false;
    private boolean checkConsultTracked = false;

    /**
     * May be null; the scroll listener then skips the show/hide step.
     */
    private Button backToTopButton = null;

    private void initRecyclerView() {

        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);//禁用下拉刷新

        WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(this);
        linearLayoutManager.b(1);
        recyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, a rebound row updates in place instead of cross-fading
        // between its old and new content.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.getRefreshableView().setItemAnimator(itemAnimator);

        // One buffer reused by every window-location lookup in the scroll listener; each lookup
        // overwrites it before it is read.
        final int[] location = new int[2];
        // Read once, when the list is built; the thresholds below keep using this value.
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getBaseActivity());
        ScreenUtils.getScreenHeight(getBaseActivity());
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> refreshView) {
                recyclerView.j();
                // The dialog is created only once, so it keeps the carId2 value from its first
                // showing.
                if (footprintDialog == null) {
                    footprintDialog = new FootprintDialog(getBaseActivity(), carId2);
                }
                // Showing is skipped once the activity is finishing.
                if (!isFinishing()) {
                    footprintDialog.show();
                }
                // Tracking happens only once detail data exists, since it needs the car id and the
                // zg flag.
                if (carDetail != null) {
                    TrackHelper.track("c",
                            "footprint_detail#" + "carid=" + carDetail.getCarid() + "/type=" +
                                    carDetail.getIs_zg_car(), getPageId(), true);
                }
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        recyclerView.getRefreshableView().a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("neo", "dy = " + dy);

                int lastVisi = 0;
                int firstVisi = 0;
                View lastView = null;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof WrappedLinearLayoutManager) {
                    lastVisi = ((WrappedLinearLayoutManager) layoutManager).o();
                    firstVisi = ((WrappedLinearLayoutManager) layoutManager).m();
                }

                // Both scroll directions use lastView to find the holder of the last visible row.
                lastView = layoutManager.c(lastVisi);

                // Downward scrolls test the first visible row before the last one; upward scrolls
                // test only the last row, and a picture row gets its own threshold there.
                if (dy > 0) {
                    RecyclerView.ViewHolder firstView = recyclerView.b(layoutManager.c(firstVisi));
                    RecyclerView.ViewHolder lastViewHolder = recyclerView.b(lastView);
                    if (firstView instanceof VideoViewHolder) {

                        FrameLayout videoView = ((VideoViewHolder) firstView).getVideoLayout();
                        videoView.getLocationInWindow(location);
                        // Example: a video frame top at -300 in the window, height 600, bars of
                        // 100 and 80, and a navigation bar of 120 give -300+600-100-80-120 = 0.
                        // Since 0 <= 0, moveVideoToFullScreen runs, whereas a result of 1 would
                        // call smallWindowVideo.
                        int thresholdDown = location[1] + videoView.getHeight()
                                - bottomActionLayout.getHeight() - detailTabLayout.getHeight()
                                - navigationBarHeight;
                        Log.e("avthresholdDown", thresholdDown + "-thresholdDown");
                        Log.e("avthresholdDown", videoView.getHeight() + "-flCheckVideo.getHeight()");
                        Log.e("avthresholdDown", bottomActionLayout.getHeight() + "-relLayTopSearchBar.getHeight()");
                        Log.e("avthresholdDown", detailTabLayout.getHeight() + "-ll_detail_tab.getHeight()");
                        Log.e("avthresholdDown", navigationBarHeight + "-navigationBarHeight");
                        if (thresholdDown <= 0) {
                            moveVideoToFullScreen();
                        } else {
                            smallWindowVideo();
                        }
                    } else if (lastViewHolder instanceof VideoViewHolder) {
                        ((VideoViewHolder) lastViewHolder).getVideoLayout().getLocationInWindow(location);
                        int[] slideLayoutHeight = new int[2];
                        bottomBarLayout2.getLocationInWindow(slideLayoutHeight);
                        // 底部栏不可见时以屏幕高度为准
                        if (rootLayout.getVisibility() != View.VISIBLE) {
                            slideLayoutHeight[1] = ScreenUtils.getScreenHeight(VehicleDetailsActivity.this);
                        }
                        // A video row whose top lies below the bottom bar's top, or below the
                        // screen bottom, triggers moveVideoToFullScreen: a top of 2000 against a
                        // bar at 1800 gives 200 > 0. At or above that edge, smallWindowVideo runs.
                        if (location[1] - slideLayoutHeight[1] > 0) {
                            moveVideoToFullScreen();
                        } else {
                            smallWindowVideo();
                        }
                    } else {
                        // Any other pair of rows at the first and last positions falls back to
                        // moveVideoToFullScreen.
                        moveVideoToFullScreen();
                    }
                } else {
                    RecyclerView.ViewHolder lastViewHolder = recyclerView.b(lastView);
                    if (lastViewHolder instanceof PictureViewHolder) {
                        ((PictureViewHolder) lastViewHolder).getContentLayout().getLocationInWindow(location);
                        // The row count sizes the reserved area in dp as (count-1)*0.5 + count*50
                        // + 10. For 3 rows that is 1 + 150 + 10 = 161 dp, converted to pixels
                        // before the comparison.
                        int count = presenter.getRowCount();
                        // While the picture content's top stays further down than the overlays
                        // plus that reserved area, smallWindowVideo runs; otherwise
                        // moveVideoToFullScreen runs.
                        if (location[1] - navigationBarHeight - bottomActionLayout.getHeight() - detailTabLayout.getHeight() - ScreenUtils.dp2px(getApplicationContext(), (count - 1) * 0.5f + count * 50 + 10.0f) > 0) {
                            smallWindowVideo();
                        } else {
                            moveVideoToFullScreen();
                        }
                    } else if (lastViewHolder instanceof VideoViewHolder) {
                        ((VideoViewHolder) lastViewHolder).getVideoLayout().getLocationInWindow(location);
                        int[] slideLayoutHeight = new int[2];
                        bottomBarLayout2.getLocationInWindow(slideLayoutHeight);
                        // 底部栏不可见时以屏幕高度为准
                        if (rootLayout.getVisibility() != View.VISIBLE) {
                            slideLayoutHeight[1] = ScreenUtils.getScreenHeight(VehicleDetailsActivity.this);
                        }
                        // Same rule as in the downward branch: a video top below the bottom edge
                        // means moveVideoToFullScreen.
                        if (location[1] - slideLayoutHeight[1] > 0) {
                            moveVideoToFullScreen();
                        } else {
                            smallWindowVideo();
                        }
                    } else {
                        moveVideoToFullScreen();
                    }
                }


                // Walks the sticky positions from the last one. Example with positions [2, 5, 9]
                // and rows 4..10 visible: row 9 is still below the threshold, so the tab for 5 is
                // selected tentatively; then row 5 passes the threshold, its tab is selected for
                // good, and the loop ends.
                for (int i = mStickyPositions.size() - 1; i >= 0; i--) {

                    int pos = mStickyPositions.get(i);
                    if (pos < firstVisi || pos > lastVisi) {
                        continue;
                    }
                    // The child index is offset from the first visible position, because
                    // getChildAt counts only attached children.
                    final View view = recyclerView.getChildAt(pos - firstVisi);
                    if (view == null) {
                        continue;
                    }

                    if (view != null) {
                        int loc[] = new int[2];
                        view.getLocationInWindow(loc);

                        // A section counts as reached once its window top is at or above the
                        // combined height of bottomActionLayout, the tab bar and the status bar.
                        if (loc[1]
                                - bottomActionLayout.getHeight()
                                - detailTabLayout.getHeight()
                                - ScreenUtils.getStatusBarHeight(VehicleDetailsActivity.this) <= 0) {
                            setSelectedTab(mStickyViews.get(i));
                            break;
                        } else if (i > 0) {
                            setSelectedTab(mStickyViews.get(i - 1));

                        }
                    }

                }


                //修复滚动距离（向下）
                if (pendingScrollDown) {
                    // The flag is cleared first, so that any further onScrolled caused by the
                    // scrollBy below does not repeat the correction.
                    pendingScrollDown = false;
                    // movePos is the target's child index; when it falls outside the attached
                    // children, no correction is made.
                    int movePos = scrollTargetPos - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).m();
                    if (movePos >= 0 && movePos < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(movePos).getTop();
                        // Moves the target's top to just under the two overlays; for example, a
                        // top of 500 with overlays of 100 and 80 scrolls by 320.
                        recyclerView.scrollBy(0, top - bottomActionLayout.getHeight() - detailTabLayout.getHeight());
                    }
                }
                //修复滚动距离（向上）
                if (pendingScrollUp) {
                    pendingScrollUp = false;
                    int movePos = scrollTargetPos - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).m();
                    if (movePos >= 0 && movePos < recyclerView.getChildCount()) {
                        recyclerView.getChildAt(movePos).getTop();
                        // The upward correction shifts the list back by the two overlays' height,
                        // for example -180 for 100 and 80, so the target row ends up below them.
                        recyclerView.scrollBy(0, -bottomActionLayout.getHeight() - detailTabLayout.getHeight());
                    }
                }

                // At the end of the list the last section may never reach the threshold above, so
                // its tab is selected here.
                if (isSlideToBottom(recyclerView)) {
                    //判断是否滑倒底部
                    if (mStickyViews.size() > 0) {
                        setSelectedTab(mStickyViews.get(mStickyViews.size() - 1));
                    }
                }


                if (layoutManager instanceof WrappedLinearLayoutManager) {
                    // Example: if the first scroll shows rows 0..3, initialPosition becomes 3, and
                    // the back-to-top button appears once row 3 is the first visible row. While it
                    // stays 0, firstVisi >= 0 always holds and the button shows.
                    if (lastVisi > 0 && initialPosition == 0) {
                        initialPosition = lastVisi;
                    }
                    // Every check here reads detailItems.get(lastVisi), so lastVisi must be a
                    // valid index; item types 13 and 26 both count as pos=pic.
                    if (!picDepthTracked && (detailItems.get(lastVisi).getItemType() == 13 || detailItems.get(lastVisi).getItemType() == 26)) {
                        picDepthTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=pic" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }
                    if (!recommendTracked && detailItems.get(lastVisi).getItemType() == 17) {
                        recommendTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=recommend" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }
                    if (!maintenTracked && (detailItems.get(lastVisi).getItemType() == 19 || detailItems.get(lastVisi).getItemType() == 21)) {
                        maintenTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=mainten" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }
                    if (!fileTracked && detailItems.get(lastVisi).getItemType() == 4) {
                        fileTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=file" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                        // When the type 4 row is reached, the rows from firstVisi up to just
                        // before lastVisi are scanned for a type 2 row, so the trend event still
                        // fires if that row scrolled past without ever being the last visible one.
                        if (!trendTracked) {
                            for (int i = firstVisi; i < lastVisi; i++) {
                                if (detailItems.get(i).getItemType() == 2) {
                                    trendTracked = true;
                                    TrackHelper.track("c", "browse_depth_detail#" + "pos=trend" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                                    break;
                                }
                            }
                        }
                    }
                    if (!trendTracked && detailItems.get(lastVisi).getItemType() == 2) {
                        trendTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=trend" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }
                    if (!buycarTracked && detailItems.get(lastVisi).getItemType() == 9) {
                        buycarTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=buycar" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }
                    // Type 7 reports both an examine_report event and the examine depth, and its
                    // flag is set between the two calls.
                    if (!examineTracked && detailItems.get(lastVisi).getItemType() == 7) {
                        TrackHelper.trackEvent("e", "", "examine_report#carid=" + carDetail.getCarid(), "", getPageId(), false);
                        examineTracked = true;
                        TrackHelper.track("c", "browse_depth_detail#" + "pos=examine" + "/carid=" + carDetail.getCarid(), getPageId(), true);
                    }

                    // 滑动到车况检测模块
                    if (!checkConsultTracked && detailItems.get(lastVisi).getItemType() == 7) {

                        // Any exception here leaves checkConsultTracked false, so the exposure is
                        // tried again on the next scroll that leaves a type 7 row last.
                        try {
                            String isJianceshiData = "0";

                            if (carDetail.getMaintenance_report_info() != null) {
                                CheckerDataBean jianceshi_data = carDetail.getMaintenance_report_info().getJianceshi_data();
                                if (jianceshi_data != null && !TextUtils.isEmpty(jianceshi_data.getJiance_describe())) {
                                    isJianceshiData = "1";
                                }
                            }
                            // Example: a non-empty describe with is_show_car_detection 1 sends
                            // from=1/operation=2, while no report info and any other value sends
                            // from=0/operation=1.
                            String gravy = "1";
                            if (carDetail != null) {
                                if(carDetail.getIs_show_car_detection() == 1){
                                    gravy = "2";
                                }
                            }
                            TrackHelper.trackEvent("e", "", "carcondition_consult_expo#carid=" + carDetail.getCarid() + "/from=" + isJianceshiData+"/operation="+gravy, "", getPageId(), false);
                            checkConsultTracked = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (backToTopButton != null) {
                    if (firstVisi >= initialPosition) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.GONE);
                    }
                }

                View firstVisibleView = layoutManager.c(0);
                // With no view at index 0, the title bar gets style false.
                if (firstVisibleView == null) {
                    setTitleBarStyle(false);
                } else {
                    int[] loc = new int[2];
                    firstVisibleView.getLocationOnScreen(loc);
                    int y = loc[1];
                    Log.e("detail893211 "," y = "+ -y);
                    // Example: a first row 800 px high with a top bar of 150 and a status bar of
                    // 60 gives 590, and a top at -600 gives 600 > 590, so the style is false. A
                    // top of exactly 0 past the first position leaves the style unchanged;
                    // anything else sets it to true.
                    if (-y > firstVisibleView.getHeight() - getResources().getDimensionPixelSize(com.selvovel.u2market.R.dimen.topbar_height)- getStatusBarHeight()) {
                        setTitleBarStyle(false);
                    } else if(y==0 && firstVisi >0){}
                    else {
                        setTitleBarStyle(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Removing before posting restarts the ten-second delay, so flushExposures
                    // runs once, ten seconds after the latest stop, however many stops came before
                    // it.
                    handler.removeCallbacks(logTask);
                    handler.postDelayed(logTask, 10 * 1000);

                    // Exposure collection runs immediately on every stop, while the flush stays
                    // delayed.
                    collectExposure(recyclerView);
                }
            }

        });

        adapter = new CarDetailAdapter(this);
        // The activity itself is handed to rows as their player view.
        adapter.setVideoPlayerView((VideoPlayerView) this);
        adapter.setOnTabClickListener(clickListener);
        adapter.setOnConsultClickListener(new MileageViewHolder.OnConsultClickListener() {
            @Override
            public void onConsultClick(String workType) {
                // The online consult takes precedence; otherwise the workType label picks consult
                // type 3 or 4, and any other label does nothing.
                if (CarChecker.needsOnlineConsult(carDetail)) {
                    VehicleDetailHelper.openConsult("4", carDetail, VehicleDetailsActivity.this, "VehicleDetailsActivity");
                } else {
                    if ("里程表".equals(workType)) {
                        ConsultHelper.startConsult(3, carDetail, getBaseActivity(), isRecommend, amid);
                    } else if ("里程数".equals(workType)) {
                        ConsultHelper.startConsult(4, carDetail, getBaseActivity(), isRecommend, amid);
                    }
                }
            }
        });
        adapter.setOnShopClickListener(new ShopViewHolder.OnShopClickListener() {
            @Override
            public void onShopClick(String from) {
                // Failures while opening the shop page are caught and printed, so the tap simply
                // does nothing.
                try {
                    ChatUtils.onEvent(getBaseActivity(), "Cardetails_toshopdetails");
                    Intent intent = new Intent();
                    intent.putExtra("my_shop_id", from);
                    LocalDataManager dm = LocalDataManager.getInstance();
                    if (dm != null)
                        LocalDataManager.getInstance().openShopDetail(getBaseActivity(), intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEvaluateClick(String from) {
                Intent intent = new Intent();
                ChatUtils.onEvent(getBaseActivity(), "Cardetails_Evaluate");
                intent.putExtra("my_shop_id", from);
                LocalDataManager dm = LocalDataManager.getInstance();
                if (dm != null)
                    LocalDataManager.getInstance().openShopEvaluation(getBaseActivity(), intent);
            }
        });

        adapter.setStoreListener(new StoreViewHolder.OnStoreListener() {
        });
        adapter.setOnPictureClickListener(new PictureViewHolder.OnPictureClickListener() {
            @Override
            public void onPictureClick(String id) {
                // Empty ids are ignored, with no tracking.
                if (!TextUtils.isEmpty(id)) {
                    TrackHelper.track("c", "pic_browse#" + "carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=0", getPageId(), true);
                    Intent intent = new Intent(getBaseActivity(), UsedCarGalleryActivity.class);
                    intent.putExtra("isTopPicRunGallery", "mdist");
                    intent.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                    intent.putExtra("click_item_tag", id);
                    Log.e("detail8988 111111", " id = " + id);
                    intent.putExtra("pic_list_title", carDetail.getBrandname() + " " + carDetail.getSerialname());
                    // The detail travels in serialized form through the static
                    // ApiConfig.currentCarDetail rather than as an intent extra; each gallery and
                    // report launch here refreshes it just before starting.
                    ApiConfig.currentCarDetail = ApiConfig.AppConfigBuilder.serialize(carDetail);
                    startActivityWithAnimation(intent, 0, 0);
                }
            }

            @Override
            public void onSpecialClick() {
                scrollToSpecialItem(recyclerView.getRefreshableView());
            }
        });
        adapter.setOnFlawClickListener(new PictureViewHolder.OnFlawClickListener() {
            @Override
            public void onFlawClick(int type_id, int first_id, int second_id) {
                Intent intent = new Intent(getBaseActivity(), CheckReportActivity.class);
                intent.putExtra("is_local_take_look", isTakeLookOnly());
                intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                intent.putExtra("phone_param", phoneCallParam);
                ApiConfig.currentCarDetail = ApiConfig.AppConfigBuilder.serialize(carDetail);
                intent.putExtra("car_check_flawitem", true);
                // Example: type 2, first 15 and second 7 give "2_15_7".
                intent.putExtra("car_typeflaw_id", type_id + "_" + first_id + "_" + second_id);
                intent.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                ConsultHelper.putCarExtras(intent, carDetail);
                // Started for a result under request code 8001, so the returned result can be told
                // apart from others.
                VehicleDetailsActivity.this.startActivityForResult(intent, 8001);
                TrackHelper.track("w", "examine_report_page#" + "carid=" + carDetail.getCarid(), "u2_45", false);
            }
        });

        adapter.setOnImageClickListener(new CarImageViewHolder.OnImageClickListener() {
            @Override
            public void onImageClick(CarImBean mCarImBean) {
                Log.e("mCarImBean", "" + mCarImBean.getPic_id());
                // The tap is tracked even when a status of "-2" then blocks the gallery.
                TrackHelper.track("c", "pic_browse#" + "carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=2", getPageId(), true);
                if (!"-2".equals(carDetail.getStatus())) {
                    Intent intent = new Intent(getBaseActivity(), UsedCarGalleryActivity.class);
                    intent.putExtra("car_name", carDetail.getCarname());
                    intent.putExtra("car_id", carId2);
                    intent.putExtra("isTopPicRunGallery", "mdist");
                    if (!TextUtils.isEmpty(carDetail.getJinrong_carid())) {
                        intent.putExtra("car_jinrongid", carDetail.getJinrong_carid());
                    }
                    Log.e("detail8988 222222", " id = null");
                    intent.putExtra("mortgage", carDetail.getMortgage());
                    intent.putExtra("mobile", carDetail.getMobile());
                    intent.putExtra("mobile_type", carDetail.getMobile_type());
                    // person_data must be non-null here, or the tap throws.
                    intent.putExtra("person_tel", carDetail.getPerson_data().getTel());
                    intent.putExtra("car_source", carDetail.getCar_source());
                    intent.putExtra("car_type", "" + carDetail.getIs_zg_car());
                    intent.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                    // A mortgage of "1", or any non-empty mortgage price, sends the mortgage price
                    // with a fixed prefix; only an empty mortgage price sends the plain price.
                    if ("1".equals(carDetail.getMortgage())) {
                        intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                    } else if (!TextUtils.isEmpty(carDetail.getMortgage_price())) {
                        if ("1".equals(carDetail.getHalf_status())) {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        } else {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        }
                    } else {
                        intent.putExtra("car_price", carDetail.getPrice());
                    }

                    intent.putExtra("click_item", mCarImBean.getPic_type_index());
                    intent.putExtra("click_item_type", mCarImBean.getPic_type());
                    intent.putExtra("pic_list_title", titleText.getText().toString());
                    intent.putExtra("pic_list_title", titleText.getText().toString());
                    intent.putExtra("pic48_title", ApiConfig.AppConfigBuilder.serialize(carDetail.getPic48_title()));
                    intent.putExtra("pic_id", mCarImBean.getPic_id());
                    ApiConfig.currentCarDetail = ApiConfig.AppConfigBuilder.serialize(carDetail);
                    startActivityWithAnimation(intent, 0, 0);
                }
            }
        });

        adapter.setOnPicClickListener(new PicListViewHolder.OnPicClickListener() {
            @Override
            public void onPicClick(Pic_list mCarImBean) {
                TrackHelper.track("c", "pic_browse#" + "carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=2", getPageId(), true);

                if (!"-2".equals(carDetail.getStatus())) {
                    Intent intent = new Intent(getBaseActivity(), UsedCarGalleryActivity.class);
                    intent.putExtra("car_name", carDetail.getCarname());
                    intent.putExtra("car_id", carId2);
                    intent.putExtra("isTopPicRunGallery", "mdist");
                    if (!TextUtils.isEmpty(carDetail.getJinrong_carid())) {
                        intent.putExtra("car_jinrongid", carDetail.getJinrong_carid());
                    }
                    Log.e("detail8988 222222", " id = null");
                    intent.putExtra("mortgage", carDetail.getMortgage());
                    intent.putExtra("mobile", carDetail.getMobile());
                    intent.putExtra("mobile_type", carDetail.getMobile_type());
                    intent.putExtra("person_tel", carDetail.getPerson_data().getTel());
                    intent.putExtra("car_source", carDetail.getCar_source());
                    intent.putExtra("car_type", "" + carDetail.getIs_zg_car());
                    intent.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                    if ("1".equals(carDetail.getMortgage())) {
                        intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                    } else if (!TextUtils.isEmpty(carDetail.getMortgage_price())) {
                        if ("1".equals(carDetail.getHalf_status())) {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        } else {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        }
                    } else {
                        intent.putExtra("car_price", carDetail.getPrice());
                    }
                    // Example with a non-empty key video list: picture location 0 becomes
                    // click_item 1; with no key videos it stays 0.
                    int location = mCarImBean.getPicLoaction();
                    ApiConfig.currentCarDetail = ApiConfig.AppConfigBuilder.serialize(carDetail);
                    // 有关键视频时图片位置后移一位
                    intent.putExtra("click_item",
                            carDetail.getReport_data() != null &&
                                    carDetail.getReport_data().getKey_video() != null &&
                                    carDetail.getReport_data().getKey_video().getVideo_list() != null &&
                                    carDetail.getReport_data().getKey_video().getVideo_list().size() > 0 ?
                                    location + 1 : location);
                    intent.putExtra("pic_list_title", titleText.getText().toString());
                    intent.putExtra("pic48_title", ApiConfig.AppConfigBuilder.serialize(carDetail.getPic48_title()));
                    intent.putExtra("is_pic38", carDetail.getIs_pic48());
                    startActivityWithAnimation(intent, 0, 0);
                }

            }
        });
        recyclerView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Posted from onScrollStateChanged; it runs flushExposures on the handler's thread.
     */
    Runnable logTask = new Runnable() {
        @Override
        public void run() {
            Log.e("zm", "run: " + "=======");
            flushExposures();
        }
    };

    /**
     * Listener contract whose two methods each take a duration as a long: one when a favorite is
     * added and one when the duration changes.
     */
    public interface FavoriteListener {
        public void addFavorite(long duration);

        public void onDurationChanged(long duration);
    }

}
