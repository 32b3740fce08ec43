/*
 * Extends the player's media controller with used-car recommendations in three places: a ViewPager
 * of cards that replaces the content of ll_multi_controller, a floating
 * TimerSmartRecommendVideoView in the lower-right corner, and a list panel shown and hidden with
 * animations. setRecommendData feeds one list to all three, and onVideoProgress passes progress to
 * the floating view. Player state and screen changes decide which of the three is shown. The
 * recommendShowing flag keeps the floating view hidden while the panel is open. Panel rows and the
 * floating view's play callback post an EventBus event and start the carDetail route, and an
 * optional RecommendCallback hears about controller show/hide and network prompt changes.
 */
package com.selvovel.homemine.videorecommend.videoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.R;
import com.solrino.usedcar.videoplaylib.RecommendCarClickListener;
import com.solrino.usedcar.videoplaylib.RecommendCarItemBean;
import com.solrino.usedcar.videoplaylib.TimerSmartRecommendVideoView;
import com.solrino.usedcar.videoplaylib.XinMediaController;
import com.solrino.usedcar.videoplaylib.XinNetworkToast;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.router.RouteBuilder;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.homemine.videorecommend.RecommendListAdapter;
import com.selvovel.homemine.videorecommend.RecommendPagerAdapter;
import com.selvovel.homemine.videorecommend.event.RecommendClickEvent;
import com.selvovel.homemine.videorecommend.event.ShowRecommendEvent;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinplayer.listener.IVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 推荐视频播放控制器
 */
public class RecommendMediaController extends XinMediaController implements RecommendCarClickListener {

    private ViewPager recommendPager;
    private RecommendPagerAdapter recommendAdapter;
    private ImageView prevButton;
    private ImageView nextButton;
    /**
     * Copy of the last non-empty list passed to setRecommendData; the panel list and its row click
     * handler read items from it by position.
     */
    private List<SearchViewListData> recommendList;
    /**
     * Added to this layout during construction and registered with this controller as its
     * callback, so onRecommendCarPlayed is reached through it.
     */
    private TimerSmartRecommendVideoView smartRecommendView;
    /**
     * Inflated once with no parent; showRecommendPanel attaches it and the end of the hide
     * animation detaches it.
     */
    private ViewGroup recommendView;
    private ViewGroup videoRootView;
    /**
     * Optional owner hooks; every use checks it for null.
     */
    private RecommendCallback recommendCallback;
    private LinearLayout pagerContainer;
    /**
     * True from the end of showRecommendPanel until hideRecommendPanel runs; it decides whether
     * the floating view may be made visible and whether the finished hide animation detaches the
     * panel.
     */
    private boolean recommendShowing = false;

    /**
     * Wraps the listener handed to addNetWorkInquryScreen and forwards each of the four callbacks
     * to it unchanged.
     */
    class ToastListenerWrapper implements XinNetworkToast.NetWorkCallBack {

        private XinNetworkToast.NetWorkCallBack delegate;

        public ToastListenerWrapper(XinNetworkToast.NetWorkCallBack delegate) {
            this.delegate = delegate;
        }

        @Override
        public void cancelPlay() {
            delegate.cancelPlay();
        }

        @Override
        public void continuePlay() {
            delegate.continuePlay();
        }

        @Override
        public void reload() {
            delegate.reload();
        }

        @Override
        public void onToastBackButtonPressed() {
            delegate.onToastBackButtonPressed();
        }
    }

    /**
     * 构造函数
     */

    public RecommendMediaController(Context context) {
        super(context);
        initController();
    }

    public RecommendMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initController();
    }

    public RecommendMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    /**
     * Runs from every constructor after the superclass constructor, so getVideoRootView and
     * mContext must already be usable. It swaps all children of ll_multi_controller for the
     * recommend controller layout and keeps its pager container and ViewPager, which
     * setRecommendData and the state handlers use. The panel is only inflated here, not attached.
     */
    protected void initController() {

        // Starts empty so the panel can be opened before any data arrives.
        recommendList = new ArrayList();
        videoRootView = getVideoRootView();
        //init recommend base view
        recommendView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.video_recommend_panel, this, false);

        //init media controller layout
        LinearLayout videoControllerLayout = videoRootView.findViewById(R.id.ll_multi_controller);
        View controllerView = LayoutInflater.from(mContext).inflate(R.layout.video_recommend_controller, null);
        videoControllerLayout.removeAllViews();
        videoControllerLayout.addView(controllerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pagerContainer = controllerView.findViewById(R.id.ll_recommend_pager);
        recommendPager = controllerView.findViewById(R.id.vp_recommend);

        initSmartRecommendView();
    }

    /**
     * Ignores null or empty input and leaves earlier data in place. Otherwise it copies the list
     * into recommendList, builds a new pager adapter over the given list, hands converted beans to
     * the floating view, and wires the prev/next arrows, which live in the root view and step the
     * pager one page at a time.
     */
    public void setRecommendData(ArrayList<SearchViewListData> list) {
        if (list == null || list.size() == 0){
            return;
        }
        if (recommendList != null) {
            recommendList.clear();
            recommendList.addAll(list);
        }
        recommendAdapter = new RecommendPagerAdapter(mContext, mPlayer, list);
        recommendPager.setAdapter(recommendAdapter);

        // The bean list holds only items that have a start time, but the count is the full size:
        // with 5 items of which 3 have a start time, the view gets 3 beans and a count of 5.
        smartRecommendView.setRecommendCarBaseInfo(toCarItemBeans(list),list.size());

        prevButton = videoRootView.findViewById(R.id.iv_recommend_prev);
        nextButton = videoRootView.findViewById(R.id.iv_recommend_next);
        // The pager starts on page 0, so prev starts hidden; next shows only when there are at
        // least 2 pages.
        prevButton.setVisibility(View.INVISIBLE);
        if(recommendAdapter.getCount() < 2){
            nextButton.setVisibility(View.INVISIBLE);
        }else{
            nextButton.setVisibility(View.VISIBLE);
        }

        // Removes the click listener from the controller root view.
        videoRootView.findViewById(R.id.rl_mediacontroller_root).setOnClickListener(null);

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(recommendPager.getCurrentItem() > 0){
                    recommendPager.setCurrentItem(recommendPager.getCurrentItem() - 1);
                }
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bounds checks keep the page index within 0 to count-1.
                if(recommendPager.getCurrentItem() < recommendAdapter.getCount() -1){
                    recommendPager.setCurrentItem(recommendPager.getCurrentItem() + 1);
                }
            }
        });

        recommendPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages, page 0 hides prev, page 1 shows both arrows and page 2 hides next.
                if(recommendPager.getCurrentItem() == 0){
                    prevButton.setVisibility(View.INVISIBLE);
                }else{
                    prevButton.setVisibility(View.VISIBLE);
                }

                if(recommendPager.getCurrentItem() == recommendAdapter.getCount() -1){
                    nextButton.setVisibility(View.INVISIBLE);
                }else{
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sizes the floating view at 280×126 dp and places it at the bottom right of this layout, 15
     * dp from the right and 11 dp from the bottom. Its count layout posts ShowRecommendEvent and
     * opens the panel.
     */
    private void initSmartRecommendView() {
        smartRecommendView = new TimerSmartRecommendVideoView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils2.dip2px(mContext, 280), DensityUtils2.dip2px(mContext, 126));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.rightMargin = DensityUtils2.dip2px(mContext, 15);
        params.bottomMargin = DensityUtils2.dip2px(mContext, 11);
        addView(smartRecommendView, params);

        smartRecommendView.setCallBack(this);

        smartRecommendView.getRecommendCarCountLayout().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //推荐车图标点击事件
                EventBusUtils.post(new ShowRecommendEvent());
                showRecommendPanel();
            }
        });
    }

    /**
     * The superclass handles the change first. States 2 and 7 bring back the floating view unless
     * the panel is open and hide the repeat and subsection controls, and state 7 also hides the
     * loading view and the controller. State 0 only hides those two controls. State 6 acts only in
     * screen state 1: it shows the card pager, closes the panel and hides the floating view.
     */
    @Override
    public void onChangeVideoStatus(IVideoPlayer player, int oldState, int newState) {
        super.onChangeVideoStatus(player, oldState, newState);
        switch (newState) {
            case 2:
                if (smartRecommendView != null && !recommendShowing) {
                    smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
                }
                setSubsectionControllerShow(View.GONE);
                setRepeatVideollyShow(View.GONE);
                break;
            case 7:
                showCenterView(mXinLoading, View.GONE);
                if (smartRecommendView != null && !recommendShowing) {
                    smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
                }
                hide();
                setRepeatVideollyShow(View.GONE);
                setSubsectionControllerShow(View.GONE);
                break;
            case 0:
                setRepeatVideollyShow(View.GONE);
                setSubsectionControllerShow(View.GONE);
                break;
            case 6:
                if (player.getCurrentScreenState() == 1) {
                    pagerContainer.setVisibility(View.VISIBLE);
                    hideRecommendPanel();
                    if (smartRecommendView != null) {
                        smartRecommendView.setSmartRecommendViewVisible(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Model 0 hides the placeholder and the card pager, marks the floating view as not shown and
     * closes the panel. Model 1 shows the placeholder and marks and shows the floating view, then
     * hides it again if the panel is open.
     */
    @Override
    public void onChangeScreenStatus(IVideoPlayer player, int oldModel, int newModel) {
        super.onChangeScreenStatus(player, oldModel, newModel);
        switch (newModel) {
            case 0:
                setPlaceHolderVisibility(View.GONE);
                pagerContainer.setVisibility(View.GONE);
                if (smartRecommendView != null) {
                    smartRecommendView.setShown(false);
                    if (recommendShowing) {
                        smartRecommendView.setSmartRecommendViewVisible(View.GONE);
                    }
                }
                // hideRecommendPanel runs here even when no panel is open, and it ends by making
                // the floating view visible.
                hideRecommendPanel();
                break;
            case 1:
                setPlaceHolderVisibility(View.VISIBLE);
                if (smartRecommendView != null) {
                    smartRecommendView.setShown(true);
                    smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
                    if (recommendShowing) {
                        smartRecommendView.setSmartRecommendViewVisible(View.GONE);
                    }
                }
               break;
            default:
                break;
        }
    }

    @Override
    public void onVideoProgress(int bufferedPercentage, long position, long duration) {
        super.onVideoProgress(bufferedPercentage, position, duration);
        // The value is divided by 1000 before it reaches the floating view, so 95000 becomes 95.
        int pg = (int) position / 1000;
        int dr = (int) duration / 1000;

        smartRecommendView.setProgress(pg);
    }


    /**
     * The superclass show runs first. Nothing more happens without a player, and while locked in
     * screen state 1 the method returns before the floating view or the callback is touched.
     * Otherwise the floating view is shown, and onControllerShow fires only when
     * ll_multi_controller ended up visible, the player is in state 2 and a callback is set.
     */
    @Override
    public void show() {
        super.show();
        if(mPlayer == null){
            return;
        }
        if (isLock() && mPlayer.getCurrentScreenState() == 1) {
            Log.e("RecomendMediaController", "控制器界面已锁定不展示");
            return;
        } else {
            if(mPlayer.getCurrentScreenState() == 1){
                Log.e("RecomendMediaController", "控制器界面展示了");
            }
            smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
        }
        if(ll_multi_controller.getVisibility() == View.VISIBLE && mPlayer.getCurrentState() == 2 && recommendCallback != null){
            recommendCallback.onControllerShow();
        }
    }

    /**
     * The log check reads mShowing and mDragging before super.hide runs. onControllerHide fires
     * only if ll_multi_controller is not visible after the superclass has hidden the controller.
     */
    @Override
    public void hide() {
        if (mShowing && !mDragging) {
            Log.e("RecomendMediaController", "控制器界面隐藏了");
        }
        smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
        super.hide();
        if(ll_multi_controller.getVisibility() != View.VISIBLE && recommendCallback != null){
            recommendCallback.onControllerHide();
        }
    }

    /**
     * Opens the panel: it hides the floating view, attaches the panel if needed and rebuilds the
     * list with a new layout manager and adapter over recommendList each time. clearAnimation runs
     * before the parent check, so the attach decision is made after any pending hide animation has
     * been stopped.
     */
    private void showRecommendPanel() {
        if (recommendView == null) {
            return;
        }

        if (smartRecommendView != null) {
            smartRecommendView.setSmartRecommendViewVisible(View.GONE);
        }
        // The panel view is added on open if it has no parent and removed only when the hide
        // animation ends while the panel is not showing again.
        recommendView.clearAnimation();
        if (recommendView.getParent() == null) {
            addView(recommendView);
        }

        RelativeLayout backgroundView = recommendView.findViewById(R.id.rl_recommend_background);
        RelativeLayout popupView = recommendView.findViewById(R.id.rl_recommend_popup);
        RecyclerView recyclerView = recommendView.findViewById(R.id.rv_recommend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecommendListAdapter adapter = new RecommendListAdapter(getContext(), recommendList);
        recyclerView.setAdapter(adapter);
        // The popup is half the screen width, for example 540 px on a 1080 px screen, and fills
        // the height.
        popupView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils2.getScreenWidth(getContext()) / 2, ViewGroup.LayoutParams.MATCH_PARENT));

        //点击背景关闭
        backgroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRecommendPanel();
            }
        });

        adapter.setOnItemClickListener(new RecommendListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Rows with status "-2" or "-4" only show a centered toast and leave the panel
                // open. Other rows post a click event with a 1-based position (index 0 is sent as
                // "1"), close the panel and start carDetail with the car id and a from_pid extra.
                if ("-2".equals(recommendList.get(position).getStatus()) || "-4".equals(recommendList.get(position).getStatus())){
                    XinToast usedCarToast = XinToast.makeText(mContext, R.string.left_car, Toast.LENGTH_SHORT);
                    usedCarToast.setGravity(Gravity.CENTER,0,0);
                    usedCarToast.show();
                } else {
                    //二手车推荐弹窗点击按钮事件
                    EventBusUtils.post(new RecommendClickEvent("" + (position + 1), recommendList.get(position).getCarid(), RecommendClickEvent.ButtonType.IDBUTTON_RECOMMOND));
                    hideRecommendPanel();
                    String activityUrl = RouteBuilder.build("carDetail", "/carDetail");
                    new DefaultUriRequest(mContext, activityUrl)
                            .putExtra("car_id", recommendList.get(position).getCarid())
                            .putExtra("from_pid", "u2_158")
                            .start();
                }
            }
        });

        recommendView.clearAnimation();
        recommendView.startAnimation(getRecommendShowAnimation());

        // Set only after the show animation starts. The hide listener reads the flag when its
        // animation ends, so reopening during a hide keeps the panel attached.
        recommendShowing = true;
    }

    /**
     * Closes the panel: it makes the floating view visible, starts a hide animation on the panel
     * and clears the flag. The panel is detached only when that animation ends while
     * recommendShowing is still false.
     */
    private void hideRecommendPanel() {
        if (recommendView == null) {
            return;
        }
        if (smartRecommendView != null) {
            smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
        }

        Animation hideAnim = getRecommendHideAnimation();
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (recommendView != null && !recommendShowing) {
                    removeView(recommendView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        recommendView.clearAnimation();
        recommendView.startAnimation(hideAnim);

        recommendShowing = false;

        if (smartRecommendView != null) {
            smartRecommendView.setSmartRecommendViewVisible(View.VISIBLE);
        }
    }

    /**
     * Protected so a subclass can supply other animations; each call loads a new Animation, so the
     * listener set in hideRecommendPanel belongs to that call's own object.
     */
    protected Animation getRecommendShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.recommend_panel_show);
    }

    protected Animation getRecommendHideAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.recommend_panel_hide);
    }

    public void setRecommendCallback(RecommendCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
    }

    @Override
    public void addNetWorkInquryScreen(XinNetworkToast.NetWorkCallBack listener) {
        // Passes a wrapper instead of the caller's listener to the superclass, then tells the
        // callback that the prompt appeared and that the network-prompt state is now true.
        super.addNetWorkInquryScreen(new ToastListenerWrapper(listener));
        if(recommendCallback != null){
            recommendCallback.onNetworkToastShow();
            recommendCallback.onNetworkToastStateChanged(true);
        }
    }

    public void removeNetworkToastListener(XinNetworkToast.NetWorkCallBack listener) {
        // The built controller removes its network prompt itself (on continue), so only the
        // callback is told here.
        if(recommendCallback != null){
            recommendCallback.onNetworkToastStateChanged(true);
        }
    }


    /**
     * Reached from the floating view through setCallBack. order is 0-based, so order 0 is sent as
     * "1". carDetail starts with request code 11 and, unlike a panel row, with no from_pid extra.
     */
    @Override
    public void onRecommendCarPlayed(int order, String carId) {
        //推荐车播放按钮点击事件
        EventBusUtils.post(new RecommendClickEvent("" + (order + 1), carId, RecommendClickEvent.ButtonType.IDBUTTON_PLAYING));
        String activityUrl = RouteBuilder.build("carDetail", "/carDetail");
        new DefaultUriRequest(mContext, activityUrl)
                .putExtra("car_id", carId)
                .activityRequestCode(11)
                .start();
    }

    /**
     * Converts only items whose video start time is non-empty, yet every bean's count is the size
     * of the whole input. The other-info text joins the first four characters of getCarnotime with
     * mileage and storeroom: "2018-05", 30000 and "A" give "2018年/30000公里/A".
     */
    private ArrayList<RecommendCarItemBean> toCarItemBeans(ArrayList<SearchViewListData> list) {
        ArrayList<RecommendCarItemBean> carItemBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getVideo_start_time())) {
                RecommendCarItemBean carItemBean = new RecommendCarItemBean();
                carItemBean.setStart_time(list.get(i).getVideo_start_time());
                carItemBean.setEnd_time(list.get(i).getVideo_end_time());
                carItemBean.setCount("" + list.size());
                carItemBean.setCar_name(list.get(i).getCarserie() + " " + list.get(i).getCarname());
                carItemBean.setCar_other_info(list.get(i).getCarnotime().substring(0, 4) + "年/" +
                                              list.get(i).getMileage() + "公里/" +
                                              list.get(i).getStoreroom());
                carItemBean.setCar_price(list.get(i).getPrice());
                carItemBean.setCar_img(list.get(i).getCarimg());
                carItemBean.setCar_id(list.get(i).getCarid());
                carItemBean.setStatus(list.get(i).getStatus());
                carItemBeans.add(carItemBean);
            }
        }
        return carItemBeans;
    }

    public boolean isRecommendVisible() {
        // True when the replay buttons of the end-of-video panel are on screen.
        return isRepeatVideoButtonShow();
    }
}
