/*
 * Shows one dealer's shop page. It reads a shop id from the launching intent, requests the dealer
 * detail, and fills a reusable header view with the shop's name, type and address. It then
 * requests that dealer's vehicles in pages of 10 for an adapter behind a pull-to-refresh list. The
 * first list request is made only from the detail request's success callback: pull-down reloads
 * from offset 0, and pull-up appends from the adapter's current count. Two flags record which
 * request last failed, so the status page's reload button retries the right one. Clicks cover
 * going back, calling the dealer behind a CALL_PHONE permission check, starting a chat, and
 * sharing, all of which depend on the loaded detail.
 */
package com.solrino.usedcar.ui.fragment.market.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.socialize.UMShareAPI;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareHelper;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.dealer_detail_view.DealerDetailView;
import com.solrino.usedcar.ui.adapter.VehicleAdapter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.share.ShareDialogUtils;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.modules.service.CityManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.utils.VehiclePackingUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情
 */
@NBSInstrumented
public class ShopDetailsActivity extends BaseActivity implements PermissionUtils.PermissionCallbacks {
    /**
     * Returns the same object as getThisActivity, which is this activity itself.
     */
    @Override
    public Object getHostActivity() {
        return getThisActivity();
    }

    /**
     * Shown in place of containerView when the intent carries no usable shop id.
     */
    private FrameLayout emptyContainer;
    private ViewGroup containerView;
    private TextView titleView;
    private ImageView shareImageView;
    private TextView shopNameView;
    private TextView shopTypeView;
    private TextView addressView;
    private LinearLayout shopInfoLayout;
    private LinearLayout addressLayout;
    /**
     * Holds only the most recent page returned by the server, not the accumulated rows; the
     * adapter keeps the full data. shareShop reads its first entry for the share image.
     */
    protected ArrayList<SearchViewListData> vehicleList;
    /**
     * Total sale count parsed from sale_total. It keeps its previous value when a response leaves
     * that field empty, and is passed to the packing step.
     */
    protected int totalCount;
    private Button contactButton;
    private RelativeLayout chatLayout;
    private RelativeLayout callLayout;
    private ImageButton backButton;
    /**
     * Receives before and after hooks from the lifecycle overrides below and is attached to the
     * content frame in onCreate.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private PullToRefreshListView listView;
    private VehicleAdapter vehicleAdapter;
    private View emptyView;
    /**
     * Hosts headerView when a refresh returns no vehicles, so the shop info stays visible while
     * the list is hidden.
     */
    private FrameLayout topView;
    /**
     * Inflated once in initHeaderView and then moved between the list's header slot and topView.
     */
    private View headerView;

    private String shopId;
    /**
     * Number that shopTocontect dials: the dealer's mobile for the phone row, or empty for the
     * contact button.
     */
    private String phoneNumber = "";
    /**
     * Stays null until the detail request succeeds with data; the click handlers and shareShop
     * check it before use.
     */
    private DealerDetailView dealerDetail;
    /**
     * Size of the last non-empty page, not the dealer's total; used in the share text.
     */
    private int carCount;
    /**
     * Chat account taken from the dealer detail and passed to startChat.
     */
    private String imUsername;
    private ShareBean shareBean;
    private HttpRequestHelper httpHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);

        // Must exist before initShopData, because fetchDealerDetail uses it at once.
        httpHelper = new HttpRequestHelper(getThisActivity());
        // bindViews must come before initHeaderView, which writes to titleView and binds
        // containerView. Both must come before initShopData, whose async callback fills the header
        // views.
        bindViews();
        initHeaderView();
        bindClickListeners();
        //获取传来的ShopId
        initShopData();


        initStatusPage();

        // The content frame gets the instrumentation object only when the root content view is a
        // ContentFrameLayout; other root types skip this step.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 提示页
     */
    private void initStatusPage() {
        // Sets the image and texts of the no-network page that status 14 shows.
        setNonetContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86", "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762", "");
        statusPage.setOnReloadClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onPageClick(View v, int id) {
                // The listener reacts only to the no-network reload button, so taps on any other
                // id, including empty_reload, do nothing.
                int clickedId = v.getId();
                if (clickedId != com.selvovel.commonmodules.R.id.empty_reload && clickedId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    // A failed detail request is retried first, because its success chains to the
                    // list. Otherwise the list is reloaded, and a failed refresh (listLoadFailed
                    // true) restarts from offset 0.
                    if (detailLoadFailed) {
                        fetchDealerDetail();//获取店铺信息
                    } else {
                        loadVehicleList(listLoadFailed);
                    }
                }
            }
        });
    }

    private void bindViews() {
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        shareImageView = (ImageView) findViewById(R.id.ivShare);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListViewShop);
        emptyView = findViewById(R.id.shop_empty);
        topView = (FrameLayout) findViewById(R.id.top_View);

        emptyContainer = (FrameLayout) findViewById(R.id.flEmptyContainer);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        callLayout = (RelativeLayout) findViewById(R.id.rlDianHua);
        chatLayout = (RelativeLayout) findViewById(R.id.rlLiaoTian);
        contactButton = (Button) findViewById(R.id.btnContect);

    }

    private void initShopData() {
        // Reads the shop id extra named my_shop_id.
        shopId = getIntent().getExtras().getString("my_shop_id");
        // An empty id or "-1" means there is no shop. Content and the share button are hidden, the
        // empty container is shown, and no request is made.
        if (TextUtils.isEmpty(shopId) || shopId.equals("-1")) {

            emptyContainer.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.GONE);
            shareImageView.setVisibility(View.GONE);
            return;
        }
        fetchDealerDetail();
    }

    /**
     * detailLoadFailed is set when the detail request fails and cleared when a list refresh fails.
     * listLoadFailed becomes true when a list refresh fails; neither flag is reset on success.
     */
    private boolean detailLoadFailed = false, listLoadFailed = false;

    /**
     * 请求店铺详情
     */
    private void fetchDealerDetail() {
        RequestParams params = RequestParamsFactory.createParams();
        // The dealer is identified only by the shop id from the intent.
        params.addBodyParameter("dealerid", shopId);
        String url = ApiConfig.ApiUrls.getDealerDetailUrl();
        httpHelper.request(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusPage.setStatus(10);//加载中
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                Gson gson = ApiConfig.gson;
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // JsonBean whose data is a DealerDetailView.
                Type type = new TypeToken<JsonBean<DealerDetailView>>() {
                }.b();
                JsonBean<DealerDetailView> bean = (JsonBean<DealerDetailView>) (!(gson instanceof Gson) ? gson.fromJson(result, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
                dealerDetail = bean.getData();
                // With no data the method returns before the list request, leaving the status page
                // in its loading state.
                if (dealerDetail == null) return;
                imUsername = dealerDetail.getIm_username();

                shopTypeView.setText(bean.getData().getDealertype_show());
                shopNameView.setText(bean.getData().getDealername());
                // An empty address hides the whole address row rather than showing a blank value.
                if (TextUtils.isEmpty(dealerDetail.getAddress())) {
                    addressLayout.setVisibility(View.GONE);
                } else {
                    addressView.setText(dealerDetail.getAddress());
                }


                statusPage.setStatus(11);//显示内容

                // The first list load always starts at offset 0 and runs only after the detail has
                // been shown.
                loadVehicleList(true);//获取列表的信息

            }

            @Override
            public void onFailure(int statusCode, HttpException exception, String result) {
                statusPage.setStatus(14);//无网络
                detailLoadFailed = true;
            }
        });
    }

    /**
     * 取列表数据
     */
    private void loadVehicleList(final boolean refresh) {
        RequestParams params = RequestParamsFactory.createListParams();
        // Both city fields come from the city currently selected under ApiConfig.cityKey.
        params.addBodyParameter("search_cityid", CityManager.getCityModule().getCity(ApiConfig.cityKey).getSearch_cityid());
        params.addBodyParameter("cityid", String.valueOf(CityManager.getCityModule().getCity(ApiConfig.cityKey).getCityid()));
        params.addBodyParameter("dealerid", shopId);
        params.addBodyParameter("limit", String.valueOf(10));
        params.addBodyParameter("list_type", "9");
        // Paging is offset based. A refresh asks from 0; a load-more asks from the adapter's
        // count, so with 20 rows loaded the next request starts at 20 and returns up to 10 more.
        if (refresh) {
            params.addBodyParameter("offset", "0");
        } else {
            params.addBodyParameter("offset", String.valueOf(vehicleAdapter.getCount()));
        }
        httpHelper.request(ApiConfig.ApiUrls.getDealerCarListUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Requests that the content stay shown while loading, so existing rows are not
                // blanked during a pull.
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);//加载中
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                Log.e("", "result----------" + result);
                statusPage.setStatus(11);//显示内容
                listView.j();

                JsonBean<SearchView> bean = new JsonBean<>();
                // If parsing throws, a toast is shown and the method returns, leaving the adapter
                // and views as they were.
                try {
                    Gson gson = ApiConfig.gson;
                    Type type = new TypeToken<JsonBean<SearchView>>() {
                    }.b();
                    bean = (JsonBean<SearchView>) (!(gson instanceof Gson) ? gson.fromJson(result, type)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
                } catch (Exception e) {
                    ToastUtils.makeText(getThisActivity(), "", 0).show();
                    return;
                }

                String allCarNum = bean.getData().getSale_total();

                vehicleList = bean.getData().getList();
                //车源曝光数据统计
                reportCarListExposure(vehicleList);
                if (!refresh && vehicleList != null && vehicleList.size() == 0) {
                    vehicleList.clear();
                }

                // An empty refresh clears the adapter, hides the list and moves the header into
                // topView. An empty load-more shows a toast and keeps the list as it is.
                if (vehicleList == null || vehicleList.size() == 0) {
                    if (refresh) {
                        if (vehicleAdapter != null) {
                            vehicleAdapter.clearData();
                        }

                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        // After an earlier load the header is still a child of the list, which refuses removeView.
                        if (headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeViewInLayout(headerView);
                        topView.addView(headerView);

                    } else {
                        ToastUtils.showText("");
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    listView.j();
                    return;
                }

                // The adapter and list are set up lazily on the first non-empty page, which is
                // also when headerView is added as a list header.
                if (vehicleAdapter == null) {
                    setupListView();
                }

                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // totalCount is overwritten only when the server sends a non-empty sale_total.
                if (!TextUtils.isEmpty(allCarNum)) {
                    totalCount = NumberUtils.parseInt(allCarNum);
                }

                if (vehicleList != null) {
                    carCount = vehicleList.size();
                }

                // A refresh replaces the adapter's rows; a load-more appends this page to them.
                if (refresh) {
                    vehicleAdapter.setData(vehicleList);
                } else {
                    vehicleAdapter.addData(vehicleList);
                }

                //页面上的所有车集合
                VehiclePackingUtils.setMarkEnabled(false);
                VehiclePackingUtils.setSelectedPosition(-1);
                ArrayList<SearchViewListPackingData> pageVehicleInfo = VehiclePackingUtils.packData(null, vehicleAdapter.getData(), null, totalCount, null, null, -1, -1, null, null, null, null, null, false);
                vehicleAdapter.setPackingData(pageVehicleInfo);
                VehiclePackingUtils.setMarkEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, HttpException exception, String result) {
                // Only a failed refresh changes state: it clears the rows, shows the no-network
                // page and sets the flags so reload retries the list. A failed load-more leaves
                // rows and flags untouched.
                listView.j();
                if (refresh) {
                    if (vehicleAdapter != null) {
                        vehicleAdapter.clearData();
                    }
                    statusPage.setStatus(14);//无网络
                    detailLoadFailed = false;
                    listLoadFailed = refresh;
                }
            }
        });
    }
    /**
     * Accumulates every reported car id for the activity's lifetime and is never cleared, so
     * positions keep counting across pages and refreshes.
     */
    private ArrayList<String> carIds = new ArrayList<>();
    private void reportCarListExposure(ArrayList<SearchViewListData> vehicleList) {
        try {
            if (null != vehicleList) {
                if (vehicleList.size() > 0) {
                    String impressions = "";
                    for (SearchViewListData extendedVehicleBean : vehicleList) {
                        String carid = extendedVehicleBean.getCarid();
                        carIds.add(carid);
                        // The position is the first index of the id plus one. If ids A and B
                        // arrive on page one, they get 1 and 2; if a refresh returns A and B
                        // again, they still get 1 and 2, while the list grows to four entries.
                        impressions += ""+(carIds.indexOf(carid) + 1)+""
                                + carid + ",type#" + extendedVehicleBean.getIs_zg_car() + ";";
                    }
                    if (impressions.length() > 0) {
                        // Drops the trailing semicolon before reporting. Any exception during
                        // reporting is swallowed, so analytics cannot break list loading.
                        impressions = impressions.substring(0, impressions.length() - 1);
                        AnalyticsUtils.reportEvent("", "", "a_dealer/carlist_expo", impressions, "", true);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 分享店铺信息
     */
    private void shareShop() {
        // Nothing is built until the dealer detail has loaded.
        if (dealerDetail == null) {
            return;
        }

        shareBean = new ShareBean();
        shareBean.setTitle(dealerDetail.getDealername());
        // The text combines the address with carCount, which counts the last non-empty page rather
        // than all of the dealer's cars.
        shareBean.setShareContent(dealerDetail.getAddress() + "" + carCount + "\u8f86,\u6b22\u8fce\u60a8\u7684\u5230\u6765");

        // When the last page has no vehicles, the bundled share icon is used as a bitmap;
        // otherwise the first vehicle's image URL is used.
        if (vehicleList == null || vehicleList.size() == 0) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_share);
            shareBean.setBitmapImage(bitmap);
        } else {
            String carimg = vehicleList.get(0).getCarimg();
            shareBean.setUrlImage(ImageUtils.getImageUrl(carimg));
        }
        // The link is the web host plus the dealer id, with from=app as the query.
        shareBean.setTargetUrl(ApiConfig.ApiUrls.getWebHost() + "/dearler/index/" + dealerDetail.getDealerid() + "/?from=app");

        ShareHelper.prepareShare(getThisActivity(), shareBean);

    }

    private void bindClickListeners() {
        // All five targets route to this activity's onClick, which dispatches on view id.
        backButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every early return below calls onClickEventExit itself, so each enter is paired with an
        // exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnContect) {
            // The contact button clears phoneNumber before dialing, unlike the phone row, which
            // uses the dealer's mobile.
            phoneNumber = "";
            shopTocontect();
        } else if (id == R.id.imgBtBack) {
            finish();
        } else if (id == R.id.rlDianHua) {
            // Calling needs the loaded detail for the mobile number; without it only a toast is
            // shown.
            if (dealerDetail == null) {
                ToastUtils.makeText(getThisActivity(), "", 0).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            phoneNumber = dealerDetail.getMobile();

            shopTocontect();         //联系店铺
            //统计代码
            String channelParam = AppInfoUtils.getChannel(getThisActivity());
            if (channelParam != null) {
                ClickTracker.onEvent(this, "Shopdetails_contact_" + channelParam);
            }
            ClickTracker.onEvent(this, "Shopdetails_contact");
        } else if (id == R.id.rlLiaoTian) {
            // Chat needs a network connection plus a loaded dealer id and name. The greeting
            // embeds the dealer name, and the chat targets imUsername.
            if (!NetworkUtils.isNetworkAvailable(getThisActivity().getApplicationContext())) {
                ToastUtils.makeText(getThisActivity().getApplicationContext(), "", 0).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (dealerDetail == null || TextUtils.isEmpty(dealerDetail.getDealerid()) || TextUtils.isEmpty(dealerDetail.getDealername())) {	//店铺数据没有拉取成功
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            String leaveMsgString = "\u60a8\u597d\uff0c\u6211\u5728\u4f18\u4fe1\u4e8c\u624b\u8f66\u770b\u5230\u60a8\u7684\u5e97\u94fa\u3010" + dealerDetail.getDealername() + "\u3011\uff0c\u60f3\u8fdb\u4e00\u6b65\u8ddf\u60a8\u54a8\u8be2\u3002";
            CityManager.getAppModule().getImModule().startChat(getThisActivity(), leaveMsgString, imUsername, dealerDetail.getDealername());
        } else if (id == R.id.ivShare) {
            ClickTracker.onEvent(getThisActivity(), "Shopdetails_share");
            // shareShop fills shareBean from the current detail and vehicle page before the dialog
            // receives it.
            shareShop();
			ShareBean shareBean2 = null;
            ShareDialogUtils.showShareDialog(shareHost, getThisActivity(), shareBean, shareBean2);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置ListView
     */
    private void setupListView() {
        // Created on the first non-empty page. The header is added as a non-selectable list header
        // before the adapter is set.
        vehicleAdapter = new VehicleAdapter(null, null, getThisActivity());
        vehicleAdapter.setPageTag("ShopDetailsActivity");
        vehicleAdapter.setDetailFrom("shop_vehicle_detail");
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView, null, false);
        // BOTH enables the two pull directions: pulling down reloads from offset 0, and pulling up
        // fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadVehicleList(true);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadVehicleList(false);
            }
        });
        listView.setAdapter(vehicleAdapter);
    }

    public void initHeaderView() {
        // Needs bindViews to have run, since titleView and containerView are set there. Binding
        // containerView lets the status page swap it with its loading and error states.
        titleView.setText("");
        statusPage.bindContentView(containerView);
        // Inflated with no parent, so it can later be added to the list header or to topView.
        headerView = (View) LayoutInflater.from(this).inflate(R.layout.include_sort_bar_dealer_shop, null);
        shopInfoLayout = (LinearLayout) headerView.findViewById(R.id.rlShopInfo);
        shopNameView = (TextView) headerView.findViewById(R.id.tvShopName);
        shopTypeView = (TextView) headerView.findViewById(R.id.tvShopTypeContent);

        addressLayout = (LinearLayout) headerView.findViewById(R.id.llShopAdressContent);
        addressView = (TextView) headerView.findViewById(R.id.tvShopAdressContent);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();

        // Page tracking uses the same page name on resume and pause, so each visit is paired.
        ClickTracker.onPageResume("ShopDetailsActivity", this);

        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();

        ClickTracker.onPagePause("ShopDetailsActivity", this);

        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public String getPageName() {
        // Returns an empty page name.
        return "";
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so share flows started from this page can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 联系店铺
     */
    @PermissionRequest(requestCode = 2)
    public void shopTocontect() {
        // Dials phoneNumber when CALL_PHONE is already granted. Otherwise it requests the
        // permission with request code 2, matching the annotation; onPermissionsGranted does
        // nothing itself.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(this, phoneNumber);
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A message dialog is shown only for request code 2 when the denial is permanent; other
        // denials are silent.
        if (requestCode == 2 && PermissionUtils.somePermissionPermanentlyDenied(getThisActivity(), list)) {
            MessageDialog builder = new MessageDialog(this, null);
            builder.createDialog("").show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionUtils dispatch to this activity's granted and denied
        // callbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instrumentation's destroy hook runs after the base class has been destroyed.
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each remaining lifecycle override adds tracing calls around the base call and changes no
        // page state.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            // The instrumentation sees every outgoing intent before it is started for a result.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
