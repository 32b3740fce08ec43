/*
 * Brand picker screen: it shows a hot-brand grid and an alphabetical brand list, opens a
 * right-hand series menu, and then returns the chosen brand and series or routes to another
 * screen. The "origin" intent extra picks the route at almost every branch. The presenter reports
 * results back through the BrandFilterContract.View callbacks, which fill the adapters and switch
 * status views. Shared fields (brand, the preselection ids from BubbleHelper params,
 * hotBrandOK/allBrandOK and the clicked-row views) carry state between those callbacks, the click
 * listeners and onActivityResult.
 */
package com.solrino.commonbusiness.brand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.brand.adapter.BrandAdapter;
import com.solrino.commonbusiness.brand.adapter.BrandHotAdapter;
import com.solrino.commonbusiness.brand.adapter.SerieFilterAdapter;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.dbm.ui.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * 品牌筛选页面
 */
public class BrandFilterActivity extends BaseActivity
        implements BrandHotAdapter.OnBrandHostItemClickListener,
        ClickRightMenu.OnMenuOpenListener,
        BrandFilterContract.View {

    /**
     * The remaining view fields are looked up in findView and initUI; mCommonSimpleTopBar is only
     * set in initUI.
     */
    public TopBarLayout mTop_bar;
    public CommonSimpleTopBar mCommonSimpleTopBar;
    public FastClickUtils fastClickUtils = new FastClickUtils();
    public ViewGroup vgContainerMenu;
    public PinnedSectionListView lvBrand;
    public PinnedSectionListView lvSerie;
    public SideBar sideBar;
    public RelativeLayout rlDialog;
    public ClickRightMenu clickRightMenu;
    //记录上次选中的view
    public View lastClickedView = null;
    //记录这次选中的view
    public View clickedView = null;
    public ImageView ivBrandIcom;
    public TextView tvBrandName;
    public BrandHotAdapter brandHotAdapter;
    public SerieFilterAdapter serieAdapter;
    /**
     * Sidebar index entries built in setSideBarData, optionally starting with "猜" and followed by
     * the brand letters.
     */
    public String[] letter;
    public BrandAdapter brandAdapter;
    /**
     * Read from the launching intent in initOriginData; null when absent, which falls through to
     * the default branches everywhere.
     */
    public String origin;
    public StatusViewManager statusManager2;
    public BrandFilterContract.Presenter presenter;
    /**
     * Brand id to preselect, taken from the BubbleHelper params; "0" means no preselection and
     * skips showLastChoose.
     */
    public String mBrandidForSection = "0";
    /**
     * Series id to preselect; it may hold an "_" suffix, which successRequestSerieList strips for
     * the market and advancedlinkorigin origins.
     */
    public String mSerieridForSection = "0";
    public String mSerierNameForSection = "";
    //分两个部分的数据分别回调变量控制根据情况计算ui展示
    public boolean hotBrandOK = false;
    public boolean allBrandOK = false;


    /**
     * Gates finishBrandActivity; initTopWidthOrgin sets it to true during initUI.
     */
    public boolean shouldFinish;
    /**
     * The brand chosen last, from the list, the hot grid or showLastChoose; series clicks and
     * onActivityResult attach it to their results.
     */
    public Brand brand;

    public LinearLayout ll_brand_serie;
    public View v1;
    public RelativeLayout rl_brand_host;
    public MyGridView gvBrandHost;
    /**
     * Sent in tracking strings: "1" after a hot-grid click, "2" after a list click or
     * preselection, empty before either.
     */
    public String type_brand_filter = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_filter);
        // Must run before initUI and initDefaultView, because both branch on origin.
        initOriginData();
        findView();
        // The constructed object is not kept; the presenter field is only assigned in
        // setPresenter, so the requests below depend on that call having happened.
        new BrandFilterPresenter(BrandFilterActivity.this);
        clickRightMenu.setOnMenuOpenListener(this);
        initUI();
        // advancedlinkorigin loads the hot brands and then the condition brands. c2b_seller_car
        // and origin_select_series_type load only the full list. Every other origin loads both.
        // initDefaultView's reload listener repeats this same selection.
        if ("advancedlinkorigin".equals(origin)) {
            presenter.requestHotBrandList();
            presenter.requestCondition_get_brand();
        } else {
            if (!"c2b_seller_car".equals(origin) && !"origin_select_series_type".equals(origin)) {
                presenter.requestHotBrandList();
            }
            presenter.requestAllBrandList();
        }

    }

    /**
     * setOnItemClick runs last because it attaches listeners to lvBrand and lvSerie, which must
     * already be found.
     */
    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        vgContainerMenu = (ViewGroup) findViewById(R.id.vg_container_menu);
        lvBrand = (PinnedSectionListView) findViewById(R.id.lv_brand);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        clickRightMenu = (ClickRightMenu) findViewById(R.id.click_right_menu);
        lvSerie = (PinnedSectionListView) findViewById(R.id.lv_serie);
        ivBrandIcom = (ImageView) findViewById(R.id.iv_brand_icom);
        tvBrandName = (TextView) findViewById(R.id.tv_brand_name);
        ll_brand_serie = findViewById(R.id.ll_brand_serie);
        setOnItemClick();
    }

    public final void initOriginData() {
        origin = getIntent().getStringExtra("origin");
        TreeMap<String, String> params = BubbleHelper.getParams();
        // A key that is missing from the params falls back to "0" for the ids and "" for the
        // series name.
        if (params.containsKey(BubbleHelper.KEY_BRAND_ID)) {
            mBrandidForSection = params.get(BubbleHelper.KEY_BRAND_ID);
        } else {
            mBrandidForSection = "0";
        }
        if (params.containsKey(BubbleHelper.KEY_SERIE_ID)) {
            mSerieridForSection = params.get(BubbleHelper.KEY_SERIE_ID);
        } else {
            mSerieridForSection = "0";
        }
        if (params.containsKey(BubbleHelper.KEY_SERIE_NAME)) {
            mSerierNameForSection = params.get(BubbleHelper.KEY_SERIE_NAME);
        } else {
            mSerierNameForSection = "";
        }
        // A brand id containing "_" (e.g. "12_34") or a null value is reset to "0", which disables
        // brand preselection. The series id keeps its underscore.
        if (mBrandidForSection != null && mBrandidForSection.contains("_")) {
            mBrandidForSection = "0";
        } else if (mBrandidForSection == null) {
            mBrandidForSection = "0";
        }
    }

    @Override
    public void initUI() {

        // The title set here is replaced by initTopWidthOrgin a few steps later.
        mCommonSimpleTopBar = mTop_bar.getCommonSimpleTopBar().setTitleText("品牌").setLeftButtonAndListener(
                backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getThis().finish();
                    }
                });

        mStatusLayout.addArbitraryViewToStatusView(findViewById(R.id.rl_brand_top));

        initDefaultView();

        // Drives the loading and failure views of the series menu container, separately from
        // mStatusLayout, which covers the whole page.
        statusManager2 = new StatusViewManager(vgContainerMenu, getLayoutInflater());
        sideBar.setRlView(rlDialog);
        if ("c2b_seller_car".equals(origin)) {
            ll_brand_serie.setVisibility(View.VISIBLE);
        }

        //ui适配一些different
        initTopWidthOrgin();

        //初始化热门品牌
        ViewGroup view = (ViewGroup) (getLayoutInflater().inflate(R.layout.brandlistadapter_hot_header, null));
        v1 = view.findViewById(R.id.v_1);
        rl_brand_host = view.findViewById(R.id.rl_brand_host);
        gvBrandHost = (MyGridView) view.findViewById(R.id.gv_brand_host);
        // The hot header occupies list position 0, so brand positions are shifted by one: the
        // click handler subtracts 1, while the sidebar and showLastChoose add 1.
        lvBrand.addHeaderView(view);
        lvBrand.setShadowVisible(false);
        lvSerie.setShadowVisible(false);
        // Both adapters start with no data; setHotBrandList and successRequestAllBrandList fill
        // them later.
        brandAdapter = new BrandAdapter(null, getThis());
        brandHotAdapter = new BrandHotAdapter(null, getThis());
        lvBrand.setAdapter(brandAdapter);
        getIntent().getStringExtra("imtext");
        if ("home".equals(origin)) {
            MMKV defaultMMKV = MMKV.defaultMMKV();
            defaultMMKV.decodeString("im_brand_filter_text");
        }
        // These origins never request hot brands, so the whole hot header is hidden to match.
        if ("c2b_seller_car".equals(origin) || "origin_select_series_type".equals(origin)) {
            v1.setVisibility(View.GONE);
            rl_brand_host.setVisibility(View.GONE);
            gvBrandHost.setVisibility(View.GONE);
        }
    }

    public final void initDefaultView() {
        if ("advancedlinkorigin".equals(origin)) {
            // An empty view is configured only for advancedlinkorigin; setHotBrandList switches to
            // it when that origin receives a null hot list.
            setEmptyView(R.mipmap.ic_empty_brandfilter_data, "此筛选条件下没有可选品牌", "您可以清空搜索词后重新搜索", "");
        }
        setNonetView(R.mipmap.ic_state_no_network, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int statusViewMode) {
                if ("advancedlinkorigin".equals(origin)) {
                    presenter.requestHotBrandList();
                    presenter.requestCondition_get_brand();
                } else {
                    if (!"c2b_seller_car".equals(origin) && !"origin_select_series_type".equals(origin)) {
                        presenter.requestHotBrandList();
                    }
                    presenter.requestAllBrandList();
                }
            }
        });
    }

    public final void initTopWidthOrgin() {
        mCommonSimpleTopBar.setTitleText("选择品牌");
        // Set unconditionally, so once initUI has run, finishBrandActivity always finishes.
        shouldFinish = true;
    }


    public final void setOnItemClick() {
        //开始拖动列表时关闭右侧车系菜单
        lvBrand.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag closes the open series menu; flings and idle changes leave it
                // alone.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (clickRightMenu != null && clickRightMenu.menuOpen) {
                        clickRightMenu.closeMenu();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Removes the hot-header offset; a tap on the header itself becomes -1 and is
                // ignored.
                position = position - 1;
                if (position < 0) {
                    return;
                }


                brand = brandAdapter.getItem(position);
                // Brand id "0" is handled right away without a series menu. home_search returns
                // the result with origin "brand_filter_direct", home opens the market with no
                // series, and any other origin returns the brand. In every case the launching
                // intent is reused as the result, so its original extras go back too.
                if ("0".equals(brand.getBrandid())) {
                    Intent data = getIntent();
                    data.putExtra("brand", brand);
                    if ("c2b_seller_car".equals(origin)) {

                    }

                    if ("ShopDetailsActivity".equals(origin)) {

                    }
                    if ("home_search".equals(origin)) {
                        data.putExtra("origin", "brand_filter_direct");
                        setResult(RESULT_OK, data);
                        finishBrandActivity();
                    } else if ("home".equals(origin)) {
                        gotoIndependentMarketActivity(brand, null);
                    } else {
                        setResult(RESULT_OK, data);
                        finishBrandActivity();
                    }
                    String eventInfo = "brand_filter#brandid=0/type=" + type_brand_filter;
                    SSEventUtils.sendGetOnEventUxinUrl("c", eventInfo, "u2_136");
                    return;
                }
                // Index i matches adapter positions because position is already header-adjusted:
                // only the tapped brand gets "1" and every other row is cleared to null. Null
                // entries are skipped.
                for (int i = 0; brandAdapter.getList() != null && i < brandAdapter.getList().size(); i++) {
                    Brand brandTempForSelectState = brandAdapter.getList().get(i);
                    if (brandTempForSelectState == null)
                        continue;
                    if (i == position) {
                        brandTempForSelectState.setSelectState("1");
                    } else {
                        brandTempForSelectState.setSelectState(null);
                    }
                }
                brandAdapter.notifyDataSetChanged();
                clickedView = view;
                // Restores the previous row's background before highlighting the new one, so at
                // most one row looks pressed.
                if (clickedView != lastClickedView && lastClickedView != null) {
                    clickedViewChangeState(lastClickedView, "default");
                }
                clickedViewChangeState(clickedView, "pressed");
                lastClickedView = clickedView;

                type_brand_filter = "2";

                // origin_select_series_type returns only the brand. home, market and
                // advancedlinkorigin open SeriesCatalog with request code 43, which
                // onActivityResult handles. Other origins open the series menu.
                if ("origin_select_series_type".equals(origin)) {
                    Intent intent = new Intent();
                    intent.putExtra("brand", brand);
                    setResult(RESULT_OK, intent);
                    finishBrandActivity();
                } else if ("home".equals(origin) || "market".equals(origin) || "advancedlinkorigin".equals(origin)) {//独立寻车主页面
                    String eventInfo = "brand_filter#brandid=" + brand.getBrandid() + "/type=2";
                    SSEventUtils.sendGetOnEventUxinUrl("c", eventInfo, "u2_136", false);
                    DefaultUriRequest SeriesCatalogRequest = new DefaultUriRequest(getThis(),
                            XRouterConstant.getUri("SeriesCatalog", "/SeriesCatalog"));
                    SeriesCatalogRequest.activityRequestCode(43);
                    SeriesCatalogRequest.putExtra("key_series_type", 301);
                    SeriesCatalogRequest.putExtra("key_brand_id", brand.getBrandid());
                    SeriesCatalogRequest.overridePendingTransition(R.anim.slide_in_akt, R.anim.slide_out_akt);
                    SeriesCatalogRequest.start();

                } else {
                    //点击每一项的动作，请求车系信息
                    gotoSerieMenu(brand);
                }

            }
        });
        lvSerie.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The series list has no header view, so position indexes the adapter directly.
                final Serie serie = serieAdapter.getItem(position);
                // For these origins, series id "0" closes the page without setting a result. Any
                // other series opens the vehicle-model page with request code 1, and
                // onActivityResult forwards its result code 1.
                if ("seller_car_collection".equals(origin) || "c2b_seller_car".equals(origin)) {//卖车收藏页
                    if (serie != null && "0".equals(serie.getSerieid())) {
                        getThis().finish();
                        return;
                    }

                    //选择车型
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(),
                            XRouterConstant.getUri("vechileModel", "/vechileModel"));
                    xRouterUtil.putExtra("brand", brand);
                    xRouterUtil.putExtra("serie", serie);
                    xRouterUtil.putExtra("origin", origin);
                    xRouterUtil.overridePendingTransition(R.anim.slide_in_akt, R.anim.slide_out_akt);
                    xRouterUtil.start(1);
                    return;
                }
                Intent data = getIntent();
                data.putExtra("brand", brand);
                data.putExtra("serie", serie);
                //针对车系数据进行优化写入缓存
                if (!"c2b_seller_car".equals(origin) && !"ShopDetailsActivity".equals(origin) && !"ask_question_brand".equals(origin) && !"wish_list_brand".equals(origin)) {
                    BubbleBean brandBubble = BubbleHelper.createBrandBubble(brand.getBrandid(), brand.getBrandname());
                    BubbleHelper.addBubble(brandBubble);
                    String scid = "";
                    String serieID = "";
                    // For market, the scid and the series id are passed separately. Otherwise the
                    // series id is passed as the scid and the series id argument stays empty.
                    if ("market".equals(origin)) {
                        scid = String.valueOf(serie.getScid());
                        serieID = String.valueOf(serie.getSerieid());
                    } else {
                        scid = String.valueOf(serie.getSerieid());
                    }
                    BubbleHelper.addBubble(BubbleHelper.createSeriesBubble(scid, serie.getSeriename(), serie.getSeries_type(), serieID));
                }
                data.putExtra("origin2", "home_half_brand");
                // Clears the pressed highlight on the brand row before leaving.
                clickedViewChangeState(clickedView, "default");
                String eventInfo = "brand_filter#brandid=" + brand.getBrandid() + "/seriesid=" + serie.getSerieid() + "/type=" + type_brand_filter;
                SSEventUtils.sendGetOnEventUxinUrl("c", eventInfo, "u2_136");
                if ("home".equals(origin)) {//独立寻车主页面
                    gotoIndependentMarketActivity(brand, serie);
                } else {
                    setResult(RESULT_OK, data);
                    finishBrandActivity();
                }
            }
        });
    }

    /**
     * Selects and scrolls to the brand whose id equals mBrandidForSection. When nothing matches,
     * position stays 0 and brand is not updated, so the first adapter item is marked.
     */
    public final void showLastChoose(List<Brand> brands) {
        if (brands == null || brands.size() == 0)
            return;

        //首选品牌的选中逻辑
        int position = 0;
        boolean hasSection = false;
        for (int i = 0; i < brands.size(); i++) {
            if (mBrandidForSection.equals(brands.get(i).getBrandid())) {
                position = i;
                brand = brands.get(i);
                if (brands.get(i).itemType == 1) {
                    hasSection = true;
                }
                break;
            }
        }

        // Adds the header offset. Example: a match at i=5 gives position 6; adapter item 5 is
        // marked and the list scrolls to row 6, or to row 5 when that item's itemType is 1.
        position = position + 1;

        Brand brandTempForSelectState = brandAdapter.getItem(position - 1);
        if (brandTempForSelectState != null) {
            brandTempForSelectState.setSelectState("1");
        }

        lvBrand.setSelection(position - (hasSection ? 1 : 0));

        // The listed origins only mark and scroll. All others open the series menu for the matched
        // item, so its series preselection runs in successRequestSerieList.
        if (!TextUtils.isEmpty(mBrandidForSection)) {
            if ("home".equals(origin) || "market".equals(origin) || "advancedlinkorigin".equals(origin) || "origin_select_series_type".equals(origin)) {

            } else {
                //获取品牌下车系
                gotoSerieMenu(brandTempForSelectState);
            }
            type_brand_filter = "2";
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBrandHostItemClick(Brand brand) {
        if (fastClickUtils.isFastDoubleClick()) {
            return;
        }
        //点击热门品牌后，取消左侧列表的选中
        if (lastClickedView != null || clickedView != null) {
            clickedViewChangeState(lastClickedView, "default");
        }
        // With clickedView null, later menu open and close events recolor no row for a hot-brand
        // pick.
        clickedView = null;

        this.brand = brand;

        type_brand_filter = "1";
        // The hot grid routes like the list: these origins open SeriesCatalog with request code
        // 43, and all others open the series menu.
        if ("home".equals(origin) || "market".equals(origin) || "advancedlinkorigin".equals(origin)) {
            //埋点数据-------
            String eventInfo = "brand_filter#brandid=" + brand.getBrandid() + "/type=1";
            SSEventUtils.sendGetOnEventUxinUrl("c", eventInfo, "u2_136", false);

            DefaultUriRequest SeriesCatalogRequest = new DefaultUriRequest(getThis(),
                    XRouterConstant.getUri("SeriesCatalog", "/SeriesCatalog"));
            SeriesCatalogRequest.activityRequestCode(43);
            SeriesCatalogRequest.putExtra("key_series_type", 301);
            SeriesCatalogRequest.putExtra("key_brand_id", brand.getBrandid());
            SeriesCatalogRequest.overridePendingTransition(R.anim.slide_in_akt, R.anim.slide_out_akt);
            SeriesCatalogRequest.start();
        } else {
            //请求更新右侧车系列表
            gotoSerieMenu(this.brand);
        }
    }

    /**
     * 刷新右侧车系列表。
     */
    public final void gotoSerieMenu(Brand brand) {
        //获取右侧车系列表
        initMenuUI(brand);
        // initMenuUI installs an empty adapter before the request starts, so startRequestSerieList
        // sees it empty and shows the loading view.
        if (!clickRightMenu.menuOpen) {
            clickRightMenu.openMenu();
        }
        presenter.requestSerieList(brand.getBrandid());
    }

    public final void initMenuUI(Brand brand) {


        // A fresh adapter for each brand discards the previous brand's series and selection state.
        serieAdapter = new SerieFilterAdapter(null, getThis(), R.layout.serie_item);
        serieAdapter.setOrigin(origin);
        lvSerie.setAdapter(serieAdapter);

        tvBrandName.setText(brand.getBrandname());
        ImageLoader.loadImageBrandIcon(ivBrandIcom, brand.getBrandimg());
    }

    /**
     * 更改选中条目的状态。
     */
    public final void clickedViewChangeState(View view, String state) {
        // A null view is a no-op. Any state other than "pressed" restores the default background.
        if (view != null) {
            if ("default".equals(state)) {
                view.findViewById(R.id.brandlist_left).setBackgroundColor(
                        getResources().getColor(R.color.default_background_color));
            } else if ("pressed".equals(state)) {
                view.findViewById(R.id.brandlist_left).setBackgroundColor(Color.parseColor("#08f85d00"));
            } else {
                view.findViewById(R.id.brandlist_left).setBackgroundColor(
                        getResources().getColor(R.color.default_background_color));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initChooseHistory();
    }

    public final void initChooseHistory() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMenuOpened() {
        // While the menu is open, the brand row stays highlighted and the sidebar is hidden;
        // onMenuClosed reverses both.
        clickedViewChangeState(clickedView, "pressed");
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public void onMenuClosed() {
        clickedViewChangeState(clickedView, "default");
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the vehicle-model page. Its result code 1 is passed through unchanged
        // to this page's caller, and this page finishes.
        if (requestCode == 1 && resultCode == 1) {//选择车型页面
            setResult(resultCode, data);
            finish();
        } else if (requestCode == 43 && resultCode == RESULT_OK) {
            if ("home".equals(origin)) {//独立寻车主页面
                Serie serie = null;
                if (data != null) {
                    serie = data.getParcelableExtra("serie");
                }
                gotoIndependentMarketActivity(brand, serie);
            } else {
                data.putExtra("brand", brand);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    public void finishBrandActivity() {
        if (shouldFinish)
            finish();
    }

    @Override
    public void setPresenter(BrandFilterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setHotBrandList(List<Brand> list) {
        // A null hot list leaves hotBrandOK false, so the content status is never set from this
        // path; only advancedlinkorigin shows the empty view.
        if (list == null) {
            if ("advancedlinkorigin".equals(origin)) {
                mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            }
            return;
        }

        hotBrandOK = true;
        // The page switches to content only after both the hot and the full brand loads have
        // succeeded, whichever arrives second.
        if (hotBrandOK && allBrandOK) {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
        brandHotAdapter.setList(list);
        gvBrandHost.setAdapter(brandHotAdapter);
    }

    @Override
    public void startRequestAllBrandList() {
        // The extra flag is set only when no brands are shown yet, before the page switches to
        // loading.
        if (brandAdapter.isEmpty()) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
        }

        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }


    /**
     * 数据成功被加载时需要计算的展示。
     * <p>
     * 排除首字母为字母索引sidebar的绘制数据计算var
     * <p>
     * 初始化显示数据
     */
    @Override
    public void successRequestAllBrandList(List<Brand> list) {
        // The sidebar letters and the list are set before showLastChoose, which reads items back
        // from brandAdapter.
        allBrandOK = true;

        if (hotBrandOK && allBrandOK) {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
        setSideBarData(list);
        brandAdapter.setList(list);
        //显示上次选中
        if (!TextUtils.isEmpty(mBrandidForSection) && !"0".equals(mBrandidForSection)) {
            showLastChoose(list);
        }

        //设置滚动监听 listview绑定 sidebar
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Adds 1 because of the hot header added as the list's first row.
                int startPosition = brandAdapter.getPositionForSection(s);
                lvBrand.setSelection(startPosition + 1);
            }
        });

    }

    public final void setSideBarData(List<Brand> list) {
        List<String> letters = new ArrayList<String>();
        // "猜" is prepended only for origins that keep the hot header. Example: two itemType 0
        // brands with letters "A" and "B" under a default origin give ["猜","A","B"].
        if (!"c2b_seller_car".equals(origin) && !"origin_select_series_type".equals(origin)) {
            letters.add("猜");
        }
        for (Brand b : list) {
            if (b.itemType == 0) {
                letters.add(b.getBrandename());
            }
        }
        letter = new String[letters.size()];
        letters.toArray(letter);
        sideBar.setLetter(letter);
    }

    @Override
    public void failureRequestAllBrandList() {
        // A failure shows the no-network page only when nothing is loaded yet; an already shown
        // list stays as it is.
        if (brandAdapter.isEmpty()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void startRequestSerieList() {
        // Loading is shown only over an empty series list; gotoSerieMenu guarantees one by
        // installing a fresh adapter.
        if (serieAdapter.isEmpty()) {
            statusManager2.onLoading();
        }
    }

    @Override
    public void successRequestSerieList(ArrayList<Serie> series) {
        statusManager2.onSuccess();
        serieAdapter.set(series);
        serieAdapter.setOrigin(origin);
        int position = 0;
        int headitemCount = 0;

        if (series != null && series.size() > 0) {

            // With no series id, only the "不限车系" name is honoured: item 1 is marked, and only when
            // the current brand is the preselected one.
            if ((TextUtils.isEmpty(mSerieridForSection) || "0".equals(mSerieridForSection))) {//如果mSerieridForSection为空，直接判断名字是不是不限车系
                if ("不限车系".equals(mSerierNameForSection)) {//如果是不限车系，判断是否是index=1的不限车系
                    if (brand != null && brand.getBrandid().equals(mBrandidForSection)) {
                        Serie mSerieForSection = serieAdapter.getItem(1);
                        if (mSerieForSection != null) {
                            mSerieForSection.setSelectState("1");
                        }
                    }
                }



            } else {

                // A positive "_" index cuts the id, so "123_4" gives "123". An underscore at index
                // 0 leaves the id whole.
                int underscoreIndex = mSerieridForSection.indexOf("_");

                String serieScId = mSerieridForSection;
                if (underscoreIndex > 0) {
                    serieScId = mSerieridForSection.substring(0, underscoreIndex);
                }

                int serieid = 0;
                // market and advancedlinkorigin match when the item's scid contains the stripped
                // id; other origins need exact equality with the series id. headitemCount counts
                // itemType 1 items up to and including the match, so position excludes them.
                for (int i = 0; i < series.size(); i++) {
                    if (series.get(i).getItemType() == 1) {
                        headitemCount++;
                    }
                    String id = mSerieridForSection;
                    if ("market".equals(origin) || "advancedlinkorigin".equals(origin)) {
                        id = serieScId;
                    }
                    if (id != null && (("market".equals(origin) || "advancedlinkorigin".equals(origin)) ?
                            (series.get(i).getScid() != null && series.get(i).getScid().contains(id)) :
                            id.equals(series.get(i).getSerieid()))) {
                        // Example: for [head, s1, head, s2], a match on s2 at i=3 gives
                        // headitemCount=2, so position is 1 and adapter item 3 is marked.
                        serieid = i;
                        position = i - headitemCount;
                        break;
                    }
                }


                // When nothing matches, serieid stays 0, so item 0 is marked and the list scrolls
                // to 0.
                Serie serieTempForSelectState = serieAdapter.getItem(serieid);
                if (serieTempForSelectState != null) {
                    serieTempForSelectState.setSelectState("1");
                }

            }
            lvSerie.setSelection(position);

        }
        //对卖车收藏页屏蔽item底部车主总数
        if ("ask_question_brand".equals(origin)||"c2b_seller_car".equals(origin)) {
            serieAdapter.setHideCount(true);
        }
    }

    @Override
    public void failureRequestSerieList(String brandid) {
        if (serieAdapter.isEmpty()) {
            // The retry reuses the brand id captured from the failed request, not the current
            // brand field.
            statusManager2.onFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求数据
                    presenter.requestSerieList(brandid);
                }
            });
        }
    }

    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public void showToast(String toast) {
        XinToast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SerieonSuccess() {
        // Only dismisses the menu's status view; the series adapter is left untouched.
        if (statusManager2 != null) {
            statusManager2.onSuccess();
        }
    }


    /**
     * Builds the search bubbles, launches the market page, then finishes this screen.
     */
    public final void gotoIndependentMarketActivity(Brand brand, Serie serie) {
        ArrayList<BubbleBean> bubbleBeans = new ArrayList<>();
        // A missing brand, or "不限品牌", deletes the type 1 bubble instead of adding one; series type
        // 2 bubbles follow the same rule with "不限车系".
        if (brand == null || brand.getBrandid() == null || brand.getBrandname() == null || brand.getBrandname().equals("不限品牌")) {
            BubbleHelper.deleteBubbleByType(1);
        } else {
            bubbleBeans.add(BubbleHelper.createBrandBubble(brand.getBrandid(), brand.getBrandname()));
        }
        if (serie == null || serie.getSerieid() == null || serie.getSeriename() == null || serie.getSeriename().equals("不限车系")) {
            BubbleHelper.deleteBubbleByType(2);
        } else {
            bubbleBeans.add(BubbleHelper.createSeriesBubble(serie.getScid(), serie.getSeriename(), serie.getSeries_type(), null));
        }
        // The request is built with the application context, not this activity.
        DefaultUriRequest marketRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                XRouterConstant.getUri("independentMarket", "/independentMarket"));
        marketRequest.putExtra("key_search_param_bean", new SearchParamBean("", bubbleBeans));
        marketRequest.overridePendingTransition(R.anim.slide_in_akt, R.anim.slide_out_akt);
        marketRequest.start();
        finish();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
