/*
 * Runs the home screen: it builds a fixed list of six typed rows, shows them through HomeAdapter,
 * and starts the home loads through HomePresenter. Each result arriving through a
 * HomeContract.View callback is written into the row of the matching type, and then the adapter is
 * notified. The banner waits for both the config and the ad responses, tracked by two flags that
 * initUI resets. As the header listener it opens other screens and filter dialogs. A scroll
 * listener posts tab icon and status bar events. Loads rerun on resume, on being unhidden and when
 * the network returns.
 */
package com.selvovel.homemine.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.ads.abadinterface.ABAdSdk;
import com.ab.ads.abadinterface.ABNativeAd;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.event.jsevent.ChangeStatusBarEvent;
import com.solrino.event.jsevent.HomeTabIconEvent;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.CheckCityBean;
import com.selvovel.commonmodules.bean.HotSearchListBean;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.bean.SortItemBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.AgeMileageViewHolder;
import com.selvovel.commonmodules.view.MainPriceSelectDialog;
import com.selvovel.commonmodules.view.MainVehicleAgeMileageDialog;
import com.selvovel.commonmodules.widgets.BetterGesturesRecyclerView;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.bean.HomeBannerBean;
import com.selvovel.homemine.home.bean.HomeConfigBean;
import com.selvovel.homemine.home.bean.HomeDataSet;
import com.selvovel.homemine.home.bean.MyCarListBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View, HomeAdapter.HomeMainHeaderListener {
    /**
     * Set from the activity in onAttach; used to build the adapter, the layout manager and the dp
     * conversion in the scroll listener.
     */
    public Context mContext;
    public HomeContract.Presenter mPresenter;
    public HomeAdapter mHomeAdapter;
    public List<HomeBannerBean> mHomeBannerBeanList;
    public ABNativeAd mAbNativeAd;
    /**
     * The six rows built in initRecyclerView. The adapter's list holds the same HomeDataSet
     * references, so the update methods change these items and then only notify the adapter.
     */
    public List<HomeDataSet> mDataList;
    public BetterGesturesRecyclerView mRecyclerView;
    /**
     * Stays null until a car config response arrives with a body, and initUI requests the config
     * only while it is null.
     */
    public MainSelectBean mainSelectBean = null;
    public ArrayList<MainSelectBean.ListBean> priceList = new ArrayList<>();//价格列表
    public ArrayList<MainSelectBean.ListBean> ageList = new ArrayList<>();//车龄列表
    public ArrayList<MainSelectBean.ListBean> mileageList = new ArrayList<>();//里程列表

    /**
     * True while the list cannot scroll further down; lets the scroll listener post the
     * not-at-bottom tab event only once on leaving the bottom.
     */
    public boolean mIsScrollToBottom = false;
    /**
     * Records the status bar style last posted, so the scroll listener posts only on crossing the
     * threshold and onHiddenChanged can restore it.
     */
    public boolean mIsStatusBarBlack = false;

    //首页配置接口和广告接口是否加载完成，需要等数据返回了才能添加广告。否则就是纯粹加载某一个
    public boolean mRequestHomeConfigDone = false;
    public boolean mRequestHomeBannerAdDone = false;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the view must be found before the list is set up on it, and the presenter
        // must exist before initUI and the city check call it.
        View view = inflater.inflate(2131493367, container, false);
        findViewById(view);
        initRecyclerView();
        bindMVP();
        initUI();
        mPresenter.requestCheckCity();
        if (CommonGlobal.netWorkChangReceiver != null) {
            // Replaces any listener on the shared receiver; when the network comes back, every
            // home load and the city check are sent again. onDestroy clears it.
            CommonGlobal.netWorkChangReceiver.setNetWorkChangListener(new NetWorkChangReceiver.INetWorkChangListener() {
                @Override
                public void isAvailable() {
                    initUI();
                    mPresenter.requestCheckCity();
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a shown fragment reloads here; a hidden one reloads when it is unhidden, through
        // onHiddenChanged.
        if (isVisible()) {
            initUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CommonGlobal.netWorkChangReceiver != null) {
            CommonGlobal.netWorkChangReceiver.setNetWorkChangListener(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on becoming visible and re-posts the status bar style that mIsStatusBarBlack
        // recorded from the last scroll.
        if (!hidden) {
            initUI();
            if (mIsStatusBarBlack) {
                EventBusUtils.post(new ChangeStatusBarEvent("dark"));
            } else {
                EventBusUtils.post(new ChangeStatusBarEvent("light"));
            }
        }
    }

    /**
     * Starts every home load at once, and responses come back through the View callbacks in any
     * order. The banner list and both done flags are reset first, so updateBannerView waits for a
     * fresh config and ad pair rather than mixing in an earlier result.
     */
    public void initUI() {
        mHomeBannerBeanList = new ArrayList<>();
        mRequestHomeConfigDone = false;
        mRequestHomeBannerAdDone = false;
        mPresenter.requestApi();
        mPresenter.requestMyCarList();
        mPresenter.requestHotSearchList();
        mPresenter.requestHomeConfig();
        mPresenter.requestHomeBannerAd(ABAdSdk.getManager().createAdFactory(mActivity));
        // The car config is fetched only until one success stores a non-null bean; a failure or a
        // null body leaves it null, so the next initUI tries again.
        if (mainSelectBean == null) {
            mPresenter.requestCarConfigList();
        }
    }

    public final void findViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view_home_main);
    }

    public final void bindMVP() {
        mPresenter = new HomePresenter(this);
        mPresenter.start();
    }

    /**
     * Rows go in the order header, my car, service, hot search, recent, introduce. So type 5 sits
     * at position 3 and type 3 at position 4: positions follow this list, not the type numbers.
     */
    public final void initRecyclerView() {
        mDataList = new ArrayList<>();
        HomeDataSet headerData = new HomeDataSet();
        headerData.setType(0);
        mDataList.add(headerData);

        HomeDataSet myCarData = new HomeDataSet();
        myCarData.setType(1);
        mDataList.add(myCarData);

        HomeDataSet serviceData = new HomeDataSet();
        serviceData.setType(2);
        mDataList.add(serviceData);

        HomeDataSet hotSearchData = new HomeDataSet();
        hotSearchData.setType(5);
        mDataList.add(hotSearchData);

        HomeDataSet recentData = new HomeDataSet();
        recentData.setType(3);
        mDataList.add(recentData);

        HomeDataSet introduceData = new HomeDataSet();
        introduceData.setType(4);
        mDataList.add(introduceData);

        mHomeAdapter = new HomeAdapter(mContext, this);
        mHomeAdapter.setData(mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mHomeAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom. The at-bottom event is posted on
                // every scroll callback there, while the not-at-bottom event is posted once, on
                // the first scroll away after the flag was set.
                if (recyclerView.canScrollVertically(1)) {
                    if (mIsScrollToBottom) {
                        EventBusUtils.post(new HomeTabIconEvent(false));
                    }
                    mIsScrollToBottom = false;
                } else {
                    EventBusUtils.post(new HomeTabIconEvent(true));
                    mIsScrollToBottom = true;
                }

                // Past a 190dp offset the status bar switches to dark, and above it back to light.
                // Each style is posted only when it changes, so further scrolling on the same side
                // posts nothing.
                if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.dp2px(mContext, 190.0F)) {
                    if (!mIsStatusBarBlack) {
                        EventBusUtils.post(new ChangeStatusBarEvent("dark"));
                        mIsStatusBarBlack = true;
                    }
                } else {
                    if (mIsStatusBarBlack) {
                        EventBusUtils.post(new ChangeStatusBarEvent("light"));
                        mIsStatusBarBlack = false;
                    }
                }
            }
        });
    }

    @Override
    public void requestHomeConfigSuccess(HomeConfigBean homeConfigBean) {
        mRequestHomeConfigDone = true;
        if (homeConfigBean != null) {
            mHomeBannerBeanList = homeConfigBean.getBanner_list();
        }
        updateBannerView();
    }

    @Override
    public void requestHomeBannerAdSuccess(ABNativeAd abNativeAd) {
        mRequestHomeBannerAdDone = true;
        mAbNativeAd = abNativeAd;
        updateBannerView();
    }

    /**
     * Builds only once both the config and the ad have answered, so whichever comes second
     * triggers the build. For example, if the ad comes first it sets its flag and returns here;
     * the later config call then finds both flags true and builds the list.
     */
    public final void updateBannerView() {
        if (!mRequestHomeConfigDone) {
            return;
        }
        if (!mRequestHomeBannerAdDone) {
            return;
        }

        // The list is copied so the ad entry is never added to mHomeBannerBeanList itself. If
        // config had returned a null banner list, the copy starts out empty.
        List<HomeBannerBean> bannerBeanList = mHomeBannerBeanList == null
                ? new ArrayList<HomeBannerBean>() : new ArrayList<HomeBannerBean>(mHomeBannerBeanList);
        // The ad goes after the config banners: three config banners plus an ad give four entries,
        // with the ad at index 3.
        if (null != mAbNativeAd) {
            HomeBannerBean adBean = new HomeBannerBean();
            adBean.setAd(true);
            bannerBeanList.add(adBean);
        }

        int bannerPosition = -1;
        // Every header-type row gets the list and the ad, followed by a full refresh.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getType() == 0) {
                mDataList.get(i).setHomeBannerBeanList(bannerBeanList);
                mDataList.get(i).setAbNativeAd(mAbNativeAd);
                bannerPosition = i;
            }
        }
        if (bannerPosition != -1) {
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestMyCarListSuccess(MyCarListBean myCarListBean) {
        updateMyCarList(myCarListBean);
    }

    @Override
    public void requestMyCarListFailure() {
        updateMyCarList(null);
    }

    /**
     * Both success and failure end here. Failure passes null, which replaces the row's earlier car
     * data, and only the matching row is rebound.
     */
    public final void updateMyCarList(MyCarListBean myCarListBean) {
        int myCarPosition = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getType() == 1) {
                mDataList.get(i).setMyCarListBean(myCarListBean);
                myCarPosition = i;
            }
        }
        if (myCarPosition != -1) {
            mHomeAdapter.notifyItemChanged(myCarPosition);
        }
    }

    @Override
    public void requestHotSearchListSuccess(HotSearchListBean hotSearchListBean) {
        updateHotSearchList(hotSearchListBean);
    }

    @Override
    public void requestHotSearchListFailure() {
        updateHotSearchList(null);
    }

    /**
     * Same pattern as updateMyCarList, for the hot search row (type 5); on failure the row's data
     * is set to null.
     */
    public final void updateHotSearchList(HotSearchListBean hotSearchListBean) {
        int hotSearchPosition = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getType() == 5) {
                mDataList.get(i).setHotSearchListBean(hotSearchListBean);
                hotSearchPosition = i;
            }
        }
        if (hotSearchPosition != -1) {
            mHomeAdapter.notifyItemChanged(hotSearchPosition);
        }
    }

    @Override
    public void requestCarConfigListSuccess(MainSelectBean bean) {
        // Each non-null list is copied and saved as a JSON string in the default MMKV store under
        // its own key; a null list keeps both the earlier field and the earlier stored value.
        // Price, age and mileage are also kept in fields for the filter dialogs, while down
        // payment, monthly payment and sort are only stored.
        mainSelectBean = bean;
        if (mainSelectBean != null) {
            if (mainSelectBean.getPrice_list() != null) {
                priceList = new ArrayList<>(mainSelectBean.getPrice_list());
                String json = U2Gson.getInstance().toJson(priceList);
                MMKV.defaultMMKV().encode("PRICE_LIST", json);
            }

            if (mainSelectBean.getAge_list() != null) {
                ageList = new ArrayList<>(mainSelectBean.getAge_list());
                String json = U2Gson.getInstance().toJson(ageList);
                MMKV.defaultMMKV().encode("AGE_LIST", json);
            }

            if (mainSelectBean.getMileage_list() != null) {
                mileageList = new ArrayList<>(mainSelectBean.getMileage_list());
                String json = U2Gson.getInstance().toJson(mileageList);
                MMKV.defaultMMKV().encode("MILEAGE_LIST", json);
            }
            //存储首付
            if (mainSelectBean.getDown_payment_list() != null) {
                ArrayList<MainSelectBean.ListBean> downPaymentList = new ArrayList<>(mainSelectBean.getDown_payment_list());
                String json = U2Gson.getInstance().toJson(downPaymentList);
                MMKV.defaultMMKV().encode("DOWN_PAYMENT_LIST", json);
            }

            //存储月供
            if (mainSelectBean.getMonth_pay_list() != null) {
                ArrayList<MainSelectBean.ListBean> monthPayList = new ArrayList<>(mainSelectBean.getMonth_pay_list());
                String json = U2Gson.getInstance().toJson(monthPayList);
                MMKV.defaultMMKV().encode("MONTH_PAY_LIST", json);
            }

            ArrayList<SortItemBean> sortList = new ArrayList<>();
            //存储排序
            if (mainSelectBean.getSort_config_list() != null) {
                sortList = new ArrayList<>(mainSelectBean.getSort_config_list());
                String json = U2Gson.getInstance().toJson(sortList);
                MMKV.defaultMMKV().encode("SORT_LIST", json);
            }
        }
    }

    @Override
    public void requestCarConfigListFailure() {

    }

    @Override
    public void changeCity() {
        SSEventUtils.sendGetOnEventUxinUrl("c", "change_place", "u2_1", false);

        // Opens the city chooser through the router with request code 0, marked as coming from the
        // home fragment; the search screen below uses code 1.
        DefaultUriRequest request = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("chooseCity", "/chooseCity"));
        request.putExtra("origin", "HOME_FRAGMENT");
        request.activityRequestCode(0);
        request.overridePendingTransition(2130771982, 2130772018);
        request.start();

    }

    @Override
    public void toSearchCarView(String searchTitle) {
        DefaultUriRequest request = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("searchCar", "/searchCar"));
        request.putExtra("origin", "home_search");
        request.activityRequestCode(1);
        request.putExtra("key_search_title", searchTitle);
        request.overridePendingTransition(2130771982, 2130772018);
        request.start();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Forwarded to the header holder; has no effect before the adapter exists or before the header
     * has been created.
     */
    public void onCitySelected(CityView city) {
        if (mHomeAdapter != null) {
            mHomeAdapter.setSelectedCityView(city);
        }
    }

    /**
     * Requests the city check again; the tip text arrives through the success or failure callback
     * below.
     */
    public void onCityChecked() {
        mPresenter.requestCheckCity();
    }

    @Override
    public void requestCheckCityInfoSuccess(CheckCityBean checkCityBean) {
        // Shows the returned tip text in the header; the failure callback passes an empty string
        // instead.
        if (mHomeAdapter != null) {
            mHomeAdapter.setCheckCityInfo(checkCityBean.getTip_text());
        }
    }

    @Override
    public void requestCheckCityInfoFailure() {
        if (mHomeAdapter != null) {
            mHomeAdapter.setCheckCityInfo("");
        }
    }

    public void setSearchContent(SearchParamBean searchParamBean) {
        if (mHomeAdapter != null) {
            mHomeAdapter.setSearchContent(searchParamBean);
        }
    }

    @Override
    public void requestApiSuccess() {

    }

    @Override
    public void requestApiFailure() {

    }

    @Override
    public void showPriceDialog(MainPriceSelectDialog.PriceDialogSubmitCallback priceDialogSubmitCallback, MainSelectBean.ListBean ListBean) {
        // The dialog lists priceList, which holds the last loaded price config and is empty until
        // a config with a price list has loaded.
        MainPriceSelectDialog mainPriceSelectDialog = MainPriceSelectDialog.newInstance(priceDialogSubmitCallback, priceList, ListBean);
        mainPriceSelectDialog.show(getActivity().getSupportFragmentManager(), "mainPriceSelectDialog");
    }

    @Override
    public void showAgeMileageDialog(AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback VehicleAgeMileageDialogSubmitCallback, MainSelectBean.ListBean age, MainSelectBean.ListBean mileage) {
        // Uses ageList and mileageList from the last config load, both empty before one arrives;
        // age and mileage are the current choices, passed straight through.
        MainVehicleAgeMileageDialog mainVehicleAgeMileageDialog = MainVehicleAgeMileageDialog.newInstance(VehicleAgeMileageDialogSubmitCallback, ageList, mileageList, age, mileage);
        mainVehicleAgeMileageDialog.show(getActivity().getSupportFragmentManager(), "mainVehicleAgeMileageDialog");
    }

    @Override
    public void toIndependentMarketActivity(SearchParamBean searchParamBean) {
        // Hands the whole search parameter bean to the market screen, with FROM_HOME set to true.
        DefaultUriRequest request = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("independentMarket", "/independentMarket"));
        request.putExtra("key_search_param_bean", searchParamBean);
        request.putExtra("FROM_HOME", true);
        request.overridePendingTransition(2130771982, 2130772018);
        request.start();
    }

    @Override
    public void toBrandActivity() {
        // Unlike the other routes, this one is built from the application context rather than the
        // fragment's activity.
        XRouterUtil router = XRouterUtil.factory(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("selectBrand", "/selectBrand"));
        router.putExtra("origin", "home");
        router.overridePendingTransition(2130771982, 2130772018);
        router.start();
    }

    public void scrollToTop() {
        //向上滑动到顶部
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void scrollToBottom() {
        //向下滑动到底部
        if (mRecyclerView != null) {
            // The last index of mDataList, which is 5 for the six rows built in initRecyclerView.
            mRecyclerView.smoothScrollToPosition(mDataList.size() - 1);
        }
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
