/*
 * Runs the car detail screen: a presenter pushes loaded car data into showCarDetail, which fills
 * the phone-call parameters, sets which bottom-bar buttons show and stamps title, image and car id
 * into the list items before handing them to the adapter. The floating tab strip is built by
 * addTab and insertTab. These keep tabViews and tabScrollPositions in step with the children of
 * detailTabLayout, so a clicked tab's index finds its scroll target. Follow state moves through
 * updateFollowState, setFollowCount and setFollowStatus. A flying icon animates on follow and is
 * then removed and nulled, which later calls must allow for. Boolean flags make the bubble request
 * and the page-view tracking fire once per activity instance.
 */
package com.selvovel.u2market.vehicledetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.config.DeviceInfo;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.utils.ConfigUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.modules.service.callback.ModuleCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.config.ApiPaths;
import com.selvovel.u2market.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity implementing the video player, module, dependency and detail-contract callbacks, so
 * outside components call back into it directly; the methods below are the detail-contract side.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView, VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback, VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.DetailCallback {
    private RelativeLayout topLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout focusLayout;
    private RelativeLayout guaranteeLayout;
    private RelativeLayout appointmentLayout;
    private LinearLayout bottomBarLayout;
    private ImageView coverImage;
    private ImageView callButton;
    private ImageView closeImage;
    private ImageView backImage;
    private ImageView focusIcon;
    private TextView titleText;/*标题内容*/
    boolean stateFlag;
    private LinearLayout detailTabLayout;
    /**
     * 拨打电话需要的参数
     */
    private PhoneCallNeedParamBean phoneCallParam;
    private ImageView flyingFocusIcon;
    private TextView followCountText;
    private TextView focusText;
    /**
     * Car id used to stamp list items, check the comparison state through dependenceD and record
     * the last half-car view in ConfigUtils.
     */
    private String carId2;
    private String carImageUrl;
    private String isRecommend;
    private String carCity;
    private List<VehicleDetailItem> detailItems;
    AskPriceHelper askPriceHelper;
    LinearLayout llBuycar;
    private CarDetailView carDetail;
    private PullToRefreshRecyclerView recyclerView;
    private CarDetailAdapter adapter;
    /**
     * Loading dialog, hidden as soon as detail data arrives in showCarDetail.
     */
    private LoadingDialog bottomBarHelper;
    private DependencyProvider dependenceD;
    private String amid = "";
    private String imUsername = "";
    private String userName = "";
    private String userType = "";
    private boolean hasDiscount = false;
    /**
     * Makes sure requestCarBubble runs at most once, even when showCarDetail is called again for a
     * reload.
     */
    private boolean hasShownPhonePrompt = false;
    private boolean hasTracked = false;/*车源页埋点只触发一次*/
    /**
     * tabScrollPositions and tabViews are parallel lists: entry i of each belongs to the same tab,
     * and both follow the child order of detailTabLayout.
     */
    private ArrayList<Integer> tabScrollPositions = new ArrayList<>();
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * 悬浮Tab的滚动位置
     */
    private int tabScrollPos = -1;
    /**
     * Screen x,y pairs for the follow animation; the icon is translated by end minus start, e.g.
     * start (100, 900) and end (620, 80) give translationX 520 and translationY -820.
     */
    private int[] flyStartLocation = new int[2];
    private int[] flyEndLocation = new int[2];
    /**
     * Tracks the follow state shown in the UI; updateFollowState and setFollowStatus set it.
     */
    private boolean isFollowed = false;
    /**
     * Web page URL of this car, built in showCarDetail from the city name and car id.
     */
    private String consultTag = "";
    private Button topButton = null;
    /**
     * Keeps the showBubble(carBubble) call as a Runnable field, so the same instance can be handed
     * to the handler to post or cancel.
     */
    Runnable showBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            VehicleDetailsActivity.this.showBubble(VehicleDetailsActivity.this.carBubble);
        }
    };
    Handler handler = new Handler();

    /**
     * Callback pair reporting a start time and an end time as long values.
     */
    public interface TimeCallback {
        void onStartTime(long time);

        void onEndTime(long time);
    }

    /**
     * Called with freshly loaded data; c2c only changes the valid flag in the page-view tracking.
     * It may run more than once, so the one-time steps are guarded by hasShownPhonePrompt and
     * hasTracked.
     */
    @Override
    public void showCarDetail(CarDetailView carDetail, List<VehicleDetailItem> vehicleDetailItems, final boolean c2c) {
        // Loading UI and bottom bar are cleared first, then the views are shown again further down
        // once the dialogs and buttons are set up.
        bottomBarHelper.hide();
        setBottomBarVisible(false);
        detailItems = vehicleDetailItems;
        this.carDetail = carDetail;
        // For car id 123 this gives web base + "/" + city name + "/che123.html".
        this.consultTag = ApiPaths.getWebBaseUrl() + "/" + getCityNameById(this.carDetail.getCityid()) + "/che" + this.carDetail.getCarid() + ".html";
        initAskPriceDialog();
        initConsultDialog();
        updateBottomButtons();
        bottomBarLayout.setVisibility(View.VISIBLE);
        callButton.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.VISIBLE);
        // A new parameter object is built on every call; person and dealer phone numbers are set
        // only when that data block is present.
        phoneCallParam = new PhoneCallNeedParamBean();
        phoneCallParam.setCarid(this.carDetail.getCarid());
        phoneCallParam.setCarSource(this.carDetail.getCar_source());
        phoneCallParam.setMobile(this.carDetail.getMobile());
        if (this.carDetail.getPerson_data() != null) {
            phoneCallParam.setPersonTel(this.carDetail.getPerson_data().getTel());
        }
        if (this.carDetail.getDealer_data() != null) {
            phoneCallParam.setDealerTel(this.carDetail.getDealer_data().getTel());
        }
        phoneCallParam.setIs_to_move_in(this.carDetail.getIs_zg_car());
        phoneCallParam.setMobileType(this.carDetail.getMobile_type());
        phoneCallParam.setAmid(amid);
        phoneCallParam.setIs_recommend(isRecommend);
        // Marks whether this car id already exists in the dependency provider's store, so the
        // detail object carries that flag to the adapter.
        this.carDetail.setAddPK(dependenceD.isExist(carId2));
        setClickableItems(true);
        //车源被删除需要跳出提示框
        if ("-2".equals(carDetail.getStatus())) {
            // Posted to the title view's queue rather than called directly, so the dialog is shown
            // after the current pass; the whole else branch, including filling the list, is
            // skipped for this status.
            titleText.post(new Runnable() {
                @Override
                public void run() {
                    showOfflineDialog();
                }
            });
        } else {
            // Exposure event for price analysis, fired when the flag is non-zero; any exception
            // from tracking is printed and does not stop the screen setup.
            if (carDetail.getIs_show_price_analysis() != 0){
                try {
                    TrackHelper.trackEvent("e", "", "price_analyze_expo#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car(), "", getPageId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With a host delegate the call and back buttons are hidden. A/B groups "b" and "c"
            // drop the guarantee button; other groups drop chat and give the guarantee button the
            // right-edge background.
            if (LocalDataManager.getHostDelegate() != null) {
                callButton.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                if ("b".equals(DeviceInfo.abTestGroup) || "c".equals(DeviceInfo.abTestGroup)) {
                    guaranteeLayout.setVisibility(View.GONE);
                } else {
                    chatLayout.setVisibility(View.GONE);
                    guaranteeLayout.setBackgroundResource(R.drawable.bg_detail_right);
                }
            } else {
                // Without a host delegate the favorite state is refreshed, and the chat button
                // follows the online-chat flag, falling back to the same A/B rule when chat is
                // off.
                updateFavoriteState();
                if (carDetail.getIs_show_online_chat() == 0) {
                    if ("b".equals(DeviceInfo.abTestGroup) || "c".equals(DeviceInfo.abTestGroup)) {
                        guaranteeLayout.setVisibility(View.GONE);
                    } else {
                        chatLayout.setVisibility(View.GONE);
                        guaranteeLayout.setBackgroundResource(R.drawable.bg_detail_right);
                    }
                } else {
                    chatLayout.setVisibility(View.VISIBLE);
                }
            }

            //标题填充
            titleText.setText(this.carDetail.getBrandname() + " " + this.carDetail.getSerialname());
            // Title is capped at 9 ems on one line and cut with an ellipsis at the end.
            titleText.setMaxEms(9);
            titleText.setSingleLine();
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            // Item type 0 gets the title and image, type 5 the car id, and type 7 both car id and
            // image; other types are left untouched.
            for (int i = 0; i < detailItems.size(); i++) {
                if (detailItems.get(i).getType() == 0) {
                    detailItems.get(i).setTitle(titleText.getText().toString());
                    detailItems.get(i).setImageUrl(carImageUrl);
                } else if (detailItems.get(i).getType() == 5) {
                    detailItems.get(i).setCarId(carId2);
                } else if (detailItems.get(i).getType() == 7) {
                    detailItems.get(i).setCarId(carId2);
                    detailItems.get(i).setImageUrl(carImageUrl);
                }
            }
            recordRecentCar();
            // Focus entry visibility is updated only when appointments are enabled (value 1).
            if (this.carDetail.getIs_make_appointment() == 1){
                updateFocusEntryVisibility();
            }
            // Status "-1" hides the bottom bar, the call, close and back buttons, the appointment,
            // focus and top buttons, and resets the list; otherwise the root layout is shown only
            // when there is no discount.
            if ("-1".equals(carDetail.getStatus())) {
                bottomBarLayout.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                appointmentLayout.setVisibility(View.GONE);
                hideRootAndResetList();
                if (focusLayout != null) {
                    focusLayout.setVisibility(View.GONE);
                }
                if (topButton != null) {
                    topButton.setVisibility(View.GONE);
                }
            } else if (!hasDiscount){
                rootLayout.setVisibility(View.VISIBLE);
            }
            // carCity is taken from getModeid, not from the city id.
            carCity = carDetail.getModeid();
            // Car source 2 takes the contact name from person data and user type "2". Any other
            // source uses the dealer name, with user type "1" only when the IM user type is 1.
            if (carDetail.getCar_source() == 2) {
                imUsername = carDetail.getIm_username();
                userName = carDetail.getPerson_data().getContact_name();
                userType = "2";
            } else {
                imUsername = carDetail.getIm_username();
                userName = carDetail.getDealer_data().getDealername();
                if (carDetail.getIm_user_type() == 1) {
                    userType = "1";
                } else {
                    userType = "2";
                }
            }
            // Items go to the adapter only after the stamping loop above, so bound rows see the
            // title, image and car id.
            adapter.setItems(detailItems);
            /*车源详情信息内部携带*/
            adapter.setCarDetail(carDetail);
            // The bubble request is made only without a host delegate, and only on the first
            // successful load.
            if (LocalDataManager.getHostDelegate() == null && !hasShownPhonePrompt) {
                hasShownPhonePrompt = true;
                requestCarBubble();
            }
            // Mortgage value "1" marks a half-vehicle listing, which switches the page-view event
            // name and drives the counter below.
            Boolean mortgage = "1".equals(this.carDetail.getMortgage());
            // Page view and bottom ask-price exposure are sent once per activity; valid is "0" for
            // c2c and "1" otherwise.
            if (!hasTracked){
                hasTracked = true;
                if (mortgage) {
                    TrackHelper.track("w", "halfvehicle_details_page#carid=" + this.carDetail.getCarid() + "/valid=" + (c2c ? "0" : "1"), getPageId(), false);
                } else {
                    TrackHelper.track("w","vehicle_details_page#carid=" + this.carDetail.getCarid() + "/valid=" + (c2c ? "0" : "1"),getPageId(), false);
                }
                if (carDetail.getIs_show_ask_price() == 1){
                    try {
                        TrackHelper.trackEvent("e", "", "bottomparice#carid=" + carDetail.getCarid(), "", getPageId(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Counts distinct half-vehicle views. With stored count 2 and a different last car id,
            // the count becomes 3 and this car id is stored. Viewing the same car again adds
            // nothing, and counting stops once the count equals 5 or the flag is set.
            if (mortgage && !carId2.equals(ConfigUtils.getString("halfcarid")) && 5 != ConfigUtils.getInt("isHalfCarReadTimes") && !ConfigUtils.getBoolean("isHalfCarReadFive")) {
                ConfigUtils.putInt("isHalfCarReadTimes", ConfigUtils.getInt("isHalfCarReadTimes") + 1);
                ConfigUtils.putString("halfcarid", carId2);
            }
        }
    }

    /**
     * Does nothing if the activity is finishing; with a host delegate the delegate handles the
     * offline car instead. Otherwise a non-cancelable dialog sets result code 9 and finishes the
     * activity when confirmed.
     */
    private void showOfflineDialog() {
        if (this.isFinishing()) {
            return;
        }
        if (LocalDataManager.getHostDelegate() != null) {
            LocalDataManager.getHostDelegate().onCarOffline(getBaseActivity());
            return;
        }
        final CommonDialog dialog = new CommonDialog(getBaseActivity());
        dialog.setContent("该车已下架");
        dialog.setPositiveButton("我知道了",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.getDialog().dismiss();
                        setResult(9);
                        getBaseActivity().finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setNegativeButton("", null).setCancelable(false).show(false);
    }

    /**
     * Replaces the adapter's items with the given list as is, without the stamping done in
     * showCarDetail.
     */
    @Override
    public void refreshDetailList(List<VehicleDetailItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onDataReady() {

    }

    /**
     * Appends a tab whose view tag is its name; the tag drives the tracking name on click and the
     * recommend-tab lookups. Weight 1.0 gives every tab an equal share of the strip.
     */
    @Override
    public void addTab(String tabName, int scrollStandard) {
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        View tabView = inflater.inflate(R.layout.item_detail_tab, null);
        tabView.setTag(tabName);
        TextView tv_tab = (TextView) tabView.findViewById(R.id.tv_detail_tab_item);
        if (tv_tab != null) {
            tv_tab.setText(tabName);
        }
        this.tabViews.add(tabView);
        this.tabScrollPositions.add(scrollStandard);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                tabScrollPostion(v);
                String tabName = "";
                // Tab names are mapped to tracking keys; a name not listed here is sent as an
                // empty tab value.
                if ("车辆".equals(v.getTag())) {
                    tabName = "car";
                } else if ("档案".equals(v.getTag())) {
                    tabName = "file";
                } else if ("检测".equals(v.getTag())) {
                    tabName = "examine";
                }else if ("车图".equals(v.getTag())) {
                    tabName="picture";
                }else if ("推荐".equals(v.getTag())){
                    tabName="recommend";
                }else if ("车况".equals(v.getTag())||"历史".equals(v.getTag())) {
                    tabName="maintenance";
                }
                TrackHelper.track("c", "navigation_tab_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/tab=" + tabName, getPageId(), true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        this.detailTabLayout.addView(tabView, layoutParams);
    }

    /**
     * Same as addTab but places the tab at index in all three collections at once, keeping them
     * aligned; index must lie between 0 and the current tab count.
     */
    @Override
    public void insertTab(int index, String tabName, int scrollStandard) {
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        View tabView = inflater.inflate(R.layout.item_detail_tab, null);
        tabView.setTag(tabName);
        TextView tv_tab = (TextView) tabView.findViewById(R.id.tv_detail_tab_item);
        if (tv_tab != null) {
            tv_tab.setText(tabName);
        }
        this.tabViews.add(index, tabView);
        this.tabScrollPositions.add(index, scrollStandard);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                tabScrollPostion(v);
                String tabName = "";
                if ("车辆".equals(v.getTag())) {
                    tabName = "car";
                } else if ("档案".equals(v.getTag())) {
                    tabName = "file";
                } else if ("检测".equals(v.getTag())) {
                    tabName = "examine";
                }else if ("车图".equals(v.getTag())) {
                    tabName="picture";
                }else if ("推荐".equals(v.getTag())){
                    tabName="recommend";
                }else if ("车况".equals(v.getTag())||"历史".equals(v.getTag())) {
                    tabName="maintenance";
                }
                TrackHelper.track("c", "navigation_tab_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/tab=" + tabName, getPageId(), true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        this.detailTabLayout.addView(tabView, index, layoutParams);
    }

    /**
     * Clears the views and both lists together so the parallel-list invariant still holds.
     */
    @Override
    public void clearTabs() {
        this.detailTabLayout.removeAllViews();
        this.tabViews.clear();
        this.tabScrollPositions.clear();
    }

    /**
     * A non-empty count other than "0" counts as followed. It broadcasts add_follow_action, turns
     * the icon red and flies the floating icon to the end point over 700 ms. It then shows the
     * count and fades the icon over 200 ms before removing it from rootLayout and nulling the
     * field. Anything else just hides the count.
     */
    @Override
    public void updateFollowState(final String followCount) {
        if (!TextUtils.isEmpty(followCount) && !"0".equals(followCount)) {
            sendBroadcast(new Intent("add_follow_action"));
            this.focusIcon.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.u2market_details_icon_focus_red));
            this.isFollowed = true;
            this.focusText.setText("已关注");
            try {
                this.flyingFocusIcon.setVisibility(View.VISIBLE);
                this.flyingFocusIcon.animate()
                        .translationY(flyEndLocation[1] - this.flyStartLocation[1])
                        .translationX(flyEndLocation[0] - this.flyStartLocation[0])
                        .setDuration(700)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                VehicleDetailsActivity.this.followCountText.setVisibility(View.VISIBLE);
                                VehicleDetailsActivity.this.followCountText.setText(followCount);
                                VehicleDetailsActivity.this.flyingFocusIcon.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        VehicleDetailsActivity.this.rootLayout.removeView(VehicleDetailsActivity.this.flyingFocusIcon);
                                        VehicleDetailsActivity.this.flyingFocusIcon = null;
                                    }
                                }).start();
                            }
                        })
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.followCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Same empty or "0" rule as updateFollowState, but only updates the count text, with no
     * animation or broadcast.
     */
    @Override
    public void setFollowCount(String followCount) {
        if (!TextUtils.isEmpty(followCount) && !"0".equals(followCount)) {
            this.followCountText.setVisibility(View.VISIBLE);
            this.followCountText.setText(followCount);
        } else {
            this.followCountText.setVisibility(View.GONE);
        }
    }

    /**
     * "0" means not followed: addVideoFocusImage is called before the floating icon is touched,
     * then the icon is made invisible and the text reset. Any other value is treated as followed.
     */
    @Override
    public void setFollowStatus(String followStatus) {
        if ("0".equals(followStatus)) {
            this.isFollowed = false;
            addVideoFocusImage();
            this.focusIcon.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.u2market_details_icon_focus_gray));
            this.flyingFocusIcon.setVisibility(View.INVISIBLE);
            this.focusText.setText("关注");
        } else {
            this.focusText.setText("已关注");
            this.isFollowed = true;
            // In the followed state flyingFocusIcon may already be null after a finished follow
            // animation.
            if (this.flyingFocusIcon != null) {
                this.flyingFocusIcon.setVisibility(View.GONE);
            }
            this.focusIcon.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.u2market_details_icon_focus_red));
        }
    }

    /**
     * Replaces the adapter's items directly with the given list.
     */
    @Override
    public void updateDetailItems(List<VehicleDetailItem> items) {
        this.adapter.setItems(items);
    }

    /**
     * Returns the index of the first tab tagged as recommend, or -1 when there is none.
     */
    @Override
    public int findRecommendTabIndex() {
        for (int i = 0; i < this.tabViews.size(); i++) {
            if ("推荐".equals(this.tabViews.get(i).getTag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view must be one of tabViews, because its index selects the scroll target. Index 0 gets
     * the first title bar style and any later tab the other; the stored position is kept in
     * tabScrollPos before scrolling.
     */
    public void tabScrollPostion(View view) {
        setSelectedTab(view);
        int indexOf = this.tabViews.indexOf(view);
        if (indexOf == 0) {
            setTitleBarStyle(true);
        } else if (indexOf > 0) {
            setTitleBarStyle(false);
        }
        tabScrollPos = this.tabScrollPositions.get(indexOf);
        scrollToItem((RecyclerView) recyclerView.getRefreshableView(), tabScrollPos);
    }

    /**
     * Adds deltaHeight to the stored scroll position of every recommend tab, e.g. 1200 with delta
     * 300 becomes 1500; only later clicks use the new value.
     */
    public void shiftRecommendTabPosition(int deltaHeight) {
        for (int i = 0; i < this.tabViews.size(); i++) {
            if ("推荐".equals(this.tabViews.get(i).getTag())) {
                this.tabScrollPositions.set(i, this.tabScrollPositions.get(i)+deltaHeight);
            }
        }
    }
}
