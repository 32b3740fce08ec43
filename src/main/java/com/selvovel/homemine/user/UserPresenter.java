/*
 * Builds the rows of a user-center page from four network requests (recommended cars,
 * staging/payment, order list and center state) and an optional native-ad load. Each callback
 * stores its parsed result in the shared public fields, marks its request as answered and calls
 * refreshDetailCarViewData. That method returns early until checkDataComplete passes, then
 * rebuilds mDataList from scratch and hands it to the view, so the page appears once the required
 * answers are in and is rebuilt on every later answer. start must run before any rebuild, because
 * it creates mDataList. Menu lists are recomputed from login status and center-state fields on
 * each rebuild.
 */
package com.selvovel.homemine.user;

import android.app.Activity;
import android.text.TextUtils;

import com.ab.ads.abadinterface.ABNativeAd;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.homemine.user.bean.ActivityShow;
import com.selvovel.homemine.user.bean.CenterStateBean;
import com.selvovel.homemine.user.bean.FinanceMallIsShow;
import com.selvovel.homemine.user.bean.MaintenanceEntranceIsShow;
import com.selvovel.homemine.user.bean.MyQuotationBean;
import com.selvovel.homemine.user.bean.OrderListBean;
import com.selvovel.homemine.user.bean.PayBean;
import com.selvovel.homemine.user.bean.UserDataSet;
import com.selvovel.homemine.user.bean.UserLetterTrial;
import com.selvovel.homemine.user.bean.UserMenuData;
import com.selvovel.homemine.user.bean.UserSimilarBean;
import com.selvovel.homemine.user.bean.UxinMaintenanceService;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.support.coreutils.system.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class UserPresenter implements UserContract.Presenter {
    /**
     * May be null; refreshDetailCarViewData only publishes rows when it is set.
     */
    public UserContract.View mView;
    /**
     * Both menu lists are cleared and refilled in place by their getters, and those same instances
     * are stored in the menu row, so a later getter call changes rows already handed to the view.
     */
    public List<UserMenuData> mOneMenuList = new ArrayList<>();
    public List<UserMenuData> mTwoMenuList = new ArrayList<>();
    /**
     * Keeps its previous contents when a later recommendation response is empty or fails, so an
     * old list can still be shown.
     */
    public List<SearchViewListData> mSameList = new ArrayList<>();
    public ActivityShow mActivityShowData;
    public UxinMaintenanceService mUxinMaintenanceServiceData;
    public FinanceMallIsShow mFinanceMallIsShow;
    public MaintenanceEntranceIsShow maintenanceEntranceIsShow;
    public UserLetterTrial mUserLetterTrial;
    public MyQuotationBean mMyQuotationBean;
    /**
     * Counts are kept as the server's strings; the center-state failure path resets both to "0".
     */
    public String mShoppingCartNum = "0";
    public String mMyAdviceNum = "0";

    /**
     * Null until start runs; each rebuild clears and refills this same instance rather than
     * replacing it.
     */
    public List<UserDataSet> mDataList;

    public PayBean mPayBean;
    public OrderListBean mOrderListBean;
    /**
     * Stays null until an ad load succeeds; it is not part of the completeness check, so the page
     * can be built without it.
     */
    public List<ABNativeAd> mAbBridgeData = null;

    /**
     * These four flags are false while a request is in flight and become true on success or
     * failure alike, so they mean "answered", not "succeeded".
     */
    public boolean mCenterState = false;
    public boolean mUserSameModeOk = false;
    public boolean mRequestMyStagingOk = false;
    public boolean mRequestOrderListOk = false;

    public UserPresenter(UserContract.View view) {
        mView = view;
    }

    @Override
    public void requestApi() {

    }

    @Override
    public void start() {
        mDataList = Collections.synchronizedList(new ArrayList<UserDataSet>());
    }

    /**
     * The recommendation flag only matters while mSameList is null or empty. For example, with a
     * non-empty list from an earlier load and mUserSameModeOk reset to false by a new request, the
     * check still passes once the other three flags are true.
     */
    public final boolean checkDataComplete(){
        return (mSameList == null || mSameList.isEmpty() ? mUserSameModeOk : true)
                && mRequestMyStagingOk
                && mRequestOrderListOk
                && mCenterState;
    }

    /**
     * Rows are always appended in this order: types 0, 1, 3, 4, 5, 7 and 8, then the
     * recommendation rows from reformSameList, then type 9.
     */
    public final void refreshDetailCarViewData() {
        if (!checkDataComplete()){
            return;
        }

        // Required because every answered request triggers a rebuild; without the clear, rows
        // would pile up as duplicates.
        mDataList.clear();

        UserDataSet headerSet = new UserDataSet();
        headerSet.setType(0);
        headerSet.setShoppingCartNum(mShoppingCartNum);
        headerSet.setMyAdviceNum(mMyAdviceNum);
        mDataList.add(headerSet);

        UserDataSet dividerSet = new UserDataSet();
        dividerSet.setType(1);
        mDataList.add(dividerSet);

        UserDataSet paySet = new UserDataSet();
        paySet.setType(3);
        paySet.setPayBean(mPayBean);
        mDataList.add(paySet);

        UserDataSet orderSet = new UserDataSet();
        orderSet.setType(4);
        orderSet.setOrderListBean(mOrderListBean);
        mDataList.add(orderSet);

        UserDataSet menuSet = new UserDataSet();
        menuSet.setType(5);
        // Menus are regenerated here so they reflect the latest login state, order list and
        // center-state fields, not the values from when center state arrived.
        menuSet.setOneMenuList(getOneMenuData());
        menuSet.setTwoMenuList(getTwoMenuData());
        mDataList.add(menuSet);

        UserDataSet adSet = new UserDataSet();
        adSet.setType(7);
        adSet.setAbNativeAdList(mAbBridgeData);
        mDataList.add(adSet);

        UserDataSet placeholderSet = new UserDataSet();
        placeholderSet.setType(8);
        mDataList.add(placeholderSet);

        // Appends either the paired recommendation rows or a single type 10 or 11 row between the
        // type 8 row and the footer.
        reformSameList(mSameList);
        UserDataSet footerSet = new UserDataSet();
        footerSet.setType(9);
        mDataList.add(footerSet);

        if (mView != null) {
            // The same list instance is passed each time, so the view receives a reference that
            // later rebuilds will mutate.
            mView.requestApiSuccess(mDataList);
        }
    }

    //猜你喜欢
    @Override
    public void getSameModeData() {
        // Reset here, before the post, rather than in onStart as the other requests do.
        mUserSameModeOk = false;
        TreeMap<String, String> paramsTreeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        paramsTreeMap.put("abtest", ABGlobal.HOME_GUESS_LIKE_VERSION);
        paramsTreeMap.put("list_type", "3");
        int abtest_tags = CommonGlobal.BUILDCONFIG_DEBUG ? 123 : 66;
        paramsTreeMap.put("abtest_tags", abtest_tags + "");//测试123正式66
        // The city id is read from the application context, so this call does not depend on any
        // Activity.
        paramsTreeMap.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        HttpSender.sendPost(Global.urlConfig.url_car_mine_samecar(), paramsTreeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String response, String msg) {
                // Set before parsing, so a malformed body still counts as answered. On a parse
                // exception the page is rebuilt with the previous list.
                mUserSameModeOk = true;
                JsonBean<List<UserSimilarBean>> userSimilarBean = null;

                Type type = new TypeToken<JsonBean<List<UserSimilarBean>>>() {
                }.getType();

                try {
                    // If parsing throws, the early return below skips the assignment, and
                    // mSameList keeps its old value.
                    userSimilarBean = U2Gson.getInstance().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshDetailCarViewData();
                    return;
                }

                // Only the first element's list is used; when data is null or empty, the previous
                // mSameList is kept.
                if (userSimilarBean != null && userSimilarBean.getData() != null && userSimilarBean.getData().size() > 0) {
                    mSameList = userSimilarBean.getData().get(0).getList();
                }

                refreshDetailCarViewData();
            }

            @Override
            public void onFailure(int code, Exception e, String response, String msg) {
                // Failure marks the request answered and rebuilds with the previous list.
                mUserSameModeOk = true;
                // With no recommendations, this rebuild ends in a type 10 or 11 row, picked by
                // current network availability.
                refreshDetailCarViewData();
            }
        });

    }

    /**
     * Pairs up to the first 20 items into two-column rows of type 6. For example, 5 items gives
     * indexes 0, 2 and 4, producing rows (0,1), (2,3) and (4, none); 25 items is capped at 20,
     * giving 10 rows. With a null or empty list, it adds one row: type 10 when the network is
     * available, otherwise type 11.
     */
    public final void reformSameList(List<SearchViewListData> list) {

        if (list != null && list.size() > 0) {
            int listSize = 20;

            if (list.size() <= listSize) {
                listSize = list.size();
            }

            for (int index = 0; index < listSize; index += 2) {
                VehicleDetailRecommendSingleLineData item = new VehicleDetailRecommendSingleLineData();
                item.leftData = list.get(index);
                // Mutates the source items in place, setting their status copy and their click
                // position, which is the item's index in the full list.
                item.leftData.setSimilarCarStatus(list.get(index).getStatus());
                item.leftData.setClickPosition(index);

                // Only fills the right cell when index + 1 is still inside the capped range, so an
                // odd count leaves the last row's right side null.
                if (index < listSize - 1) {
                    item.rightData = list.get(index + 1);
                    item.rightData.setSimilarCarStatus(list.get(index + 1).getStatus());
                    item.rightData.setClickPosition(index + 1);
                }
                UserDataSet set = new UserDataSet();
                set.setType(6);
                set.setSameItem(item);
                mDataList.add(set);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
                UserDataSet set = new UserDataSet();
                set.setType(10);
                mDataList.add(set);
            } else {
                UserDataSet set = new UserDataSet();
                set.setType(11);
                mDataList.add(set);
            }
        }

    }

    @Override
    public void requestMyStaging() {
        TreeMap<String, String> paramsTreeMap = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_order_my_staging(), paramsTreeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Clearing the flag at start blocks rebuilds until this request answers again,
                // unless it is fired before the others complete.
                mRequestMyStagingOk = false;
            }

            @Override
            public void onSuccess(int code, String response, String msg) {
                mRequestMyStagingOk = true;
                // Starts non-null so that a parse exception still assigns mPayBean from the empty
                // bean, whose data is presumably null, and then rebuilds.
                JsonBean<PayBean> payBeanJsonBean = new JsonBean<>();

                Type type = new TypeToken<JsonBean<PayBean>>() {
                }.getType();

                try {
                    payBeanJsonBean = U2Gson.getInstance().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the parser returns null, neither mPayBean nor the page is updated here,
                // although the flag is already true, so a later callback does the rebuild.
                if (payBeanJsonBean != null) {
                    mPayBean = payBeanJsonBean.getData();
                    refreshDetailCarViewData();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String msg) {
                mRequestMyStagingOk = true;
                // A failure drops any earlier payment data, so the pay row is rebuilt with a null
                // bean.
                mPayBean = null;
                refreshDetailCarViewData();
            }
        });
    }

    @Override
    public void requestOrderList() {
        TreeMap<String, String> paramsTreeMap = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_order_new_order_list(), paramsTreeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mRequestOrderListOk = false;
            }

            @Override
            public void onSuccess(int code, String response, String msg) {
                mRequestOrderListOk = true;
                // Same pattern as the staging request: a parse exception still assigns from the
                // empty bean and triggers a rebuild.
                JsonBean<OrderListBean> orderListBeanJsonBean = new JsonBean<>();

                Type type = new TypeToken<JsonBean<OrderListBean>>() {
                }.getType();

                try {
                    orderListBeanJsonBean = U2Gson.getInstance().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (orderListBeanJsonBean != null) {
                    // Also affects getOneMenuData, which adds the code-1 menu entry only when this
                    // bean has no orders.
                    mOrderListBean = orderListBeanJsonBean.getData();
                    refreshDetailCarViewData();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String msg) {
                mRequestOrderListOk = true;
                // Clearing the orders here makes the next menu rebuild show the code-1 entry for a
                // logged-in user.
                mOrderListBean = null;
                refreshDetailCarViewData();
            }
        });
    }

    @Override
    public void requestCenterState() {
        TreeMap<String, String> paramsTreeMap = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_center_state(), paramsTreeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mCenterState = false;
            }

            @Override
            public void onSuccess(int code, String response, String msg) {
                mCenterState = true;
                JsonBean<CenterStateBean> centerStateBeanJsonBean = new JsonBean<>();

                Type type = new TypeToken<JsonBean<CenterStateBean>>() {
                }.getType();

                try {
                    centerStateBeanJsonBean = U2Gson.getInstance().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each field below is overwritten only when the response carries it, so keys
                // missing from the response keep values from an earlier load.
                if (centerStateBeanJsonBean != null && centerStateBeanJsonBean.getData() != null) {

                    if (centerStateBeanJsonBean.getData().getActivity_switch() != null) {
                        mActivityShowData = centerStateBeanJsonBean.getData().getActivity_switch();
                    }

                    if (centerStateBeanJsonBean.getData().getUxin_yangche() != null) {
                        mUxinMaintenanceServiceData = centerStateBeanJsonBean.getData().getUxin_yangche();
                    }

                    if (centerStateBeanJsonBean.getData().getMember_switch() != null) {
                        mFinanceMallIsShow = centerStateBeanJsonBean.getData().getMember_switch();
                    }

                    if (centerStateBeanJsonBean.getData().getUxin_maintenance() != null) {
                        maintenanceEntranceIsShow = centerStateBeanJsonBean.getData().getUxin_maintenance();
                    }

                    if (centerStateBeanJsonBean.getData().getLetter_trial() != null) {
                        mUserLetterTrial = centerStateBeanJsonBean.getData().getLetter_trial();
                    }

                    if (centerStateBeanJsonBean.getData().getQuotation_switch() != null) {
                        mMyQuotationBean = centerStateBeanJsonBean.getData().getQuotation_switch();
                    }

                    // The counts feed the header row, which is rebuilt on every refresh.
                    if (centerStateBeanJsonBean.getData().getRecord_count() != null) {
                        if (centerStateBeanJsonBean.getData().getRecord_count().getGz_total() != null) {
                            mShoppingCartNum = centerStateBeanJsonBean.getData().getRecord_count().getGz_total();
                        }

                        if (centerStateBeanJsonBean.getData().getRecord_count().getZx_total() != null) {
                            mMyAdviceNum = centerStateBeanJsonBean.getData().getRecord_count().getZx_total();
                        }
                    }

                    // Refills the shared menu lists from the fields just stored;
                    // refreshDetailCarViewData builds them again when it runs.
                    getOneMenuData();
                    getTwoMenuData();
                }
                // The rebuild happens even when the parsed data is null, since mCenterState is
                // already true.
                refreshDetailCarViewData();
            }

            @Override
            public void onFailure(int code, Exception e, String response, String msg) {
                // Resets every center-state field to its default, but leaves the payment and order
                // data from the other requests untouched.
                mCenterState = true;
                mActivityShowData = null;
                mUxinMaintenanceServiceData = null;
                mFinanceMallIsShow = null;
                maintenanceEntranceIsShow = null;
                mUserLetterTrial = null;
                mShoppingCartNum = "0";
                mMyAdviceNum = "0";
                mMyQuotationBean = null;
                refreshDetailCarViewData();
            }
        });
    }

    @Override
    public List<UserMenuData> getOneMenuData() {
        mOneMenuList.clear();
        if (UserUtils.isLogin()) {
            // A null bean, null list and empty list are all treated as "no orders".
            if (mOrderListBean == null || mOrderListBean.getList() == null || mOrderListBean.getList().size() <= 0) {
                mOneMenuList.add(new UserMenuData("我的订单", false, 1));
            }
        }

        if (UserUtils.isLogin()) {
            if (mMyQuotationBean != null && mMyQuotationBean.getCount() > 0) {
                // The server title replaces this default only when it is non-empty.
                String title = "我的报价单";
                if (!TextUtils.isEmpty(mMyQuotationBean.getTitle())) {
                    title = mMyQuotationBean.getTitle();
                }
                UserMenuData quotation = new UserMenuData(title, false, 12);
                quotation.setMyQuotationBean(mMyQuotationBean);
                mOneMenuList.add(quotation);
            }
        }

        if (UserUtils.isLogin()) {
            // Compared as the string "1", so any other value or a null field hides the entry.
            if (mUserLetterTrial != null && "1".equals(mUserLetterTrial.getIs_show())) {
                UserMenuData letterTrial = new UserMenuData("我的信审", false, 2);
                letterTrial.setUserLetterTrial(mUserLetterTrial);
                mOneMenuList.add(letterTrial);
            }
        }

        if (mActivityShowData != null && mActivityShowData.getShow_type() == 1) {
            UserMenuData activity = new UserMenuData("我的活动", false, 3);
            activity.setActivityShow(mActivityShowData);
            mOneMenuList.add(activity);
        }
        mOneMenuList.add(new UserMenuData("我的问答", false, 4));
        return mOneMenuList;
    }

    @Override
    public List<UserMenuData> getTwoMenuData() {
        mTwoMenuList.clear();
        if (mUxinMaintenanceServiceData != null && mUxinMaintenanceServiceData.getIs_open() == 1) {
            UserMenuData serviceMenuData;
            serviceMenuData = new UserMenuData("优信养车", false, 5);
            serviceMenuData.setUxinMaintenanceService(mUxinMaintenanceServiceData);
            serviceMenuData.setUxinAuthenticate("优信认证，品质保障");
            mTwoMenuList.add(serviceMenuData);
        }

        if(UserUtils.isLogin()){
            if (maintenanceEntranceIsShow != null && maintenanceEntranceIsShow.getStatus() == 1) {
                UserMenuData serviceMenuData = new UserMenuData("养车快现", false, 6);
                serviceMenuData.setMaintenanceEntranceIsShow(maintenanceEntranceIsShow);
                mTwoMenuList.add(serviceMenuData);
            }
        }

        if(UserUtils.isLogin()){
            if (mFinanceMallIsShow != null && mFinanceMallIsShow.getStatus() == 1) {
                mTwoMenuList.add(new UserMenuData("会员特惠", false, 7));
            }
        }

        // The boolean is the negation of the stored last-enter flag for each of these three
        // entries; the code-11 entry always passes false.
        mTwoMenuList.add(new UserMenuData("常用工具", !SPUtils.getLastEnterFunction(), 8));
        mTwoMenuList.add(new UserMenuData("意见反馈", !SPUtils.getLastEnterFeedBack(), 9));
        mTwoMenuList.add(new UserMenuData("帮助中心", !SPUtils.getLastEnterHelpCenter(), 10));
        mTwoMenuList.add(new UserMenuData("设置", false, 11));
        return mTwoMenuList;
    }

    //请求原生广告
    @Override
    public void requestAdBridge(Activity activity) {
        // A new helper is created for each call; only a success listener is registered, so on any
        // other outcome mAbBridgeData keeps its previous value.
        XinAdBridgeHelper xinAdBridgeHelper = new XinAdBridgeHelper();
        xinAdBridgeHelper.loadNativeAd(activity, 3, new XinAdBridgeHelper.OnNativeAdLoadCompleteListener() {
            @Override
            public void onSuccess(List<ABNativeAd> list) {
                // Replaces the list rather than appending to it, so repeated loads do not
                // accumulate ads. If the other requests have not all answered yet, the refresh
                // returns early and the ads appear in the next full rebuild.
                mAbBridgeData = new ArrayList<>();
                mAbBridgeData.addAll(list);
                refreshDetailCarViewData();
            }
        });
    }
}
