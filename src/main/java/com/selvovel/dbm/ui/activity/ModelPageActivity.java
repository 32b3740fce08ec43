/*
 * Shows a car-model page: a header describing the model with clickable cards, a sort bar, and a
 * paged list of dealers, all loaded for the brand, series and model IDs from the launch intent.
 * afterInjectView builds the adapters and helpers and then requests page 1, which asks the
 * presenter for both the header and the dealer list; results come back through onHeaderLoaded,
 * onFranchiserLoaded or onLoadError. Sorting, pull-to-refresh, city changes and taps on error
 * placeholders restart at page 1 with the current orderType, while load-more asks for pageNum. The
 * PK button saves or deletes a ModelPkBean in the local database, re-reads that table to refresh
 * the badge and saved flag, and posts a PageEvent so other pages follow; while paused, this page
 * listens for such events itself.
 */
package com.selvovel.dbm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.core.DbManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.AppGlobals;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.contract.ModelPageContract;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.manager.ExposureListener;
import com.selvovel.dbm.http.RxBus;
import com.selvovel.dbm.http.retrofit.utils.SchedulerCompat;
import com.selvovel.dbm.presenter.impl.FranchiserRequester;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.NetworkUtils;
import com.selvovel.dbm.utils.PkAnimator;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.utils.ListUtils;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.CompareBean;
import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.model.ModelPkBean;
import com.selvovel.dbm.model.SeriesHeadBean;
import com.selvovel.dbm.model.entity.PageEvent;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.FranchiserHeaderEntity;
import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;
import com.selvovel.dbm.model.entity.response.search.SearchRecommendEntity;
import com.selvovel.dbm.ui.adapter.FranchiserListAdapter;
import com.selvovel.dbm.ui.wrapper.HeaderWrapperAdapter;
import com.selvovel.dbm.ui.holder.CardListHelper;
import com.selvovel.dbm.ui.holder.SeriesHeadHelper;
import com.selvovel.dbm.ui.holder.SortTabHelper;
import com.selvovel.dbm.ui.view.BadgeView;
import com.selvovel.dbm.ui.view.PullToRefreshLayout;
import com.selvovel.dbm.ui.view.recyclerview.LoadMoreRecyclerView;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 车型页
 */
@NBSInstrumented
public class ModelPageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ModelPageContract.ModelPageView, CityChangeNotifier.CityChangeListener, PullToRefreshLayout.PullListener,
        LoadMoreRecyclerView.OnLoadMoreListener, TraceFieldInterface {


    /**
     * 刷新组件
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * 列表
     */
    LoadMoreRecyclerView recyclerView;

    /**
     * 已是最低价
     */
    View allLowLayout;

    /**
     * 返回
     */
    ImageView backButton;

    /**
     * 分享
     */
    ImageView shareButton;

    /**
     * 标题
     */
    TextView titleText;

    /**
     * 当前城市
     */
    TextView cityNameText;

    /**
     * 排序栏
     */
    TabLayout sortTabLayout;

    /**
     * 卡片容器
     */
    ViewGroup cardTabContainer;

    /**
     * 固定栏容器
     */
    ViewGroup tabContainer;

    /**
     * PK框图片
     */
    ImageView pkImage;

    /**
     * PK框小红点
     */
    private BadgeView badgeView;

    /**
     * Read from the "brandid", "seriesid" and "modelid" intent extras before setupViews, because
     * the list adapter, sort helper, request parameters, PK bean and tracking calls all take them.
     */
    private String brandId;
    private String seriesId;
    private String modelId;

    /**
     * Wraps the dealer adapter so header helpers sit above the dealers; positions it reports
     * include those headers, which is why item clicks subtract getHeaderCount.
     */
    private HeaderWrapperAdapter wrapperAdapter;
    private FranchiserListAdapter franchiserAdapter;
    /**
     * Shared with franchiserAdapter, which gets this same list in its constructor;
     * onFranchiserLoaded mutates it in place and then calls notifyDataSetChanged. A single null
     * entry stands for a page 1 with no dealers.
     */
    private ArrayList<FranchiserInfo.DealerInfoList> dealerList = new ArrayList<>();

    /**
     * The presenter behind loadHeader and loadFranchisers; it reports back through this activity's
     * ModelPageView callbacks.
     */
    private ModelPageContract.Presenter requester;
    private FranchiserInfo franchiserInfo;
    /**
     * Taken from the header response and handed to the share call, so sharing uses whatever the
     * latest header carried.
     */
    private ShareInfo shareInfo;
    /**
     * 排序类型，默认推荐排序
     */
    private String orderType;
    /**
     * 当前页码
     */
    private int pageNum = 1;

    /**
     * Scroll listener for exposure tracking; onFranchiserLoaded removes it before each page-1
     * rebind and adds it back afterwards, so it is never registered twice on the list.
     */
    private ExposureListener exposureHelper;
    private SortTabHelper tabHelper;
    private List<BrandCardEntity> cards;

    /**
     * PK框弹出动画的容器
     */
    private ViewGroup pkPopupView;

    /**
     * 车型页头数据。
     */
    private FranchiserHeaderEntity headerEntity;
    /**
     * Binds the model header row and shows the PK state; refreshPkState writes to it, so it must
     * exist before any PK event or header response arrives.
     */
    private SeriesHeadHelper seriesHeadHelper;

    /**
     * 车型PK flag
     */
    private boolean isPkSaved;

    /**
     * 车型PK列表。
     */
    private ArrayList<ModelPkBean> pkList;

    /**
     * RxBus的事件管理。
     */
    private Subscription subscription;

    @Override
    public void injectView(View view) {
        // Looks up every view from the inflated layout and wires clicks to onClick; the fields set
        // here are used by afterInjectView, which runs after this.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swrefresh);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.swipe_target);
        allLowLayout = view.findViewById(R.id.llAllLow);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        shareButton = (ImageView) view.findViewById(R.id.img_share);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        cityNameText = (TextView) view.findViewById(R.id.tv_city_name);
        sortTabLayout = (TabLayout) view.findViewById(R.id.sort);
        cardTabContainer = (ViewGroup) view.findViewById(R.id.card_tablayout);
        tabContainer = (ViewGroup) view.findViewById(R.id.ll_tab);
        pkImage = (ImageView) view.findViewById(R.id.img_pk);
        FrameLayout pkTitleLayout = (FrameLayout) view.findViewById(R.id.ll_title_pk);
        pkTitleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        cityNameText.setOnClickListener(this);
        allLowLayout.setOnClickListener(this);//已是最低价，点击跳转到询底价页面。
        //未配置时隐藏顶部的PK和分享按钮
        if (AppDataManager.getInstance().getHostCallback() == null) {
            pkTitleLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else {
            pkTitleLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_page;
    }

    @Override
    public void afterInjectView(View view) {
        // The "already lowest price" bar starts hidden on each page open.
        allLowLayout.setVisibility(View.GONE);
        initActivity(this);

        brandId = getIntent().getStringExtra("brandid");
        seriesId = getIntent().getStringExtra("seriesid");
        modelId = getIntent().getStringExtra("modelid");

        // Created before setupViews and loadData, since loadData calls it directly.
        requester = new FranchiserRequester(this);

        AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
        // Only the label is guarded here; loadData reads the city info again for the request.
        if (cityInfo != null) {
            cityNameText.setText(cityInfo.cityname);
        }
        //====list
        setupViews();
        //====load data
        loadData(1, getBaseActivity());

        //====track
        StatisticsManager.getInstance().track("statistic/h5_agence",
                "brand_id", brandId,
                "series_id", seriesId,
                "mode_id", modelId);
        StatisticsManager.getInstance().onPrepared(null);
        //====city listener
        CityChangeNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening is turned off while the page is in front, so the PageEvent this page posts
        // from its own PK click is not received by itself; changes made on other pages while this
        // one is paused still arrive.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A fresh subscription is made on each pause and dropped on the next resume or on destroy.
        subscribePageEvents();
    }

    /**
     * 订阅页面事件
     */
    private void subscribePageEvents() {
        // Every PageEvent on the bus reaches the first action, but only PK-change events re-read
        // the PK table; errors are just printed, which ends the subscription.
        subscription = RxBus.getInstance().toObservable(PageEvent.class)
                .compose(SchedulerCompat.applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        PageEvent event = (PageEvent) o;
                        if (event.isPkChange()) {
                            updateBadge();
                            refreshPkState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 更新PK框上的小红点
     */
    private void updateBadge() {
        // The badge is created lazily on first use and attached to the PK image with a small top
        // margin scaled by screen density.
        if (badgeView == null) {
            badgeView = new BadgeView(getBaseActivity());
            badgeView.setTargetView(pkImage);
            badgeView.setBadgeMargin(0, (int) (2 * AppGlobals.density), 0, 0);
            badgeView.setBadgeGravity(Gravity.RIGHT);
        }
        // Counts saved PK models straight from the database rather than trusting pkList, so
        // deletions made elsewhere are reflected.
        pkList = DbManager.getInstance().with(AppGlobals.getContext()).queryAll(ModelPkBean.class, null);
        int size = 0;
        if (pkList != null) {
            // The count is capped for display: 120 saved models show as 99, 5 show as 5, and a
            // null query result shows 0.
            size = pkList.size() > 99 ? 99 : pkList.size();
        }
        badgeView.setBadgeCount(size);
    }

    /**
     * 刷新车型的PK状态。
     */
    private void refreshPkState() {
        pkList = DbManager.getInstance().with(AppGlobals.getContext()).queryAll(ModelPkBean.class, null);
        // Membership is decided by ModelPkBean's equality against a probe built from modelId with
        // an empty name. A null pkList counts as not saved, as the count falls back in updateBadge.
        isPkSaved = pkList != null && pkList.contains(new ModelPkBean(modelId, ""));
        // Throws if it runs before setupViews has created seriesHeadHelper.
        seriesHeadHelper.setPkSaved(isPkSaved);
    }

    /**
     * initialize views.
     */
    private void setupViews() {
        // Sets the refresh spinner colours and hooks pull-to-refresh and load-more back to this
        // activity.
        refreshLayout.setColorSchemeResources(R.color.ca, android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        franchiserAdapter = new FranchiserListAdapter(this, dealerList, brandId, seriesId, modelId);
        wrapperAdapter = new HeaderWrapperAdapter(franchiserAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        // The sort bar helper; selecting a tab goes through sortBy, which reloads page 1 with the
        // matching order type.
        tabHelper = new SortTabHelper(getBaseActivity(), sortTabLayout, R.layout.item_franchiser_param_viewholder,
                brandId, seriesId, modelId) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sortBy(tab.getPosition());
            }
        };

        franchiserAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Converts the wrapper position to an index in dealerList: with two headers above
                // the list, position 2 maps to dealer 0. A dealer without a redirect URL is
                // ignored.
                FranchiserInfo.DealerInfoList item = (FranchiserInfo.DealerInfoList) franchiserAdapter
                        .getItem(position - wrapperAdapter.getHeaderCount());
                if (item != null && !TextUtils.isEmpty(item.redirect_url)) {
                    // The click is tracked with the dealer's fid before the dealer page opens in
                    // the web view.
                    trackEventWithDealer("statistic/newcar_agence_click", "agence", item.fid);
                    Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                    intent.putExtra("url", item.redirect_url);
                    startActivity(intent);
                }

                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // The series header is the first header added, so it sits above the sort bar, which
        // onFranchiserLoaded adds later.
        seriesHeadHelper = new SeriesHeadHelper(getBaseActivity(), R.layout.item_series_head_layout);
        seriesHeadHelper.setListener(this);
        wrapperAdapter.addHeader(seriesHeadHelper);

        // Exposure tracking watches the fixed tab container together with the sort helper's own
        // item view.
        exposureHelper = new ExposureListener(tabContainer, tabHelper.getItemView());//曝光打点。
    }

    /**
     * 分享
     */
    private void shareFranchiser() {
        // Passes the share info from the last header response; before any header loads it is still
        // null.
        AppDataManager.getInstance().share(getBaseActivity(), shareInfo, brandId, seriesId);
    }

    /**
     * 车型页header load complete & bind data.
     *
     * @param response Modelpage-Response
     */
    @Override
    public void onHeaderLoaded(FranchiserHeaderEntity response) {
        // A successful header response hides any error placeholder, stores the entity, binds
        // header and cards, and then refreshes the PK badge and saved state from the database.
        showContent(true);//隐藏异常提示图。
        this.headerEntity = response;
        shareInfo = headerEntity.share_info;
        bindHeader();
        updateBadge();
        refreshPkState();
    }

    /**
     * 请求数据
     */
    private void loadData(int page, BaseActivity2 callback) {
        // Builds the request from the IDs, current city and location, a fixed page size of 10 and
        // the sort order. For example, page 1 sorted by price sends page=1, limit=10,
        // order_type=price plus the non-empty IDs, city id, longitude and latitude.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brand_id", brandId);
        }
        if (!TextUtils.isEmpty(seriesId)) {
            map.put("series_id", seriesId);
        }
        if (!TextUtils.isEmpty(modelId)) {
            map.put("model_id", modelId);
        }
        AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
        if (!TextUtils.isEmpty(cityInfo.cityid)) {
            map.put("current_cityid", cityInfo.cityid);
        }
        map.put("longitude", "" + cityInfo.longitude);
        map.put("latitude", "" + cityInfo.latitude);
        map.put("limit", "10");
        // A null orderType (the default sort) leaves order_type out entirely.
        if (!TextUtils.isEmpty(orderType)) {
            map.put("order_type", orderType);
        }
        // Only page 1 reloads the header, and only a non-null callback gets status 0;
        // pull-to-refresh passes null so its spinner is the only progress shown.
        if (page == 1) {
            if (callback != null) {
                callback.setStatus(0);
            }
            requester.loadHeader(map);
        }
        // The dealer list is requested for every page with the same map, so the header and list
        // for page 1 share one parameter set.
        requester.loadFranchisers(map);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dispatches by view id; some ids belong to views inside the header and placeholders,
        // which point their click listeners at this activity.
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.img_share) {
            shareFranchiser();
        } else if (id == R.id.ff_pam_pic) {
            trackEvent("statistic/newcar_click", "14");
        } else if (id == R.id.ll_pk) {
            // PK toggling only happens when the header says the model supports PK ("1") and
            // carries brand info; otherwise the tap does nothing, and no event is posted.
            if (headerEntity != null && "1".equals(headerEntity.has_pk) && headerEntity.brand_info != null) {
                final ModelPkBean pkBean = new ModelPkBean(modelId, headerEntity.brand_info.mode_name);
                pkBean.brand_id = brandId;
                pkBean.series_id = seriesId;
                pkBean.series_name = headerEntity.brand_info.series_name;
                pkBean.brand_name = headerEntity.brand_info.brand_name;

                PkAnimator animator = new PkAnimator();
                // The popup layer for the fly animation is built once and reused on later taps.
                if (pkPopupView == null) pkPopupView = animator.createAnimLayer(getBaseActivity());
                // isPkSaved flips immediately, so a second tap during the animation toggles back
                // instead of repeating the same action.
                if (isPkSaved) {//delete
                    DbManager.getInstance().with(AppGlobals.getContext()).delete(pkBean, null);
                    isPkSaved = false;
                    //update count
                    animator.animate(getBaseActivity(), pkPopupView, pkImage, view, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            updateBadge();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            refreshPkState();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    //add
                    DbManager.getInstance().with(AppGlobals.getContext()).save(pkBean, null);
                    isPkSaved = true;
                    // On add the animation runs from the tapped view to the PK image; the saved
                    // flag is re-read at the start and the badge grows when the item lands.
                    animator.animate(getBaseActivity(), pkPopupView, view, pkImage, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            refreshPkState();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            updateBadge();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                //Post to update other pages
                RxBus.getInstance().post(new PageEvent(PageEvent.PK));
            }
        } else if (id == R.id.ll_title_pk) {
            trackEvent("statistic/newcar_click", "pk");
            startActivity(new Intent(getBaseActivity(), ModelComparedActivity.class));
        } else if (id == R.id.ll_enquiry) {
            //询价
            Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
            // The enquiry URL comes from the tapped view's tag, set wherever that view is bound.
            intent.putExtra("url", (String) view.getTag());
            startActivity(intent);
            trackEvent("statistic/newcar_click", "askprice");
        } else if (id == R.id.tv_city_name) {
            trackEvent("statistic/newcar_click", "city");
            CityChangeNotifier.getInstance().openCityPicker(getBaseActivity());
        } else if (id == R.id.llAllLow) {//已是最低价
            //点击询底价都是进这个webview
            Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
            // Opens the enquiry page from the header's enquiry_url with the location extra set.
            intent.putExtra("url", headerEntity.enquiry_url);
            intent.putExtra("location", true);
            startActivity(intent);
        } else if (id == R.id.llNoNet || id == R.id.llNoData || id == R.id.llError) {
            // Tapping a no-network, no-data or error placeholder retries from page 1 and resets
            // the status through the activity.
            loadData(1, getBaseActivity());
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Every event carries the brand, series and model IDs; this variant also adds the dealer id.
     */
    private void trackEventWithDealer(String eventName, String itemName, String dealerId) {
        StatisticsManager.getInstance().track(eventName,
                "brand_id", brandId,
                "series_id", seriesId,
                "mode_id", modelId,
                "name", itemName,
                "dealer_id", dealerId);
    }

    private void trackEvent(String eventName, String itemName) {
        StatisticsManager.getInstance().track(eventName,
                "brand_id", brandId,
                "series_id", seriesId,
                "mode_id", modelId,
                "name", itemName);
    }


    /**
     * H5跳转
     *
     * @param entity 卡片数据
     */
    private void openCardLink(BrandCardEntity entity) {
        // Cards without a redirect URL are ignored; otherwise the link opens with location enabled
        // and the card type is tracked as the item name.
        if (entity != null && !TextUtils.isEmpty(entity.redirect_url)) {
            Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
            intent.putExtra("url", entity.redirect_url);
            intent.putExtra("location", true);
            startActivity(intent);
            trackEvent("statistic/newcar_click", entity.type + "");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1, header included, with the current sort, and passes no
        // status callback.
        loadData(1, null);
    }

    @Override
    public void onLoadMore() {
        // When the adapter reports view type 2 at position 1, no request is made and both the
        // load-more and refresh indicators are stopped; otherwise the next page, pageNum, is
        // requested.
        if (franchiserAdapter.getItemViewType(1) != 2) {
            loadData(pageNum, null);
        } else {
            recyclerView.notifyLoadMoreFinish(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the app data manager before the base class handles it.
        AppDataManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * bind header-card/series-head view
     */
    public void bindHeader() {
        // A null header shows the no-data placeholder instead of binding anything.
        if (headerEntity != null) {
            cards = headerEntity.cards;
            SeriesHeadBean bean = SeriesHeadBean.transformMode(headerEntity);
            // The header bean carries the current PK flag so the button starts in the right state;
            // refreshPkState updates it afterwards.
            bean.isSavePK = isPkSaved;//pk状态
            seriesHeadHelper.bind(bean, 0);
            titleText.setText(headerEntity.brand_info.head_title);
            //bind cards
            new CardListHelper(getBaseActivity(), cardTabContainer) {
                @Override
                public void onCardClick(BrandCardEntity item) {
                    switch (item.type) {
                        case 21:
                            //进入车型下的加价购系列
                            startActivity(new Intent(context, ReducePriceActivity.class)
                                    .putExtra("modelid", modelId)
                                    .putExtra("showSortBar", false)
                                    .putExtra("seriesid", seriesId)
                                    .putExtra("brandid", brandId));
                            trackEvent("statistic/newcar_click", "cutlist");
                            break;
                        case 22:
                            //进入活动的列表
                            startActivity(new Intent(context, EventListActivity.class)
                                    .putExtra("from", "model")
                                    .putExtra("modelid", modelId)
                                    .putExtra("seriesid", seriesId)
                                    .putExtra("brandid", brandId));
                            trackEvent("statistic/newcar_click", "activity");
                            break;
                        case 18:
                            //口碑评论列表
                            SearchRecommendEntity entity = new SearchRecommendEntity();
                            entity.setBrand_id(brandId);
                            entity.setSeries_id(seriesId);
                            entity.setType("2");
                            entity.setText(headerEntity.brand_info.head_title);
                            entity.setModel_id(modelId);
                            startActivity(new Intent(getBaseActivity(), AppDataManager.getInstance().getSearchActivityClass())
                                    .putExtra("search_params", entity));
                            trackEvent("statistic/newcar_click", "review");
                            break;
                        case 19:
                            startActivity(new Intent(getBaseActivity(), AppDataManager.getInstance().getPraiseActivityClass())
                                    .putExtra("title", headerEntity.brand_info.head_title)
                                    .putExtra("brandid", brandId)
                                    .putExtra("seriesid", seriesId)
                                    .putExtra("modelid", modelId)
                                    .putExtra("modelname", headerEntity.brand_info.mode_name)
                                    .putExtra("type", "7"));
                            trackEvent("statistic/newcar_click", "praise");
                            break;
                        case 11:
                            //对比列表
                            startActivity(new Intent(context, CompareDetailActivity.class)
                                    .putExtra("brandid", brandId)
                                    .putExtra("seriesid", seriesId)
                                    .putExtra("modelid",
                                            new CompareBean(modelId, seriesId).toString()));
                            break;
                        default:
                            openCardLink(item);
                    }
                }
            }.bind(cards, 0);
        } else {
            showNoData();//显示无数据占位
        }
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        // Stops the load-more and refresh indicators so the list is not left spinning, shows the
        // message, and hides the content.
        recyclerView.notifyLoadMoreFinish(true);
        refreshLayout.setRefreshing(false);
        ToastUtil.show(message);
        showContent(false);
        // Only a 404 swaps in the error placeholder; other error codes leave just the toast.
        if (errorCode == 404) {
            showError();//车型页没有头，显示异常占位
        }
    }

    /**
     * 各维度排序
     */
    private void sortBy(int position) {
        // Offline, the tab selection and sort order are left unchanged and nothing is reloaded.
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            ToastUtil.show("网络无法连接！");
        } else {
            if (tabHelper != null) {
                tabHelper.selectTab(position);
            }
            // Each position sets the order type and restarts from page 1 with the header: 0 clears
            // it to the default sort, 1 to "price", 2 to "distance", 3 to "financial". Other
            // positions only select the tab.
            switch (position) {
                case 0://为你优选
                    orderType = null;
                    trackEvent("statistic/newcar_click", "best");
                    loadData(1, getBaseActivity());
                    break;
                case 1://价格从低到高
                    orderType = "price";
                    trackEvent("statistic/newcar_click", "cheap");
                    loadData(1, getBaseActivity());
                    break;
                case 2://离我最近
                    orderType = "distance";
                    trackEvent("statistic/newcar_click", "close");
                    loadData(1, getBaseActivity());
                    break;
                case 3://分期最低
                    orderType = "financial";
                    trackEvent("statistic/newcar_click", "financial");
                    loadData(1, getBaseActivity());
                    break;
            }
        }
    }

    @Override
    public void onFranchiserLoaded(int page, FranchiserInfo info) {
        showContent(true);//隐藏异常提示图。
        if (recyclerView != null) {
            // Each response re-enables auto load-more; page 1 turns it off again if it came back
            // empty.
            recyclerView.setAutoLoadMoreEnable(true);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        this.franchiserInfo = info;
        // A null response or null rows are replaced with empty values, so the rest of the method
        // treats them as an empty page.
        if (franchiserInfo == null) {
            franchiserInfo = new FranchiserInfo();
        }
        if (franchiserInfo.rows == null) {
            franchiserInfo.rows = new ArrayList<>();
        }
        franchiserAdapter.setFNum(franchiserInfo.f_num);
        int size = ListUtils.size(franchiserInfo.rows);
        // Page 1 rebinds the sort bar with the new data and rebuilds dealerList from scratch.
        if (page == 1) {//refresh
            recyclerView.removeOnScrollListener(exposureHelper);
            tabHelper.bind(franchiserInfo, 1);
            wrapperAdapter.addHeader(tabHelper);

            dealerList.clear();
            if (size > 0) {
                // pageNum always points to the next page to fetch: a non-empty page 1 sets it to
                // 2, and a non-empty page 3 sets it to 4.
                pageNum = page + 1;
                dealerList.addAll(franchiserInfo.rows);
            } else {//没有数据
                recyclerView.setAutoLoadMoreEnable(false);//关闭自动加载
                // An empty first page stores one null entry as the no-data row and stops further
                // auto loading.
                dealerList.add(null);
            }
            recyclerView.notifyLoadMoreFinish(true);
            recyclerView.addOnScrollListener(exposureHelper);//加载曝光助手
        } else {//load more
            if (size > 0) {
                pageNum = page + 1;
                recyclerView.notifyLoadMoreFinish(true);
                dealerList.addAll(franchiserInfo.rows);
            } else {
                // An empty later page ends load-more with false and leaves pageNum unchanged, so a
                // retry asks for the same page.
                recyclerView.notifyLoadMoreFinish(false);
            }
        }
        // Notifies only the inner adapter; the wrapper passes that on to the list.
        franchiserAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The city listener and the bus subscription are released here; without this the shared
        // notifier would still call back into a destroyed activity.
        CityChangeNotifier.getInstance().removeListener(this);
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * 城市切换回调，刷新列表。
     */
    @Override
    public void onCityChanged(AppConfig.CityInfo oCity, AppConfig.CityInfo nCity) {
        // Resets to the default sort and reloads page 1 for the new city, then updates the label;
        // offline, only the label changes.
        sortBy(0);
        cityNameText.setText(nCity.cityname);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override sends the tracing hook before calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reports the activity start to the app state monitor before the normal start.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Reports the stop before the normal stop, pairing with onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
