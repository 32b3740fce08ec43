/*
 * Drives the sell-car home screen, which shows a banner, a rotating list of recent deals with
 * per-city price comparisons, a deal counter, a service-step carousel, advantage cards, a Q&A list
 * and an ad slot, all filled from one C2bMaterial. SellCarPresenter loads the data and calls back
 * into the view methods here: setMaterial stores the material and builds each section, and
 * loadError, startLoading and finishLoading switch the status layout. Three timed loops run on
 * MyHandler and reschedule themselves every 3000 ms: message 0 rotates the deal records, message 2
 * rotates the service steps, and message 1 updates the counter once. The chosen sell city is kept
 * in MMKV under "SELLCAR_CITYVIEW", and its is_sell_car flag decides whether the booking buttons
 * are enabled. Hiding or pausing the page removes every pending handler message and reports the
 * visit time, and showing or resuming it requests the data and ads again.
 */
package com.selvovel.sellcar.function.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.ads.abadinterface.ABNativeAd;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeViewHolder;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.function.carprogress.NewSellProgressActivity;
import com.selvovel.sellcar.function.carprogress.SellProgressActivity;
import com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;
import com.selvovel.sellcar.modules.bean.C2bMaterial;
import com.selvovel.sellcar.modules.bean.ComparePrice;
import com.selvovel.sellcar.modules.bean.OrderRecords;
import com.selvovel.sellcar.view.UxinCounter;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click listener and tells views apart by id in onClick. It also serves as the
 * contract view that the presenter calls back, and as the EasyPermissions callback target for the
 * phone-call permission.
 */
public class SellCarFragment extends BaseFragment implements View.OnClickListener, SellCarContract.View, EasyPermissions.PermissionCallbacks {

    public TopBarLayout mTop_bar;
    public View mTop_status_bar;
    public FrameLayout fl_sellcar_home_more_business_records;
    public ImageView iv_sellcar_home_banner;
    public ScrollView sv_sellcar_home;
    public RelativeLayout sellcar_hone_no_net_work;
    public RelativeLayout rl_sellcar_home_city;
    public TextView tv_sellcar_homepage_city;

    public TextView tv_sellcar_home_sell_place, tv_sellcar_home_sell_people_name;
    public TextView tv_sellcar_home_deal_time;
    public TextView tv_sellcar_home_car_name;

    public TextView tv_sellcar_home_car_card_time_mileage;
    public TextView tv_sellcar_home_car_compare_price;
    public ImageView iv_sellcar_home_car_icon;
    public TextView tv_sellcar_home_sell_place1, tv_sellcar_home_sell_place2, tv_sellcar_home_sell_place3, tv_sellcar_home_sell_place4;
    public TextView tv_sellcar_home_sell_price1, tv_sellcar_home_sell_price2, tv_sellcar_home_sell_price3, tv_sellcar_home_sell_price4;
    public TextView tv_sellcar_home_sell_deal1, tv_sellcar_home_sell_deal2, tv_sellcar_home_sell_deal3, tv_sellcar_home_sell_deal4;
    public TextView tv_sellcar_home_evaluation;
    public TextView tv_sellcar_home_order_sellcar;
    public TextView tv_sellcar_home_order_sellcar_bottom;
    public TextView tv_sellcar_home_free_consultation;

    /**
     * Position in the material's order_records list that the next refreshMaterial call shows. It
     * wraps back to 0 after the last record and is reset to 0 whenever new material arrives.
     */
    public int mLoopIndex = 0;
    public UxinCounter mUCounter;
    public LayoutInflater mLayoutInflater;

    /**
     * Lets onShow skip its refresh only on the very first show; every later show resets the browse
     * flags and reloads.
     */
    public boolean mIsFirstOnShow = true;

    public LinearLayout ll_sellcar_home_counter;
    public LinearLayout ll_sellcar_home_qa_content;
    public TextView tv_sellcar_home_qa_title;

    public LinearLayout ll_sellcar_home_my_sell;
    public LinearLayout ll_sellcar_home_service_step_default;
    public LinearLayout ll_sellcar_home_service_step;
    public LinearLayout ll_sellcar_home_service_step_content;
    public TextView tv_sellcar_home_service_des;
    /**
     * mSellServiceViews, mSellServiceTvs and mSellServiceIvs are parallel arrays indexed by
     * service position, where [i][0] is the step's circle image and [i][1] its arrow. Slots stay
     * null for null services.
     */
    public View[] mSellServiceViews;
    public TextView[] mSellServiceTvs;
    public ImageView[][] mSellServiceIvs;

    public ImageView iv_sellcar_home_advantage_deal_img;
    public ImageView iv_sellcar_home_advantage_real_img;
    public TextView tv_sellcar_home_advantage_price_title;
    public TextView tv_sellcar_home_advantage_price_desc;
    public TextView tv_sellcar_home_advantage_price_tips;
    public TextView tv_sellcar_home_advantage_deal_title;
    public TextView tv_sellcar_home_advantage_deal_desc;
    public TextView tv_sellcar_home_advantage_real_title;
    public TextView tv_sellcar_home_advantage_real_desc;
    public TextView tv_sellcar_home_service_step_title;
    public LinearLayout ll_sellcar_home_advantage_price;
    public LinearLayout ll_sellcar_home_advantage_deal;
    public LinearLayout ll_sellcar_home_advantage_real;
    public LinearLayout ll_sellcar_home_qa;
    /**
     * Index of the step that the next message-2 tick highlights. Tapping a step also sets it, so
     * the next tick shows the tapped step again and then moves on.
     */
    public int mSellServiceIndex = 0;
    public C2bMaterial mC2bMaterial;
    public List<C2bMaterial.Service> mService;

    public SellCarPresenter mSellCarPresenter;
    /**
     * These four fields point at the views of the step that is currently highlighted. They let
     * both the click handler and the timer restore that step to its plain state before
     * highlighting another one.
     */
    public TextView tvCurCheckServiceFlow;
    public ImageView ivCurCheckServiceFlowImg;
    public View vCurCheckServiceFlow;
    public ImageView ivCurCheckArrow;

    /**
     * Each flag allows one browse-depth event for its section per visit. The scroll listener
     * clears the flag, and onShow or onResume set it again. All four start false, so nothing is
     * reported until one of those runs.
     */
    public boolean mShouldBrowseDepthHigh;
    public boolean mShouldBrowseDepthFast;
    public boolean mShouldBrowseDepthOpen;
    public boolean mShouldBrowseDepthQa;
    /**
     * Start of the current visit in milliseconds, taken in onShow and onResume and turned into the
     * quit-time event in onHide and onPause.
     */
    public long mUserTime = 0;

    /**
     * Makes the presenter up front so that it already exists when the lifecycle methods call it.
     * The setPresenter callback below therefore stores nothing.
     */
    public SellCarFragment() {
        mSellCarPresenter = new SellCarPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater must be saved before initUI runs, because initUI inflates the top-bar city
        // view through mLayoutInflater.
        mLayoutInflater = inflater;
        View rootView = inflater.inflate(2131493698, container, false);

        // The order matters here. initUI binds the city text and the booking buttons, and the city
        // setup then writes into those views. The handler is in place before any presenter
        // callback can post messages to it.
        initUI(rootView);
        myHandler = new MyHandler(this);
        initSellCarCityView();
        mClickble = true;
        return rootView;
    }

    /**
     * Makes sure a sell city is stored in MMKV before the page uses it. If none is stored, it
     * copies the generally saved city and takes its is_sell_car flag from the cached C2B city
     * list. It asks the presenter to check the city when the list is missing or empty. Finally it
     * updates the top-bar label and the booking buttons.
     */
    public final void initSellCarCityView() {
        CityView sellCityView = getSellCityView();
        if (null == sellCityView) {
            CityView cacheCity = SPUtils.getSavedCity(getActivity());
            String citysJson = SPUtils.getC2BCityList();
            // The matching scans the flattened city list by city id and copies the first hit's
            // is_sell_car flag onto the cached city.
            if (!TextUtils.isEmpty(citysJson)) {
                ArrayList<CityView> list = json2CityViewBean(citysJson);
                int i = 0;
                for (i = 0; i < list.size(); i++) {
                    CityView iterCity = list.get(i);
                    if (cacheCity.getCityid().equals(iterCity.getCityid())) {
                        cacheCity.setIs_sell_car(iterCity.getIs_sell_car());
                        break;
                    }
                }
                // The loop index reaches list.size() only when no city matched. For example, with
                // 5 cities and no match, i ends at 5 and the flag becomes "0". An empty list also
                // ends with i equal to 0, which equals the size, so it gets "0" as well.
                if (i == list.size()) {
                    cacheCity.setIs_sell_car("0");
                }
                // With an empty list there is nothing to take the flag from, so the presenter is
                // asked. Its answer comes back through correntC2BValue, which updates the stored
                // flag if it differs.
                if (list.size() == 0) {
                    mSellCarPresenter.check_c2b(cacheCity);
                }
            } else {
                mSellCarPresenter.check_c2b(cacheCity);
            }
            // The city is stored before refreshC2bCity runs, because refreshC2bCity reads it back
            // from MMKV rather than taking it as an argument.
            putSellCityView(cacheCity);
        }
        refreshC2bCity();
    }

    /**
     * Parses the cached city JSON, a JsonBean whose data maps keys to city lists, and joins every
     * list into one flat list.
     */
    public final ArrayList<CityView> json2CityViewBean(String json) {
        ArrayList<CityView> citys = new ArrayList<>();
        try {
            JsonBean<Map<String, List<CityView>>> bean = U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<Map<String, List<CityView>>>>() {
            }.getType());
            Map<String, List<CityView>> data = bean.getData();
            Set<String> keys = data.keySet();
            for (String key : keys) {
                List<CityView> list = data.get(key);
                citys.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return citys;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStatusLayout.addArbitraryViewToStatusView(sellcar_hone_no_net_work);
        initDefaultViews();
        boolean has_network = NetworkUtils.isNetworkAvailable(mActivity);
        if (!has_network) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            sv_sellcar_home.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the no-network texts and image and the reload listener. A reload asks the presenter for
     * fresh material, which comes back through setMaterial or loadError.
     */
    public final void initDefaultViews() {
        setNonetView(2131232281, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int loadingStatus) {
                int id = v.getId();
                // only the reload button triggers a refresh
                if (id != 2131296944 && id == 2131298062) {
                    mSellCarPresenter.refreshC2bMaterial();
                }

            }
        });
    }

    /**
     * Binds every view, configures the top bar and the scroll tracking, and sizes the banner. It
     * needs mLayoutInflater set first.
     */
    public final void initUI(View rootView) {
        mTop_bar = rootView.findViewById(2131298833);
        mTop_status_bar = rootView.findViewById(2131298836);
        // The status-bar spacer takes the top safe inset as its height, so the top bar sits below
        // the status bar or display cutout.
        int statusBarHeight = new StatusBarManager(getActivity()).getSafeInsetTop();
        mTop_status_bar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        // The city chooser is inflated on its own and placed as the top bar's custom left view.
        // Its tap is handled in onClick under its layout id, which opens the city picker.
        View cityView = mLayoutInflater.inflate(2131493699, null);
        rl_sellcar_home_city = cityView.findViewById(2131298542);
        rl_sellcar_home_city = rl_sellcar_home_city.findViewById(2131298542);
        tv_sellcar_homepage_city = rl_sellcar_home_city.findViewById(2131299709);
        rl_sellcar_home_city.setOnClickListener(this);
        // The right-hand text opens the user's sell records. UserUtils.loginAndRun runs the
        // routing Runnable after the user has logged in.
        mTop_bar.getCommonSimpleTopBar()
                .setTopbarBackground(2131099861)
                .setTitleText("我要卖车")
                .addCustomLeftView(cityView)
                .setRightTextAttri("卖车记录", 14, getResources().getColor(2131099790))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_record", getPid());
                        Bundle bundle = new Bundle();
                        bundle.putString("login_from_activity", "");
                        bundle.putString("login_from_ss", getPid());
                        bundle.putString("login_text_type", "login_text_type_sellcar");
                        UserUtils.loginAndRun(mActivity, bundle, new Runnable() {
                            @Override
                            public void run() {
                                DefaultUriRequest request = new DefaultUriRequest(mActivity, XRouterConstant.getUri("mineSellCar", "/mineSellCar"));
                                request.activityRequestCode(-1);
                                request.putExtra("user_publish_car_list_from", "2");
                                request.putExtra("user_publish_car_list_from", 2);
                                request.putExtra("prev_class_name", getClass().getSimpleName());
                                request.overridePendingTransition(2130771982, 2130772018);
                                request.start();
                            }
                        });
                    }
                });
        sv_sellcar_home = rootView.findViewById(2131298757);
        // Reports how deep the user scrolls, sending one event per section per visit when that
        // section's title first comes into view.
        sv_sellcar_home.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // rect serves as the output of each getLocalVisibleRect call, and that call
                // returns true once any part of the title is on screen. Each branch then clears
                // its flag so that the event fires only once.
                Rect rect = new Rect();
                sv_sellcar_home.getHitRect(rect);
                if (tv_sellcar_home_advantage_price_title.getLocalVisibleRect(rect) && mShouldBrowseDepthHigh) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "browse_depth_c2b#pos=high", getPid());
                    mShouldBrowseDepthHigh = false;
                }
                if (tv_sellcar_home_advantage_deal_title.getLocalVisibleRect(rect) && mShouldBrowseDepthFast) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "browse_depth_c2b#pos=fast", getPid());
                    mShouldBrowseDepthFast = false;
                }
                if (tv_sellcar_home_advantage_real_title.getLocalVisibleRect(rect) && mShouldBrowseDepthOpen) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "browse_depth_c2b#pos=open", getPid());
                    mShouldBrowseDepthOpen = false;
                }
                if (tv_sellcar_home_qa_title.getLocalVisibleRect(rect) && mShouldBrowseDepthQa) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "browse_depth_c2b#pos=qa", getPid());
                    mShouldBrowseDepthQa = false;
                }
            }
        });
        sellcar_hone_no_net_work = rootView.findViewById(2131298645);
        fl_sellcar_home_more_business_records = rootView.findViewById(2131297072);
        fl_sellcar_home_more_business_records.setOnClickListener(this);
        tv_sellcar_home_sell_place = rootView.findViewById(2131299698);
        tv_sellcar_home_sell_people_name = rootView.findViewById(2131299697);
        tv_sellcar_home_deal_time = rootView.findViewById(2131299687);
        tv_sellcar_home_car_name = rootView.findViewById(2131299686);
        tv_sellcar_home_car_card_time_mileage = rootView.findViewById(2131299684);
        tv_sellcar_home_car_compare_price = rootView.findViewById(2131299685);
        iv_sellcar_home_car_icon = rootView.findViewById(2131297584);
        iv_sellcar_home_banner = rootView.findViewById(2131297583);
        tv_sellcar_home_sell_place1 = rootView.findViewById(2131299699);
        tv_sellcar_home_sell_place2 = rootView.findViewById(2131299700);
        tv_sellcar_home_sell_place3 = rootView.findViewById(2131299701);
        tv_sellcar_home_sell_place4 = rootView.findViewById(2131299702);
        tv_sellcar_home_sell_price1 = rootView.findViewById(2131299703);
        tv_sellcar_home_sell_price2 = rootView.findViewById(2131299704);
        tv_sellcar_home_sell_price3 = rootView.findViewById(2131299705);
        tv_sellcar_home_sell_price4 = rootView.findViewById(2131299706);
        tv_sellcar_home_sell_deal1 = rootView.findViewById(2131299693);
        tv_sellcar_home_sell_deal2 = rootView.findViewById(2131299694);
        tv_sellcar_home_sell_deal3 = rootView.findViewById(2131299695);
        tv_sellcar_home_sell_deal4 = rootView.findViewById(2131299696);
        tv_sellcar_home_evaluation = rootView.findViewById(2131299688);
        tv_sellcar_home_evaluation.setOnClickListener(this);
        tv_sellcar_home_order_sellcar = rootView.findViewById(2131299690);
        tv_sellcar_home_order_sellcar.setOnClickListener(this);
        tv_sellcar_home_order_sellcar_bottom = rootView.findViewById(2131299691);
        tv_sellcar_home_order_sellcar_bottom.setOnClickListener(this);
        tv_sellcar_home_free_consultation = rootView.findViewById(2131299689);
        tv_sellcar_home_free_consultation.setOnClickListener(this);
        ll_sellcar_home_counter = rootView.findViewById(2131297874);
        ll_sellcar_home_qa_content = rootView.findViewById(2131297877);
        tv_sellcar_home_qa_title = rootView.findViewById(2131299692);
        initCounter();

        rootView.findViewById(2131298543).setOnClickListener(this);
        ll_sellcar_home_my_sell = rootView.findViewById(2131297875);
        ll_sellcar_home_service_step_default = rootView.findViewById(2131297880);
        ll_sellcar_home_service_step = rootView.findViewById(2131297878);
        ll_sellcar_home_service_step_content = rootView.findViewById(2131297879);
        tv_sellcar_home_service_des = rootView.findViewById(2131299707);

        iv_sellcar_home_advantage_deal_img = rootView.findViewById(2131297581);
        iv_sellcar_home_advantage_real_img = rootView.findViewById(2131297582);
        tv_sellcar_home_advantage_price_title = rootView.findViewById(2131299681);
        tv_sellcar_home_advantage_price_desc = rootView.findViewById(2131299679);
        tv_sellcar_home_advantage_price_tips = rootView.findViewById(2131299680);
        tv_sellcar_home_advantage_deal_title = rootView.findViewById(2131299678);
        tv_sellcar_home_advantage_deal_desc = rootView.findViewById(2131299677);
        tv_sellcar_home_advantage_real_title = rootView.findViewById(2131299683);
        tv_sellcar_home_advantage_real_desc = rootView.findViewById(2131299682);
        tv_sellcar_home_service_step_title = rootView.findViewById(2131299708);
        ll_sellcar_home_advantage_price = rootView.findViewById(2131297872);
        ll_sellcar_home_advantage_deal = rootView.findViewById(2131297871);
        ll_sellcar_home_advantage_real = rootView.findViewById(2131297873);
        ll_sellcar_home_qa = rootView.findViewById(2131297876);

        // The banner keeps a fixed ratio by taking the screen width divided by 1.875 as its
        // height. For example, a 1080 px wide screen gives a banner 576 px tall.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity().getApplicationContext()) / 1.875));
        iv_sellcar_home_banner.setLayoutParams(params1);
        // The ad container may be absent from the layout; refreshAdBridge checks it for null
        // before using it.
        ll_ad_container = rootView.findViewById(2131297732);
    }

    /**
     * Builds the counter inside ll_sellcar_home_counter. setMaterial later feeds it the total
     * through handler message 1.
     */
    public final void initCounter() {
        mUCounter = new UxinCounter(mActivity);
        mUCounter.initUxinCounter(ll_sellcar_home_counter, 7, 2131493692);
    }

    @Override
    public void onHide() {
        // Sends the visit length in whole seconds. For example, a visit of 12,500 ms is reported
        // as time=12.
        super.onHide();
        SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_home_quit#time=" + ((System.currentTimeMillis() - mUserTime) / 1000), getPid());
        mUserTime = 0;
        // Passing null removes every pending message, which stops the record, service-step and
        // counter loops while the page is hidden.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onShow() {
        // Starts timing the visit. On every show except the first, it re-arms the browse flags and
        // reloads the material and the ads.
        super.onShow();
        mUserTime = System.currentTimeMillis();
        if (!mIsFirstOnShow) {
            mShouldBrowseDepthHigh = true;
            mShouldBrowseDepthFast = true;
            mShouldBrowseDepthOpen = true;
            mShouldBrowseDepthQa = true;
            mSellCarPresenter.refreshC2bMaterial();
            mSellCarPresenter.refreshAdBridge(getActivity());
        } else {
            mIsFirstOnShow = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also starts timing, but reloads only while the fragment is visible, so a hidden tab that
        // resumes does not fetch data.
        mUserTime = System.currentTimeMillis();
        if (isVisible()) {
            mShouldBrowseDepthHigh = true;
            mShouldBrowseDepthFast = true;
            mShouldBrowseDepthOpen = true;
            mShouldBrowseDepthQa = true;
            mSellCarPresenter.refreshC2bMaterial();
            mSellCarPresenter.refreshAdBridge(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onHide for a visible page: it reports the time, clears the start time and stops
        // all handler loops.
        if (isVisible()) {
            SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_home_quit#time=" + ((System.currentTimeMillis() - mUserTime) / 1000), getPid());
            mUserTime = 0;
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23: {
                    if (null == data) {
                        return;
                    }
                    // The picker returns the chosen city as a Parcelable extra. A missing extra
                    // leaves the stored city unchanged.
                    CityView cityView = data.getParcelableExtra("sellcar_cityview");
                    if (null != cityView) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "city_c2b#cityid=" + cityView.getCityid(), getPid());
                        // Stores the pick under the same key that getSellCityView reads, then
                        // refreshes the label and the booking buttons. The material itself is not
                        // reloaded here.
                        MMKV.defaultMMKV().encode("SELLCAR_CITYVIEW", cityView);
                        refreshC2bCity();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Created in onCreateView, so any method that posts to it must run after the view is built.
     */
    public MyHandler myHandler;
    /**
     * Static, so it is shared by all instances. onClick ignores every tap while it is false, and
     * onCreateView sets it to true.
     */
    public static boolean mClickble = true;

    @Override
    public void onClick(View v) {
        if (!mClickble) return;
        int id = v.getId();
        if (id == 2131297072) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "more_record_c2b", getPid());
            // The more-records page opens only when the material holds a non-empty URL for it.
            // Otherwise the tap does nothing after sending its event.
            if (null != mC2bMaterial && !TextUtils.isEmpty(mC2bMaterial.getMore_records())) {
                DefaultUriRequest request = new DefaultUriRequest(mActivity, XRouterConstant.getUri("webView", "/webView"));
                request.activityRequestCode(-1);
                request.putExtra("webview_goto_url", mC2bMaterial.getMore_records());
                request.putExtra("origin", "HOME_FRAGMENT");
                request.putExtra("prev_class_name", SellCarFragment.class.getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
            }
        } else if (id == 2131299690) {
            // A logged-in user with at least one car record goes to a progress screen, which is
            // picked from the first record's mode_type. Anyone else goes to the booking screen
            // with type "z".
            SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_c2b#button=1", getPid());
            Intent intentc2b = new Intent();
            if (UserUtils.isLogin() && null != mC2bMaterial && null != mC2bMaterial.getCar_info() && mC2bMaterial.getCar_info().size() > 0) {
                String mode_type = mC2bMaterial.getCar_info().get(0).getMode_type();
                // mode_type "3" opens the A-plan progress screen by clue_id. "1" opens the new
                // progress screen, which receives carid as its clue_id along with the flag. Any
                // other value, null included, opens the older progress screen by carid.
                if ("3".equals(mode_type)) {
                    intentc2b = new Intent(getActivity(), APlanSellProgressActivity.class);
                    intentc2b.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getClue_id());
                } else if ("1".equals(mode_type)) {
                    intentc2b = new Intent(getActivity(), NewSellProgressActivity.class);
                    intentc2b.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getCarid());
                    intentc2b.putExtra("clue_type", mC2bMaterial.getCar_info().get(0).getFlag());
                    intentc2b.putExtra("origin", "1");
                    intentc2b.putExtra("clue_from", "1");
                } else {
                    intentc2b.setClass(mActivity, SellProgressActivity.class);
                    intentc2b.putExtra("carid", mC2bMaterial.getCar_info().get(0).getCarid());
                }
            } else {
                intentc2b.setClass(mActivity, C2BSellCarActivity.class);
                intentc2b.putExtra("origin", "c2b_seller_car");
                intentc2b.putExtra("type", "z");
            }
            mActivity.startActivity(intentc2b);
            // The transition is applied after startActivity so that it affects the screen just
            // launched.
            mActivity.overridePendingTransition(2130771982, 2130772015);

        } else if (id == 2131299691) {
            // The bottom booking button follows the same routing as the top one and differs only
            // in the button number in its event.
            SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_c2b#button=2", getPid());
            Intent intentc2b = new Intent();
            if (UserUtils.isLogin() && null != mC2bMaterial && null != mC2bMaterial.getCar_info() && mC2bMaterial.getCar_info().size() > 0) {
                String mode_type = mC2bMaterial.getCar_info().get(0).getMode_type();
                if ("3".equals(mode_type)) {
                    intentc2b = new Intent(getActivity(), APlanSellProgressActivity.class);
                    intentc2b.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getClue_id());
                } else if ("1".equals(mode_type)) {
                    intentc2b = new Intent(getActivity(), NewSellProgressActivity.class);
                    intentc2b.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getCarid());
                    intentc2b.putExtra("clue_type", mC2bMaterial.getCar_info().get(0).getFlag());
                    intentc2b.putExtra("clue_from", "1");
                    intentc2b.putExtra("origin", "1");
                } else {
                    intentc2b.setClass(mActivity, SellProgressActivity.class);
                    intentc2b.putExtra("carid", mC2bMaterial.getCar_info().get(0).getCarid());
                }
            } else {
                intentc2b.setClass(mActivity, C2BSellCarActivity.class);
                intentc2b.putExtra("origin", "c2b_seller_car");
                intentc2b.putExtra("type", "z");
            }
            mActivity.startActivity(intentc2b);
            mActivity.overridePendingTransition(2130771982, 2130772015);

        } else if (id == 2131299688) {
            // The valuation entry always opens the booking screen with type "g", whatever the
            // login state.
            SSEventUtils.sendGetOnEventUxinUrl("c", "evaluate_c2b", getPid());
            Intent evaluateIntent = new Intent();
            evaluateIntent.setClass(mActivity, C2BSellCarActivity.class);
            evaluateIntent.putExtra("type", "g");
            evaluateIntent.putExtra("origin", "c2b_to_evaluate");
            mActivity.startActivity(evaluateIntent);
            mActivity.overridePendingTransition(2130771982, 2130772015);
        } else if (id == 2131299689) {
            // The event carries the hotline number. callPhoneDirect may request permission first
            // instead of dialling at once.
            SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b#400_num=4005550100", getPid());
            callPhoneDirect("400-555-0100");
            FingerprintUtils.uploadDeviceInfo();
        } else if (id == 2131298543) {//卖车进度
            // The progress row has no login check. It reacts only when the material holds at least
            // one car record, and otherwise the tap does nothing.
            if (null != mC2bMaterial && null != mC2bMaterial.getCar_info() && mC2bMaterial.getCar_info().size() > 0) {
                Intent intent;
                String mode_type = mC2bMaterial.getCar_info().get(0).getMode_type();
                if ("3".equals(mode_type)) {
                    // For modes "3" and "1" the event also carries the record's dataid and
                    // data_collect_id. The fallback mode sends the bare event.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "sale_car_c2b#clueid=" + mC2bMaterial.getCar_info().get(0).getDataid() + "/collectid=" + mC2bMaterial.getCar_info().get(0).getData_collect_id(), getPid());
                    intent = new Intent(getActivity(), APlanSellProgressActivity.class);
                    intent.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getClue_id());
                } else if ("1".equals(mode_type)) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "sale_car_c2b#clueid=" + mC2bMaterial.getCar_info().get(0).getDataid() + "/collectid=" + mC2bMaterial.getCar_info().get(0).getData_collect_id(), getPid());
                    intent = new Intent(getActivity(), NewSellProgressActivity.class);
                    intent.putExtra("clue_id", mC2bMaterial.getCar_info().get(0).getCarid());
                    intent.putExtra("clue_type", mC2bMaterial.getCar_info().get(0).getFlag());
                    intent.putExtra("origin", "1");
                } else {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "sale_car_c2b", getPid());
                    intent = new Intent(mActivity, SellProgressActivity.class);
                    intent.putExtra("carid", mC2bMaterial.getCar_info().get(0).getCarid());
                }
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(2130771982, 2130772015);
            }
        } else if (id == 2131298542) {
            // Opens the city picker for a result with code 23, which onActivityResult answers. The
            // current city id is passed so that the picker can mark it.
            DefaultUriRequest request = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("chooseCityActivity", "/chooseCityActivity"));
            request.activityRequestCode(23);
            request.putExtra("origin", "c2b_seller_car");
            request.putExtra("sell_or_card", "sell");
            request.putExtra("selected_id", getSellCityView().getCityid());
            request.putExtra("prev_class_name", SellCarFragment.class.getSimpleName());
            request.overridePendingTransition(2130771982, 2130772018);
            request.start();
        }

    }

    /**
     * Dials at once when CALL_PHONE is granted. Otherwise it hands over to requestPermission,
     * which dials its own literal number, the same one the only caller passes.
     */
    public final void callPhoneDirect(final String phoneNumber) {
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPermission();
        } else {
            PhoneCallCommonUtils.callPhone(getActivity(), phoneNumber);
        }
    }


    @Override
    public void startLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void finishLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    /**
     * Set once the first material arrives, so that later load failures also show a toast.
     */
    public boolean mIsAlreadyLoadData = false;

    @Override
    public void loadError(String msg) {
        if (mIsAlreadyLoadData) {
            XinToast.showMessage(msg);
        }
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void setMaterial(C2bMaterial c2bMaterial) {

        mIsAlreadyLoadData = true;
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        sv_sellcar_home.setVisibility(View.VISIBLE);
        mC2bMaterial = c2bMaterial;
        // All twelve compare-price views are hidden first, so slots from a previous record or
        // material never stay visible. refreshMaterial shows only the slots that the current
        // record fills.
        tv_sellcar_home_sell_place1.setVisibility(View.GONE);
        tv_sellcar_home_sell_price1.setVisibility(View.GONE);
        tv_sellcar_home_sell_deal1.setVisibility(View.GONE);
        tv_sellcar_home_sell_place2.setVisibility(View.GONE);
        tv_sellcar_home_sell_price2.setVisibility(View.GONE);
        tv_sellcar_home_sell_deal2.setVisibility(View.GONE);
        tv_sellcar_home_sell_place3.setVisibility(View.GONE);
        tv_sellcar_home_sell_price3.setVisibility(View.GONE);
        tv_sellcar_home_sell_deal3.setVisibility(View.GONE);
        tv_sellcar_home_sell_place4.setVisibility(View.GONE);
        tv_sellcar_home_sell_price4.setVisibility(View.GONE);
        tv_sellcar_home_sell_deal4.setVisibility(View.GONE);
        // The rotation restarts at the first record because the new list may be shorter than the
        // old one.
        mLoopIndex = 0;
        // The counter update goes through the handler as message 1 with the total as its object.
        // isAdded keeps it from being posted after the fragment has been detached.
        if (null != c2bMaterial && isAdded()) {
            Message message = myHandler.obtainMessage();
            message.what = 1;
            message.obj = c2bMaterial.getTotal();
            myHandler.sendMessage(message);
        }
        // Shows the banner and the first record, and starts the 3000 ms record loop.
        refreshMaterial();
        if (c2bMaterial == null) {
            return;
        }
        // The "my sell" card appears only for a logged-in user with at least one car record, and
        // it always shows the first record.
        if (UserUtils.isLogin() && c2bMaterial.getCar_info() != null && c2bMaterial.getCar_info().size() > 0) {
            ll_sellcar_home_my_sell.setVisibility(View.VISIBLE);
            final C2bMaterial.SellCarInfo carInfo = c2bMaterial.getCar_info().get(0);

            final ImageView iv_car_image = ll_sellcar_home_my_sell.findViewById(2131297524);
            final TextView tv_sellcar_home_car_mark_text = ll_sellcar_home_my_sell.findViewById(2131299425);
            final TextView tv_sellcar_home_upder_review = ll_sellcar_home_my_sell.findViewById(2131299426);
            final TextView tv_sellcar_home_review_car_model = ll_sellcar_home_my_sell.findViewById(2131299424);
            final TextView tv_sellcar_home_physical_inspection_by_appointment = ll_sellcar_home_my_sell.findViewById(2131299046);
            ImageLoader.display(iv_car_image, carInfo.getImg());
            tv_sellcar_home_car_mark_text.setText(carInfo.getDesc());
            tv_sellcar_home_upder_review.setText(carInfo.getShow_time());
            tv_sellcar_home_review_car_model.setText(carInfo.getCarname());
            // The inspection-appointment button appears only when the record's is_show_appointment
            // is "1".
            if ("1".equals(carInfo.getIs_show_appointment())) {
                tv_sellcar_home_physical_inspection_by_appointment.setVisibility(View.VISIBLE);
                tv_sellcar_home_physical_inspection_by_appointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the record's sale city differs from the city saved in MMKV under
                        // "locationCityID", the presenter is asked about that city before the
                        // appointment screen opens.
                        if (carInfo.getSale_cityid() != null && !carInfo.getSale_cityid().equals(MMKV.defaultMMKV().getString("locationCityID", ""))) {
                            mSellCarPresenter.getC2bVisitingCity(carInfo.getSale_cityid());
                        }
                        SSEventUtils.sendGetOnEventUxinUrl("c", "appoint_c2b#collectid=" + carInfo.getData_collect_id(), getPid());
                        Intent intentC2B = new Intent(getActivity(), SellMakeInfoActivity.class);
                        intentC2B.putExtra("clue_id", carInfo.getCarid());
                        intentC2B.putExtra("clue_type", carInfo.getFlag());
                        intentC2B.putExtra("cityname", carInfo.getCityname());
                        intentC2B.putExtra("city_id", carInfo.getSale_cityid());
                        intentC2B.putExtra("district_id", carInfo.getDistrictid());
                        getActivity().startActivity(intentC2B);
                        getActivity().overridePendingTransition(2130771982, 2130772015);
                    }
                });
            } else {
                tv_sellcar_home_physical_inspection_by_appointment.setVisibility(View.GONE);
            }
        } else {
            ll_sellcar_home_my_sell.setVisibility(View.GONE);
        }
        // The default step placeholder gives way to the real step area before the steps,
        // advantages and Q&A are built from the material.
        ll_sellcar_home_service_step_default.setVisibility(View.GONE);
        ll_sellcar_home_service_step.setVisibility(View.VISIBLE);
        addServiceFlow();
        addAdvantage();
        addQA();
    }

    /**
     * Rebuilds the service-step row. It highlights the first step, wires each step's tap, and
     * starts the 3000 ms message-2 loop that refreshServiceFlow continues.
     */
    public final void addServiceFlow() {
        mSellServiceIndex = 0;
        // Removing the old children keeps repeated loads from stacking rows. The index reset
        // starts the carousel again at the first step.
        ll_sellcar_home_service_step_content.removeAllViews();
        mService = mC2bMaterial.getService();
        if (mService != null && mService.size() > 0) {
            tv_sellcar_home_service_step_title.setVisibility(View.VISIBLE);
            tv_sellcar_home_service_des.setVisibility(View.VISIBLE);
            // The arrays are sized to the full list, including null entries, so that array indexes
            // match list indexes. refreshServiceFlow relies on this match.
            mSellServiceViews = new View[mService.size()];
            mSellServiceTvs = new TextView[mService.size()];
            mSellServiceIvs = new ImageView[mService.size()][2];
            for (int i = 0; i < mService.size(); i++) {
                final C2bMaterial.Service service = mService.get(i);
                // A null step is skipped. It gets no view and no connector after it, and its array
                // slots stay null.
                if (service == null) {
                    continue;
                }
                View itemView = mLayoutInflater.inflate(2131493743, ll_sellcar_home_service_step_content, false);
                mSellServiceViews[i] = itemView;
                final TextView item_flow_child_name_text = itemView.findViewById(2131299724);
                mSellServiceTvs[i] = item_flow_child_name_text;

                final ImageView iv_in_current_circle_image = itemView.findViewById(2131297597);
                final ImageView iv_arrow_up = itemView.findViewById(2131297374);

                mSellServiceIvs[i][0] = iv_in_current_circle_image;
                mSellServiceIvs[i][1] = iv_arrow_up;

                item_flow_child_name_text.setText(service.getTitle());
                // The tag stores the list index, which is later used to reload the plain image of
                // the step being un-highlighted.
                itemView.setTag(i);
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap makes this step the current one. The next timer tick shows it
                        // again and then advances.
                        mSellServiceIndex = finalI;
                        //翻牌恢复上一级的
                        if (null != tvCurCheckServiceFlow) {
                            tvCurCheckServiceFlow.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                        // The previous step gets its plain image back from the service at its
                        // tagged index.
                        if (null != ivCurCheckServiceFlowImg && null != vCurCheckServiceFlow) {
                            ImageLoader.loadImageDefaultDrawable(ivCurCheckServiceFlowImg,
                                    mService.get((Integer) vCurCheckServiceFlow.getTag()).getImg(), null);
                        }
                        if (null != ivCurCheckArrow) {
                            ivCurCheckArrow.setVisibility(View.GONE);
                        }

                        ImageLoader.loadImageDefaultDrawable(iv_in_current_circle_image, service.getActive(), null);
                        // Only the step at index 2 with a contract shows a clickable contract link
                        // after its description.
                        if (mSellServiceIndex == 2 && null != service.getContract()) {
                            SpannableString ss = new SpannableString(service.getDesc() + "  " + service.getContract().getDesc() + ">>");
                            // The span starts just past the plain description and covers the
                            // spaces, the contract text and ">>". For example, a description of
                            // length 3 and contract text "Terms" give a 12-character string with
                            // the span covering positions 3 to 12.
                            ss.setSpan(new ClickableColorSpan(service), service.getDesc().length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_sellcar_home_service_des.setText(ss);
                            tv_sellcar_home_service_des.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            tv_sellcar_home_service_des.setText(service.getDesc());
                        }
                        item_flow_child_name_text.setTextColor(mActivity.getResources().getColor(2131099845));
                        iv_arrow_up.setVisibility(View.VISIBLE);
                        //然后把当前的记录
                        tvCurCheckServiceFlow = item_flow_child_name_text;
                        ivCurCheckServiceFlowImg = iv_in_current_circle_image;
                        ivCurCheckArrow = iv_arrow_up;
                        vCurCheckServiceFlow = itemView;
                    }
                });
                ll_sellcar_home_service_step_content.addView(itemView);
                // The first step is highlighted at build time, and the current-step fields are
                // pointed at it so that the first tick or tap can un-highlight it.
                if (i == 0) {
                    item_flow_child_name_text.setTextColor(mActivity.getResources().getColor(2131099845));
                    tvCurCheckServiceFlow = item_flow_child_name_text;
                    ivCurCheckArrow = iv_arrow_up;
                    iv_arrow_up.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageDefaultDrawable(iv_in_current_circle_image, service.getActive(), null);
                    ivCurCheckServiceFlowImg = iv_in_current_circle_image;
                    vCurCheckServiceFlow = itemView;
                    tv_sellcar_home_service_des.setText(service.getDesc());
                    // mSellServiceIndex was reset to 0 at the top, so this branch runs only if the
                    // index is 2 while the first item is built.
                    if (mSellServiceIndex == 2) {
                        SpannableString ss = new SpannableString(service.getDesc() + "  " + service.getContract().getDesc() + ">>");
                        ss.setSpan(new ClickableColorSpan(service), service.getDesc().length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_sellcar_home_service_des.setText(ss);
                        tv_sellcar_home_service_des.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else {
                    ImageLoader.loadImageDefaultDrawable(iv_in_current_circle_image, service.getImg(), null);
                }
                // A dashed connector follows every step except the last. For example, three steps
                // give step, dash, step, dash, step.
                if (i < mService.size() - 1) {
                    ImageView iv_item_flow_child_dashed_image = new ImageView(mActivity);
                    iv_item_flow_child_dashed_image.setImageResource(2131232415);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = mActivity.getResources().getDimensionPixelOffset(2131165863);
                    ll_sellcar_home_service_step_content.addView(iv_item_flow_child_dashed_image, layoutParams);
                }
            }
            // Starts the carousel. The first tick comes 3000 ms later and shows the step at
            // mSellServiceIndex, which is the first step at this point.
            myHandler.sendEmptyMessageDelayed(2, 3000);
        } else {
            tv_sellcar_home_service_step_title.setVisibility(View.GONE);
            tv_sellcar_home_service_des.setVisibility(View.GONE);
        }
    }

    /**
     * Shows each of the three advantage blocks (price, deal, real) only when the material has that
     * part, and hides all three when the advantage object is missing.
     */
    public final void addAdvantage() {
        C2bMaterial.Advantage advantage = mC2bMaterial.getAdvantage();
        if (advantage != null) {
            if (advantage.getPrice() != null) {
                ll_sellcar_home_advantage_price.setVisibility(View.VISIBLE);
                tv_sellcar_home_advantage_price_title.setText(advantage.getPrice().getTitle());
                tv_sellcar_home_advantage_price_desc.setText(advantage.getPrice().getDesc());
                tv_sellcar_home_advantage_price_tips.setText(advantage.getPrice().getTips());
            } else {
                ll_sellcar_home_advantage_price.setVisibility(View.GONE);
            }
            if (advantage.getDeal() != null) {
                ll_sellcar_home_advantage_deal.setVisibility(View.VISIBLE);
                tv_sellcar_home_advantage_deal_title.setText(advantage.getDeal().getTitle());
                tv_sellcar_home_advantage_deal_desc.setText(advantage.getDeal().getDesc());
                ImageLoader.loadImageBrandIcon(iv_sellcar_home_advantage_deal_img, advantage.getDeal().getImg());
            } else {
                ll_sellcar_home_advantage_deal.setVisibility(View.GONE);
            }

            if (advantage.getReal() != null) {
                ll_sellcar_home_advantage_real.setVisibility(View.VISIBLE);
                tv_sellcar_home_advantage_real_title.setText(advantage.getReal().getTitle());
                tv_sellcar_home_advantage_real_desc.setText(advantage.getReal().getDesc());
                ImageLoader.loadImageBrandIcon(iv_sellcar_home_advantage_real_img, advantage.getReal().getImg());
            } else {
                ll_sellcar_home_advantage_real.setVisibility(View.GONE);
            }

        } else {
            ll_sellcar_home_advantage_price.setVisibility(View.GONE);
            ll_sellcar_home_advantage_deal.setVisibility(View.GONE);
            ll_sellcar_home_advantage_real.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the Q&A list with one inflated row per question, skipping null entries and entries
     * without a question part.
     */
    public final void addQA() {
        ll_sellcar_home_qa_content.removeAllViews();
        List<C2bMaterial.Questions> questions = mC2bMaterial.getQuestion();
        if (questions != null && questions.size() > 0) {
            ll_sellcar_home_qa.setVisibility(View.VISIBLE);
            for (int i = 0; i < questions.size(); i++) {
                final C2bMaterial.Questions ques = questions.get(i);
                if (ques == null || ques.getQuestion() == null) {
                    continue;
                }
                View questionView = mLayoutInflater.inflate(2131493691, ll_sellcar_home_qa_content, false);
                final LinearLayout ll_qa_question = questionView.findViewById(2131297852);
                final TextView tv_qa_question_num = questionView.findViewById(2131299585);
                final TextView tv_qa_question_des = questionView.findViewById(2131299583);
                final TextView tv_qa_answer = questionView.findViewById(2131299584);
                final View v_qa_line = questionView.findViewById(2131299925);

                tv_qa_question_num.setText(ques.getQuestion().getNum());
                tv_qa_question_des.setText(ques.getQuestion().getDesc());
                // The number's color comes from the server as a string, and a value that
                // Color.parseColor cannot read makes that call throw.
                tv_qa_question_num.setTextColor(Color.parseColor(ques.getQuestion().getColor()));
                tv_qa_answer.setText(ques.getAnswer());
                // Tapping the question swaps the visibility of the divider line and the answer, so
                // each tap opens or closes that answer.
                ll_qa_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v_qa_line.getVisibility() == View.GONE) {
                            v_qa_line.setVisibility(View.VISIBLE);
                            tv_qa_answer.setVisibility(View.GONE);
                        } else {
                            v_qa_line.setVisibility(View.GONE);
                            tv_qa_answer.setVisibility(View.VISIBLE);
                        }
                    }
                });

                ll_sellcar_home_qa_content.addView(questionView);
            }
        } else {
            ll_sellcar_home_qa.setVisibility(View.GONE);
        }
    }


    /**
     * Static with a weak reference, so pending delayed messages do not keep a destroyed fragment
     * alive. Messages that arrive after the fragment has been collected are dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<SellCarFragment> mSellCarFragment;

        public MyHandler(SellCarFragment sellCarFragment) {
            mSellCarFragment = new WeakReference<>(sellCarFragment);
        }

        // 0: rotate order records, 1: update counter, 2: rotate service flow
        @Override
        public void handleMessage(Message msg) {
            SellCarFragment sellCarFragment = mSellCarFragment.get();
            super.handleMessage(msg);
            if (sellCarFragment != null) {
                switch (msg.what) {
                    case 0:
                        sellCarFragment.refreshMaterial();
                        break;
                    case 1:
                        // The counter message is applied only when the counter exists and the
                        // message carries the total string.
                        if (sellCarFragment.mUCounter != null && msg.obj != null) {
                            sellCarFragment.mUCounter.changeNum((String) msg.obj);
                        }
                        break;
                    case 2:
                        sellCarFragment.refreshServiceFlow();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Performs one carousel tick: it finds the next non-null step, restores the previous step's
     * look, highlights the new step, advances the index and schedules the next tick.
     */
    public final void refreshServiceFlow() {
        C2bMaterial.Service service = mService.get(mSellServiceIndex);
        // Null steps are skipped in a circle. The check is limited to one pass over the list, so a
        // list of only nulls ends the loop without ever rescheduling it.
        for (int n = 0; service == null && n < mService.size(); n++) {
            mSellServiceIndex = mSellServiceIndex >= mService.size() - 1 ? 0 : mSellServiceIndex + 1;
            service = mService.get(mSellServiceIndex);
        }
        if (service == null) {
            return;
        }
        //翻牌恢复上一级的
        if (null != tvCurCheckServiceFlow) {
            tvCurCheckServiceFlow.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // Un-highlighting mirrors the tap handler: the text turns grey, the plain image comes back
        // from the tagged index, and the arrow is hidden.
        if (null != ivCurCheckServiceFlowImg && null != vCurCheckServiceFlow) {
            ImageLoader.loadImageDefaultDrawable(ivCurCheckServiceFlowImg,
                    mService.get((Integer) vCurCheckServiceFlow.getTag()).getImg(), null);
        }
        if (null != ivCurCheckArrow) {
            ivCurCheckArrow.setVisibility(View.GONE);
        }

        // The index reaching this point always refers to a non-null step, so its array slots were
        // filled in addServiceFlow.
        ImageLoader.loadImageDefaultDrawable(mSellServiceIvs[mSellServiceIndex][0], service.getActive(), null);
        if (mSellServiceIndex == 2 && null != service.getContract()) {
            SpannableString ss = new SpannableString(service.getDesc() + "  " + service.getContract().getDesc() + ">>");
            ss.setSpan(new ClickableColorSpan(service), service.getDesc().length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_sellcar_home_service_des.setText(ss);
            tv_sellcar_home_service_des.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_sellcar_home_service_des.setText(service.getDesc());
        }
        mSellServiceTvs[mSellServiceIndex].setTextColor(mActivity.getResources().getColor(2131099845));
        mSellServiceIvs[mSellServiceIndex][1].setVisibility(View.VISIBLE);
        //然后把当前的记录
        tvCurCheckServiceFlow = mSellServiceTvs[mSellServiceIndex];
        ivCurCheckServiceFlowImg = mSellServiceIvs[mSellServiceIndex][0];
        ivCurCheckArrow = mSellServiceIvs[mSellServiceIndex][1];
        vCurCheckServiceFlow = mSellServiceViews[mSellServiceIndex];
        // The index wraps after the last step. For example, with 4 steps a tick at index 3 sets
        // the index back to 0, so the next tick shows the first step.
        if (mSellServiceIndex >= mService.size() - 1) {
            mSellServiceIndex = 0;
        } else {
            mSellServiceIndex++;
        }
        // Each tick schedules the next one. The loop stops only when handler messages are removed
        // in onHide or onPause.
        myHandler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * Sets the banner, shows the deal record at mLoopIndex with up to four price comparisons, then
     * advances the index and schedules the next record with message 0. It does nothing without
     * material or once detached.
     */
    public final void refreshMaterial() {
        if (mC2bMaterial == null || !isAdded()) {
            return;
        }
        // For a visiting city the visiting image is preferred and the normal image is the
        // fallback. Other cities use only the normal image, and the default drawable covers a
        // missing or failed load.
        if ("1".equals(mC2bMaterial.getIs_visiting_city())) {
            if (!TextUtils.isEmpty(mC2bMaterial.getVisiting_img())) {
                ImageLoader.loadImageDefaultDrawable(iv_sellcar_home_banner, mC2bMaterial.getVisiting_img(), 2131232383);
            } else if (!TextUtils.isEmpty(mC2bMaterial.getImg())) {
                ImageLoader.loadImageDefaultDrawable(iv_sellcar_home_banner, mC2bMaterial.getImg(), 2131232383);
            }
        } else {
            if (!TextUtils.isEmpty(mC2bMaterial.getImg())) {
                ImageLoader.loadImageDefaultDrawable(iv_sellcar_home_banner, mC2bMaterial.getImg(), 2131232383);
            }
        }
        // Without any order records the loop ends here, because message 0 is rescheduled only
        // inside this block.
        if (mC2bMaterial.getOrder_records() != null && mC2bMaterial.getOrder_records().size() > 0) {
            List<OrderRecords> carItemList = mC2bMaterial.getOrder_records();
            tv_sellcar_home_sell_place.setText(carItemList.get(mLoopIndex).getCityname());
            tv_sellcar_home_sell_people_name.setText(carItemList.get(mLoopIndex).getName());
            tv_sellcar_home_deal_time.setText(carItemList.get(mLoopIndex).getDeal_time());
            tv_sellcar_home_car_name.setText(carItemList.get(mLoopIndex).getCarname());
            tv_sellcar_home_car_card_time_mileage.setText(carItemList.get(mLoopIndex).getRegist_date() + " 丨 " + carItemList.get(mLoopIndex).getMileage());
            tv_sellcar_home_car_compare_price.setText("相比" + carItemList.get(mLoopIndex).getCityname() + "本地报价");
            Drawable defaultDraw = mActivity.getResources().getDrawable(2131232364);

            // The car icon is loaded without animation, with the default drawable as placeholder
            // and only the resource cached on disk.
            ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext())
                    .load(carItemList.get(mLoopIndex).getImg());
            imageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            imageOptions.dontAnimate();
            imageOptions.placeholder(defaultDraw);
            imageOptions.into(iv_sellcar_home_car_icon);

            final List<ComparePrice> comparePriceList = carItemList.get(mLoopIndex).getCompare_price();
            // The slots are cleared again for each record, so a record with fewer comparisons than
            // the one before leaves the extra slots hidden.
            tv_sellcar_home_sell_place1.setVisibility(View.GONE);
            tv_sellcar_home_sell_price1.setVisibility(View.GONE);
            tv_sellcar_home_sell_deal1.setVisibility(View.GONE);
            tv_sellcar_home_sell_place2.setVisibility(View.GONE);
            tv_sellcar_home_sell_price2.setVisibility(View.GONE);
            tv_sellcar_home_sell_deal2.setVisibility(View.GONE);
            tv_sellcar_home_sell_place3.setVisibility(View.GONE);
            tv_sellcar_home_sell_price3.setVisibility(View.GONE);
            tv_sellcar_home_sell_deal3.setVisibility(View.GONE);
            tv_sellcar_home_sell_place4.setVisibility(View.GONE);
            tv_sellcar_home_sell_price4.setVisibility(View.GONE);
            tv_sellcar_home_sell_deal4.setVisibility(View.GONE);
            // Only the first four comparisons fit into the four fixed slots. A null entry leaves
            // its slot hidden, and the city and price appear only when they are non-empty.
            if (comparePriceList != null && comparePriceList.size() > 0) {
                for (int i = 0; i < comparePriceList.size(); i++) {
                    ComparePrice priceItem = comparePriceList.get(i);
                    if (priceItem == null) {
                        continue;
                    }

                    if (i == 0) {
                        if (!TextUtils.isEmpty(priceItem.getCity())) {
                            tv_sellcar_home_sell_place1.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place1.setText(priceItem.getCity());
                        }
                        if (!TextUtils.isEmpty(priceItem.getPrice())) {
                            tv_sellcar_home_sell_price1.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_price1.setText(priceItem.getPrice());
                        }
                        // A deal of "1" shows the deal label and gives the slot the highlighted
                        // background and text color. Any other value uses the plain style.
                        if ("1".equals(priceItem.getDeal())) {
                            tv_sellcar_home_sell_deal1.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place1.setBackgroundResource(2131232462);
                            tv_sellcar_home_sell_place1.setTextColor(getResources().getColor(2131099845));
                            tv_sellcar_home_sell_price1.setTextColor(getResources().getColor(2131099845));
                        } else {
                            tv_sellcar_home_sell_deal1.setVisibility(View.GONE);
                            tv_sellcar_home_sell_place1.setBackgroundResource(2131232461);
                            tv_sellcar_home_sell_place1.setTextColor(getResources().getColor(2131099816));
                            tv_sellcar_home_sell_price1.setTextColor(getResources().getColor(2131099816));
                        }
                    }
                    if (i == 1) {
                        if (!TextUtils.isEmpty(priceItem.getCity())) {
                            tv_sellcar_home_sell_place2.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place2.setText(priceItem.getCity());
                        }
                        if (!TextUtils.isEmpty(priceItem.getPrice())) {
                            tv_sellcar_home_sell_price2.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_price2.setText(priceItem.getPrice());
                        }
                        if ("1".equals(priceItem.getDeal())) {
                            tv_sellcar_home_sell_deal2.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place2.setBackgroundResource(2131232462);
                            tv_sellcar_home_sell_place2.setTextColor(getResources().getColor(2131099845));
                            tv_sellcar_home_sell_price2.setTextColor(getResources().getColor(2131099845));
                        } else {
                            tv_sellcar_home_sell_deal2.setVisibility(View.GONE);
                            tv_sellcar_home_sell_place2.setBackgroundResource(2131232461);
                            tv_sellcar_home_sell_place2.setTextColor(getResources().getColor(2131099816));
                            tv_sellcar_home_sell_price2.setTextColor(getResources().getColor(2131099816));
                        }
                    }
                    if (i == 2) {
                        if (!TextUtils.isEmpty(priceItem.getCity())) {
                            tv_sellcar_home_sell_place3.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place3.setText(priceItem.getCity());
                        }
                        if (!TextUtils.isEmpty(priceItem.getPrice())) {
                            tv_sellcar_home_sell_price3.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_price3.setText(priceItem.getPrice());
                        }
                        if ("1".equals(priceItem.getDeal())) {
                            tv_sellcar_home_sell_deal3.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place3.setBackgroundResource(2131232462);
                            tv_sellcar_home_sell_place3.setTextColor(getResources().getColor(2131099845));
                            tv_sellcar_home_sell_price3.setTextColor(getResources().getColor(2131099845));
                        } else {
                            tv_sellcar_home_sell_deal3.setVisibility(View.GONE);
                            tv_sellcar_home_sell_place3.setBackgroundResource(2131232461);
                            tv_sellcar_home_sell_place3.setTextColor(getResources().getColor(2131099816));
                            tv_sellcar_home_sell_price3.setTextColor(getResources().getColor(2131099816));
                        }
                    }
                    if (i == 3) {
                        if (!TextUtils.isEmpty(priceItem.getCity())) {
                            tv_sellcar_home_sell_place4.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place4.setText(priceItem.getCity());
                        }
                        if (!TextUtils.isEmpty(priceItem.getPrice())) {
                            tv_sellcar_home_sell_price4.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_price4.setText(priceItem.getPrice());
                        }
                        if ("1".equals(priceItem.getDeal())) {
                            tv_sellcar_home_sell_deal4.setVisibility(View.VISIBLE);
                            tv_sellcar_home_sell_place4.setBackgroundResource(2131232462);
                            tv_sellcar_home_sell_place4.setTextColor(getResources().getColor(2131099845));
                            tv_sellcar_home_sell_price4.setTextColor(getResources().getColor(2131099845));
                        } else {
                            tv_sellcar_home_sell_deal4.setVisibility(View.GONE);
                            tv_sellcar_home_sell_place4.setBackgroundResource(2131232461);
                            tv_sellcar_home_sell_place4.setTextColor(getResources().getColor(2131099816));
                            tv_sellcar_home_sell_price4.setTextColor(getResources().getColor(2131099816));
                        }
                    }
                }
            }
            // For example, with 3 records the shown index runs 0, 1, 2, 0 on successive 3000 ms
            // ticks.
            mLoopIndex++;
            if (mLoopIndex >= mC2bMaterial.getOrder_records().size()) {
                mLoopIndex = 0;
            }
            myHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * The presenter is made in the constructor, so the one passed here is not stored.
     */
    @Override
    public void setPresenter(SellCarContract.Presenter presenter) {

    }

    /**
     * The presenter's answer for the city check. The stored flag is rewritten, and the buttons
     * refreshed, only when the value actually changes, and nothing happens when no city is stored.
     */
    @Override
    public void correntC2BValue(String value) {
        CityView sellCityView = getSellCityView();
        if (null != sellCityView) {
            if (null == sellCityView.getIs_sell_car() || !sellCityView.getIs_sell_car().equals(value)) {
                sellCityView.setIs_sell_car(value);
                putSellCityView(sellCityView);
                refreshC2bCity();
            }
        }
    }

    /**
     * Ads loaded by the presenter go to refreshAdBridge, which skips rebuilding when the ad set is
     * unchanged.
     */
    @Override
    public void refreshAdBridgeSuccess(List<ABNativeAd> data) {
        refreshAdBridge(data);
    }

    /**
     * Reads the sell city from the default MMKV instance; it returns null when nothing is stored
     * under the key.
     */
    public final CityView getSellCityView() {
        return MMKV.defaultMMKV().decodeParcelable("SELLCAR_CITYVIEW", CityView.class);
    }

    public final void putSellCityView(CityView cityView) {
        MMKV.defaultMMKV().encode("SELLCAR_CITYVIEW", cityView);
    }

    /**
     * Copies the stored city's name into the top bar and sets the booking buttons from its
     * is_sell_car flag.
     */
    public final void refreshC2bCity() {
        CityView sellCityView = getSellCityView();
        tv_sellcar_homepage_city.setText(sellCityView.getCityname());
        // Only "1" enables booking: both buttons get their text, full opacity and this click
        // listener, and the bottom one is shown.
        if ("1".equals(sellCityView.getIs_sell_car())) {
            tv_sellcar_home_order_sellcar.setText("预约卖车");
            tv_sellcar_home_order_sellcar.setAlpha(1f);
            tv_sellcar_home_order_sellcar.setOnClickListener(this);
            tv_sellcar_home_order_sellcar_bottom.setText("预约卖车");
            tv_sellcar_home_order_sellcar_bottom.setAlpha(1f);
            tv_sellcar_home_order_sellcar_bottom.setOnClickListener(this);
            tv_sellcar_home_order_sellcar_bottom.setVisibility(View.VISIBLE);
        } else {
            // In any other case the top button shows the "not available" text at 60% opacity with
            // no listener, and the bottom button is hidden and detached.
            tv_sellcar_home_order_sellcar.setText("当前城市暂未开通卖车服务");
            tv_sellcar_home_order_sellcar.setAlpha(0.6f);
            tv_sellcar_home_order_sellcar.setOnClickListener(null);
            tv_sellcar_home_order_sellcar_bottom.setVisibility(View.GONE);
            tv_sellcar_home_order_sellcar_bottom.setOnClickListener(null);
        }
    }


    /**
     * The annotation makes EasyPermissions call this method again once request code 2 is granted,
     * so the dial happens after the grant without further code.
     */
    @AfterPermissionGranted(2)
    public void requestPermission() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            PhoneCallCommonUtils.callPhone(getActivity(), "400-555-0100");
        } else {
            // Asks for CALL_PHONE under request code 2 with an empty explanation text. The result
            // comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Left empty because the grant path is handled by the annotated requestPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                // Only a permanent denial shows the dialog for the call permission. An ordinary
                // denial does nothing, so a later tap asks again.
                if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
                    new EnterPermissionDeniedDialog(getContext(), null)
                            .setPermissionText("拨打电话").show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwarding the result to EasyPermissions lets it call the grant, deny and annotated methods
     * of this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * An inner class so it can reach mActivity. It draws the contract text in the highlight color
     * without an underline and opens the contract page on tap.
     */
    public class ClickableColorSpan extends ClickableSpan {
        public C2bMaterial.Service service;

        public ClickableColorSpan(C2bMaterial.Service service) {
            this.service = service;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mActivity.getResources().getColor(2131099845));
            ds.setUnderlineText(false);
        }

        /**
         * Opens the contract in the web view with a fixed title. It reads the service's contract,
         * which the callers check for null before they build this span.
         */
        @Override
        public void onClick(View view) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "contract_c2b", "u2_5");
            DefaultUriRequest request = new DefaultUriRequest(mActivity, XRouterConstant.getUri("webView", "/webView"));
            request.activityRequestCode(-1);
            request.putExtra("webview_tv_title", service.getContract().getTitle());
            request.putExtra("webview_goto_url", service.getContract().getUrl());
            request.putExtra("webview_tv_constant_title", true);
            request.putExtra("prev_class_name", ClickableColorSpan.class.getSimpleName());
            request.overridePendingTransition(2130771982, 2130772018);
            request.start();

        }
    }

    public void setOriginal(String original) {
    }

    /**
     * The page id sent with every tracking event and used as the login source; the span and the ad
     * code use the same literal directly.
     */
    @Override
    public String getPid() {
        return "u2_5";
    }

    /**
     * The four startActivity overrides below have empty bodies. The code in this class launches
     * screens through mActivity, getActivity or router requests built on the activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void startActivity(Intent intent, int animEnterType, int animOutType) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int animEnterType, int animOutType) {
    }

    @Override
    public void startActivity(Intent intent) {
    }

    public LinearLayout ll_ad_container;
    /**
     * Signature of the ad set now on screen. It starts empty, so a null ad list, whose signature
     * is also empty, never builds anything.
     */
    public String abNativeAdStringOld = "";

    /**
     * Rebuilds the ad card only when the ad signature changes. An unchanged, non-empty set only
     * sends another exposure event.
     */
    public final void refreshAdBridge(List<ABNativeAd> data) {
        String abNativeAdString = getAbNativeAdString(data);
        if (abNativeAdString.equals(abNativeAdStringOld)) {
            if ((data != null) && data.size() > 0) {
                SSEventUtils.sendGetOnEventUxinUrl("e", "ad_expo#cardid=4", "u2_5");
            }
            return;
        }
        // The signature is saved only when the container exists, so a later call with the same ads
        // can still build the card.
        if (ll_ad_container != null) {
            abNativeAdStringOld = abNativeAdString;
            View contentView = LayoutInflater.from(Utils.getApp().getApplicationContext()).inflate(2131493490, ll_ad_container, false);
            XinAdBridgeViewHolder xinAbdBrideViewHolder = new XinAdBridgeViewHolder(Utils.getApp().getApplicationContext(), contentView);
            xinAbdBrideViewHolder.setIsRecyclable(false);
            // The holder is bound with card id 4, the same id used in the exposure event. The old
            // card is removed right before the new one is added.
            xinAbdBrideViewHolder.setData(4, data);
            ll_ad_container.removeAllViews();
            ll_ad_container.addView(contentView);
        }
    }

    /**
     * Builds a comparable signature from the list size and each ad's image list as JSON. For
     * example, two ads give "size=2;abNativeAd=[...];abNativeAd=[...];". Null entries add nothing
     * beyond the size, and an empty list gives "size=0;".
     */
    public final String getAbNativeAdString(List<ABNativeAd> data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("size=").append(data.size()).append(";");
        for (int i = 0; i < data.size(); i++) {
            ABNativeAd abNativeAd = data.get(i);
            if (abNativeAd != null) {
                sb.append("abNativeAd=").append(U2Gson.getInstance().toJson(abNativeAd.getImageList())).append(";");
            }
        }
        return sb.toString();
    }
}
