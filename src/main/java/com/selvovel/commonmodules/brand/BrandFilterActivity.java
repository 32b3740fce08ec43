/*
 * Shows a brand picker and returns the chosen brand and series to the caller. The picker has a
 * hot-brand grid as a header row of an alphabetical brand list, a letter sidebar, and a slide-out
 * series list. readIntentExtras picks the filter bean and the preselection ids from the launch
 * intent, bindViews and setupViews build the widgets, and the presenter calls back
 * onHotBrandsLoaded, onBrandsLoaded and onSeriesLoaded to fill the adapters. Clicking a brand
 * opens the right menu and loads its series; clicking a series writes the pair into the filter
 * bean for most origins, syncs it, sets the result and finishes. For most origins the bean is the
 * object held by GlobalData or the home module, so edits made here are seen there.
 */
package com.selvovel.commonmodules.brand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.adapter.HotBrandAdapter;
import com.selvovel.commonmodules.brand.adapter.BrandAdapter;
import com.selvovel.commonmodules.brand.adapter.SerieAdapter;
import com.selvovel.commonmodules.common.GlobalData;
import com.selvovel.commonmodules.common.ImageLoader;
import com.selvovel.commonmodules.utils.StatisticsUtils;
import com.selvovel.commonmodules.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.modules.core.ModuleManager;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the brand contract and also receives hot-grid clicks and menu
 * callbacks; its own touch listener closes the series menu when the brand list is dragged.
 */
@NBSInstrumented
public class BrandFilterActivity extends BaseActivity implements View.OnTouchListener, BrandContract.View, HotBrandAdapter.OnBrandClickListener, ClickRightMenu.OnMenuOpenListener {

    /**
     * The lifecycle and start methods below notify this object before and after the framework
     * call, and each use is null-guarded.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Filter state edited when a brand or series is picked; restoreSelection fills in its pin_pai
     * and che_xi so the click handlers can set their fields without null checks.
     */
    private FilteUIBean filterBean;
    private ViewGroup brandContainer;
    private ViewGroup serieContainer;
    /**
     * Shortcut back to the previous choice; restoreSelection and showLastChooseText show it only
     * for the home_brand_direct origin.
     */
    private Button lastChooseButton;
    private PinnedSectionListView brandListView;
    private BrandAdapter brandAdapter;
    private PinnedSectionListView serieListView;
    private SerieAdapter serieAdapter;
    private TextView brandNameView;
    private ImageView brandIconView;
    /**
     * Y position of the last ACTION_DOWN on the brand list, truncated to whole pixels, used to
     * detect a drag.
     */
    private float lastPos;
    private Button manageButton;
    private ImageButton hostButton;
    private MyGridView hotBrandGrid;
    private HotBrandAdapter hotBrandAdapter;
    private TextView titleView;
    private SideBar sideBar;
    private RelativeLayout dialogLayout;
    private ClickRightMenu rightMenu;
    /**
     * Row view highlighted by the last brand-list click; pressedView keeps the previous one so its
     * background can be reset when another row is chosen.
     */
    private View selectedView;
    private String origin;
    /**
     * Brand whose series are showing; series clicks and statistics read its id, so it must be set
     * before the series list is clicked.
     */
    private Brand selectedBrand;
    /**
     * Sidebar index: two leading non-letter entries followed by A to Z.
     */
    private String[] letters = {"热", "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Every branch of updateTitleByOrigin sets this to true, so selections close the screen
     * through finishIfNeeded.
     */
    public boolean finishOnSelect;
    /**
     * True only when a sort-bar origin arrives with origin2 equal to half_price_direct; it
     * switches the series adapter into compact mode.
     */
    private boolean isHalfPriceDirect;
    /**
     * Preselection ids from the intent; serieId may stay null, which the isEmpty checks in
     * onSeriesLoaded tolerate.
     */
    private String brandId = "0";
    private String serieId = "0";
    /**
     * Series name from the intent, used in onSeriesLoaded to mark a row when no series id was
     * given.
     */
    private String serieName = "";
    private String homeOrigin = "";
    /**
     * Both flags must be true before the brand loading view is dismissed, so whichever list
     * arrives second removes it.
     */
    private boolean hotBrandsLoaded = false;
    private boolean brandsLoaded = false;
    /**
     * Loading, empty and retry overlays for the brand container and the series container
     * respectively.
     */
    private LoadingDialog brandStatusHelper;
    protected LoadingDialog serieStatusHelper;
    private View pressedView;

    /**
     * Assigned only through setPresenter; the load calls in onCreate rely on it being non-null
     * once the BrandPresenter constructor returns.
     */
    private BrandContract.Presenter presenter;

    @Override
    public Object getViewContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation!=null)instrumentation.onCreateBefore(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_advanced_brand_filter);
        // Intent extras are read first because setupViews, the load calls and restoreSelection all
        // branch on origin and on the preselection ids.
        readIntentExtras();
        bindViews();
        // No reference is kept here; the presenter field is filled through setPresenter.
        new BrandPresenter(this);
        brandListView.setOnTouchListener(this);
        rightMenu.setOnMenuOpenListener(this);
        // setupViews must run before loading so that brandAdapter and hotBrandAdapter exist when
        // the load callbacks call setData.
        setupViews();
        // The advanced-link origin loads one advanced brand set; every other origin requests the
        // hot grid and the full list separately.
        if ("advancedlinkorigin".equals(origin)) {
            presenter.loadAdvancedBrands();
        } else {
            presenter.loadHotBrands();
            presenter.loadBrands();
        }

        View contentFrameLayout = this.findViewById(android.R.id.content);
        if (contentFrameLayout instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentFrameLayout).b = instrumentation;
        }

        if (instrumentation!=null)instrumentation.onCreateAfter();

    }

    /**
     * Looks up the widgets, wires the back, manage and last-choice buttons to one click handler,
     * and installs the list item listeners. The listeners read the adapters only when clicked, so
     * the adapters created later in setupViews are in place by then.
     */
    private void bindViews() {
        brandContainer = (ViewGroup) findViewById(R.id.vgContainer);
        serieContainer = (ViewGroup) findViewById(R.id.vgContainerMenu);
        lastChooseButton = (Button) findViewById(R.id.btLastChoose);
        brandListView = (PinnedSectionListView) findViewById(R.id.lvCommonBrand);
        manageButton = (Button) findViewById(R.id.btManage);
        hostButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogLayout = (RelativeLayout) findViewById(R.id.rlDialog);
        rightMenu = (ClickRightMenu) findViewById(R.id.id_menu);
        serieListView = (PinnedSectionListView) findViewById(R.id.lvSerie);
        brandIconView = (ImageView) findViewById(R.id.ivBrandIcom);
        brandNameView = (TextView) findViewById(R.id.tvBrandName);
        bindClick(findViewById(R.id.imgBtBack));
        bindClick(findViewById(R.id.btManage));
        bindClick(findViewById(R.id.btLastChoose));
        setListeners();
    }

    /**
     * Chooses where filterBean comes from: the home module for the runCarList, recognize,
     * subscription and new-market entries; a JSON copy from the filteBean extra for the advanced
     * link, falling back to GlobalData when the extra is empty; GlobalData otherwise. A
     * Gson-parsed bean is a new object, so edits to it do not reach GlobalData.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        homeOrigin = intent.getStringExtra("mHomeOrigin");
        if ("web_runCarList".equals(origin) ||
                "recognize_runcarlist".equals(origin) ||
                "subscript_enter_advance".equals(origin) ||
                "home_new_market".equals(homeOrigin)) {
            filterBean = ModuleManager.getHomeModule().getFilterBean();
        } else if ("advancedlinkorigin".equals(origin)) {
            String filteString = intent.getStringExtra("filteBean");
            if (!TextUtils.isEmpty(filteString)) {
                filterBean = new Gson().fromJson(filteString, FilteUIBean.class);
            } else {
                filterBean = GlobalData.filterBean;
            }
        } else {
            filterBean = GlobalData.filterBean;
        }
        brandId = intent.getStringExtra("mBrandid");
        serieId = intent.getStringExtra("mSerierid");
        serieName = intent.getStringExtra("mSerierName");
        // A missing id, or one containing an underscore such as "12_3", becomes "0", which
        // onBrandsLoaded treats as no preselection.
        if (brandId == null || brandId.contains("_")) brandId = "0";
        // origin2 is read only for the two sort-bar origins; for the rest isHalfPriceDirect keeps
        // its false default.
        if (("sort_bar_brand".equals(origin)) || ("sort_bar_personal_origin".equals(origin))) {
            String origin2 = intent.getStringExtra("origin2");
            isHalfPriceDirect = "half_price_direct".equals(origin2);
        }

    }


    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Builds the static parts of the screen. The hot-brand grid sits in a header row of the brand
     * list, so list positions are one higher than adapter indexes; the item click and sidebar
     * handlers correct for this.
     */
    public void setupViews() {
        titleView.setText("品牌");
        manageButton.setText("其他条件");
        manageButton.setVisibility(View.GONE);
        brandStatusHelper = new LoadingDialog(brandContainer, getLayoutInflater());
        serieStatusHelper = new LoadingDialog(serieContainer, getLayoutInflater());

        // The sidebar shows its letter popup in dialogLayout and indexes the list by letters.
        sideBar.setRlView(dialogLayout);
        sideBar.setLetter(letters);
        updateTitleByOrigin();
        ViewGroup hotBrandHostLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.common_item_list_pinpai_filter_header, null);
        hotBrandGrid = (MyGridView) hotBrandHostLayout.findViewById(R.id.gvBrandHost);

        // The header is added before setAdapter, which older ListView versions require.
        brandListView.addHeaderView(hotBrandHostLayout);
        brandListView.setShadowVisible(false);
        serieListView.setShadowVisible(false);
        // Both adapters start with null data; the brand adapter is attached now, and the hot
        // adapter only in onHotBrandsLoaded after its data is set.
        brandAdapter = new BrandAdapter(null, getActivity());
        hotBrandAdapter = new HotBrandAdapter(null, getActivity());
        brandListView.setAdapter(brandAdapter);

    }

    /**
     * Only the title differs between the branches; all three hide the manage button and set
     * finishOnSelect.
     */
    private void updateTitleByOrigin() {
        if ("sort_bar_brand".equals(origin) || "sort_bar_personal_origin".equals(origin)) {
            manageButton.setVisibility(View.GONE);
            titleView.setText("品牌");
            finishOnSelect = true;
        } else if ("home_brand_direct".equals(origin)) {
            manageButton.setVisibility(View.GONE);
            titleView.setText("品牌导航");
            finishOnSelect = true;
        } else {
            manageButton.setVisibility(View.GONE);
            titleView.setText("品牌导航");
            finishOnSelect = true;
        }
    }

    /**
     * Runs on every resume. It makes sure filterBean, pin_pai and che_xi exist, filling in
     * placeholders with id "0", then decides whether the last-choice button applies. The local
     * brandId and serieId shadow the intent fields and serve only that decision.
     */
    private void restoreSelection() {

        FilteUIBean filterBean_copy = GlobalData.lastFilterBean;
        String brandId = "", serieId = "";
        // filterBean can still be null here, for example when GlobalData held none at launch; this
        // retry has no advanced-link branch, so that origin takes GlobalData.
        if (this.filterBean == null) {
            if ("web_runCarList".equals(origin) ||
                    "recognize_runcarlist".equals(origin) ||
                    "subscript_enter_advance".equals(origin) ||
                    "home_new_market".equals(homeOrigin)) {
                filterBean = ModuleManager.getHomeModule().getFilterBean();
            } else {
                filterBean = GlobalData.filterBean;
            }
        }
        if (this.filterBean.pin_pai != null) {
            brandId = this.filterBean.pin_pai.getId();
        } else {
            this.filterBean.setPin_pai(new ClickBean("0", "不限品牌"));
        }


        if (this.filterBean.che_xi != null) {
            serieId = this.filterBean.che_xi.getId();
        } else {
            this.filterBean.setChe_xi(new ClickBean("0", "不限"));
        }

        //如果brandId为0，则需要重新取filterBean_copy
        if (("0".equals(filterBean.pin_pai.getId())) && filterBean_copy != null && filterBean_copy.pin_pai != null && filterBean_copy.che_xi != null) {
            // Both ids come from the last bean together. Example: current brand "0" with a last
            // brand "33" and series "120" gives brandId "33", so for home_brand_direct the button
            // shows and loadLastChoice("33", "120") runs.
            brandId = filterBean_copy.pin_pai.getId();
            serieId = filterBean_copy.che_xi.getId();
        }
        //是否显示lastbutton
        if ("0".equals(brandId) || !"home_brand_direct".equals(origin)) {
            lastChooseButton.setVisibility(View.GONE);
        } else {
            // The label is set only in showLastChooseText; until then the button keeps its
            // previous text.
            lastChooseButton.setVisibility(View.VISIBLE);
            presenter.loadLastChoice(brandId, serieId);
        }
    }

    private void setListeners() {
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // List position 0 is the hot-brand header row; shifting by one turns list
                // positions into adapter indexes, and a header click is ignored after its trace is
                // closed.
                position -= 1;
                if (position < 0) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                selectedBrand = brandAdapter.getBrand(position);
                // A brand id of "0" is a final choice with no series, so the result is returned at
                // once instead of opening the series menu.
                if ("0".equals(selectedBrand.getBrandid())) {
                    if ("home_brand_direct".equals(origin)) {   //统计数据
                        StatisticsUtils.sendEvent("c", "/a_home/buycar/brand/0/series/0", "u2_1", true);
                    }
                    // The launching intent itself is reused as the result data, so its extras,
                    // including origin, go back along with the brand.
                    Intent data = getIntent();
                    data.putExtra("brand", selectedBrand);
                    // Except for the c2b seller, subscription and shop-detail origins, the filter
                    // bean takes the brand and its series is cleared before syncing.
                    if (!("c2b_seller_car".equals(origin) || "subscript_enter_advance".equals(origin)) && !"ShopDetailsActivity".equals(origin)) {
                        filterBean.pin_pai.setId(selectedBrand.getBrandid());
                        filterBean.pin_pai.setText(selectedBrand.getBrandname());
                        filterBean.che_xi.setId("0");
                        filterBean.che_xi.setText("");
                        ModuleManager.getFilterModule().syncFilter(getActivity());
                    }
                    // These three origins sync a second time and overwrite the origin extra with
                    // brand_filter_direct; the others return the intent with only the brand added.
                    if ("home_brand_direct".equals(origin) || "home_search".equals(origin) || "price_direct".equals(origin)) {
                        ModuleManager.getFilterModule().syncFilter(getActivity());
                        data.putExtra("origin", "brand_filter_direct");
                        setResult(RESULT_OK, data);
                        finishIfNeeded();
                    } else {
                        setResult(RESULT_OK, data);
                        finishIfNeeded();
                    }

                } else {
                    // Marks only the clicked brand with select state "1" and clears every other
                    // one, so a single row shows as selected after notifyDataSetChanged.
                    if (brandAdapter.getData() != null) {
                        for (int i = 0; i < brandAdapter.getData().size(); i++) {
                            Brand brand = brandAdapter.getData().get(i);
                            if (brand != null) {
                                if (i == (position)) {
                                    brand.setSelectState("1");
                                } else {
                                    brand.setSelectState(null);
                                }
                            }
                        }
                    }
                    brandAdapter.notifyDataSetChanged();
                    selectedView = view;
                    // The previously pressed row turns white before the new row gets the tint;
                    // pressedView then tracks the new row.
                    if (selectedView != pressedView && pressedView != null) {
                        setItemState(pressedView, "default");
                    }
                    setItemState(selectedView, "pressed");
                    pressedView = selectedView;
                    showBrandSeries(selectedBrand);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        serieListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Statistics are sent only for a non-null series under the home_brand_direct
                // origin.
                Serie serie = serieAdapter.getSerie(position);
                if (serie != null) {
                    if ("home_brand_direct".equals(origin)) {
                        StatisticsUtils.sendEvent("c", "/a_home/buycar/brand/" + selectedBrand.getBrandid() + "/series/" + serie.getSerieid(), "u2_1", true);
                    }
                }

                // The seller origins go on to a model picker with request code 1, unless the
                // series id is "0"; that case closes the screen without setting a result.
                // onActivityResult forwards the model picker's answer.
                if ("seller_car_collection".equals(origin) || "c2b_seller_car".equals(origin)) {
                    if (serie != null && "0".equals(serie.getSerieid())) {
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getActivity(), VechileModelActivity.class);
                        intent.putExtra("brand", selectedBrand);
                        intent.putExtra("serie", serie);
                        intent.putExtra("origin", origin);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent data = getIntent();
                    data.putExtra("brand", selectedBrand);
                    data.putExtra("serie", serie);
                    // The five listed origins only receive the intent extras; all others also
                    // write the brand and series into the filter bean and sync it.
                    if (!("c2b_seller_car".equals(origin)) && !"ShopDetailsActivity".equals(origin) && !"ask_question_brand".equals(origin) && !"subscript_enter_advance".equals(origin) && !"wish_list_brand".equals(origin)) {
                        filterBean.pin_pai.setId(selectedBrand.getBrandid());
                        filterBean.pin_pai.setText(selectedBrand.getBrandname());
                        // The market origin stores the series scid as the che_xi id and keeps
                        // serieid as the tpg id; other origins store serieid and clear the tpg id.
                        if ("market".equals(origin)) {
                            filterBean.che_xi.setId(serie.getScid());
                            filterBean.che_xi.setSerie_tpg_id(serie.getSerieid());
                        } else {
                            filterBean.che_xi.setId(serie.getSerieid());
                            filterBean.che_xi.setSerie_tpg_id(null);
                        }
                        filterBean.che_xi.setText(serie.getSeriename());
                        filterBean.che_xi.setSeries_type(serie.getSeries_type());
                        ModuleManager.getFilterModule().syncFilter(getActivity());
                    }
                    // Origins other than home_brand_direct and price_direct also get origin2 set
                    // to home_half_brand in the result.
                    if ("home_brand_direct".equals(origin) || "price_direct".equals(origin)) {
                        ModuleManager.getFilterModule().syncFilter(getActivity());
                        setResult(RESULT_OK, data);
                    } else {
                        data.putExtra("origin2", "home_half_brand");
                        setResult(RESULT_OK, data);
                    }
                    // Clears the brand row highlight before the screen finishes.
                    setItemState(selectedView, "default");
                    finishIfNeeded();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * One listener serves all three buttons by view id. Back finishes without setting a result
     * here, and the last-choice button returns RESULT_OK with no data. The manage button opens the
     * advanced filter only when the filter module exists, though setupViews keeps it hidden.
     */
    private void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int viewId = v.getId();
                if (viewId == R.id.imgBtBack) {
                    finish();
                } else if (viewId == R.id.btManage) {
                    Intent manageFilterIntent;
                    if (ModuleManager.getFilterModule() != null) {
                        manageFilterIntent = new Intent();
                        ModuleManager.getFilterModule().openAdvancedFilter(getActivity(), manageFilterIntent);
                    }
                } else if (viewId == R.id.btLastChoose) {
                    confirmAndFinish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Scrolls to and marks the brand whose id equals brandId, then opens its series. The list
     * position is the data index plus one for the hot-brand header, minus one when the matched
     * item has itemType 1.
     */
    private void selectInitialBrand(List<Brand> brandList) {
        if (brandList != null && brandList.size() != 0) {
            int i = 0;
            int index = 0;
            int headerSize = 0;
            for (i = 0; i < brandList.size(); i++) {
                if (brandId.equals(brandList.get(i).getBrandid())) {
                    index = i;
                    selectedBrand = brandList.get(index);
                    if (brandList.get(i).itemType == 1) {
                        headerSize = 1;
                    }
                    break;
                }
            }
            // nothing matched: fall back to the first item
            if (i >= brandList.size()) {
                i = 0;
                selectedBrand = brandList.get(index);
            }
            // Example: a match at index 5 with itemType 0 gives setSelection(6), and with itemType
            // 1 setSelection(5); no match gives setSelection(1), the first data row.
            i += 1;

            // The mark goes through the adapter, which received this same list through setData in
            // onBrandsLoaded just before this call.
            Brand brand = brandAdapter.getBrand(index);
            if (brand != null) {
                brand.setSelectState("1");
            }
            brandListView.setSelection(i - headerSize);
            if (!TextUtils.isEmpty(brandId)) {
                showBrandSeries(brand);
            }

        }

    }

    /**
     * Handles a tap in the hot-brand grid. The list row highlight is reset and selectedView is
     * cleared, because the chosen brand is not a list row; then the series open.
     */
    @Override
    public void onBrandClick(Brand brand) {
        if (pressedView != null || selectedView != null) {
            setItemState(pressedView, "default");
        }
        selectedView = null;
        selectedBrand = brand;
        showBrandSeries(selectedBrand);

    }

    /**
     * Rebinds the series panel to the brand, opens the right menu if it is closed, and requests
     * that brand's series, which arrive in onSeriesLoaded.
     */
    private void showBrandSeries(Brand brand) {
        bindBrandHeader(brand);
        Log.e("rjf", "isMenuOpen------->" + rightMenu.isMenuOpen);
        if (!rightMenu.isMenuOpen) {
            Log.e("rjf", "isMenuOpen");
            rightMenu.openMenu();
        }
        presenter.loadSeries(brand.getBrandid());

    }

    /**
     * A new empty SerieAdapter replaces the old one for each brand. The previous brand's series
     * vanish at once, and onSeriesLoaded fills the adapter of the current brand.
     */
    private void bindBrandHeader(Brand brand) {
        serieAdapter = new SerieAdapter(null, getActivity(), R.layout.common_item_listview_serie);
        serieAdapter.setOrigin(origin);
        serieListView.setAdapter(serieAdapter);
        brandNameView.setText(brand.getBrandname());
        ImageLoader.display(brandIconView, brand.getBrandimg());
    }

    private void confirmAndFinish() {
        setResult(RESULT_OK);
        finishIfNeeded();
    }

    /**
     * Sets a row's vgItemLayout background. "pressed" uses #08f85d00, whose leading 08 is a very
     * low alpha in #AARRGGBB form; any other state, "default" included, restores white. A null
     * view is ignored, which callers rely on before any row is clicked.
     */
    private void setItemState(View view, String state) {
        if (view != null) {
            if ("default".equals(state)) {
                view.findViewById(R.id.vgItemLayout).setBackgroundColor(getResources().getColor(R.color.white));
            } else if ("pressed".equals(state)) {
                view.findViewById(R.id.vgItemLayout).setBackgroundColor(Color.parseColor("#08f85d00"));
            } else {
                view.findViewById(R.id.vgItemLayout).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * restoreSelection runs after super.onResume on every resume, so the last-choice button is
     * re-evaluated after returning from another screen.
     */
    @Override
    public void onResume() {
        if (instrumentation!=null)instrumentation.onResumeBefore();
        super.onResume();
        restoreSelection();

        if (instrumentation!=null)instrumentation.onResumeAfter();
    }

    @Override
    public void onPause() {
        if (instrumentation!=null)instrumentation.onPauseBefore();
        super.onPause();
        if (instrumentation!=null)instrumentation.onPauseAfter();
    }

    /**
     * The selected brand row is tinted while the sidebar is hidden and turns white when
     * showSideBar brings the sidebar back.
     */
    @Override
    public void hideSideBar() {
        setItemState(selectedView, "pressed");
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public void showSideBar() {
        setItemState(selectedView, "default");
        sideBar.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the series menu once a move drifts more than 10 pixels vertically from the down
     * position; for example, a down at 200 and a move to 215 close it, while a move to 208 does
     * not. The return value comes from the activity's onTouchEvent instead of consuming the event
     * here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((int) Math.abs(lastPos - motionEvent.getY()) > 10) {
                    rightMenu.closeMenu();
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only request 1 (the model picker started from the series list) with result code 1 is
     * handled: its data becomes this screen's result and the screen closes. Any other result
     * leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void finishIfNeeded() {
        if (finishOnSelect) finish();
    }

    @Override
    public void setPresenter(BrandContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * A null list is ignored and leaves hotBrandsLoaded false, so the brand loading view stays
     * until a non-null hot list arrives.
     */
    @Override
    public void onHotBrandsLoaded(List<Brand> brands) {
        if (brands != null) {
            Log.e("setHotBrandList", "hotBrandList d");
            hotBrandsLoaded = true;
            if (hotBrandsLoaded && brandsLoaded) brandStatusHelper.dismiss();
            hotBrandAdapter.setData(brands);
            hotBrandGrid.setAdapter(hotBrandAdapter);
        }
    }

    /**
     * The empty view shows only when the brand adapter holds nothing, so it does not cover a list
     * that has already loaded.
     */
    @Override
    public void showEmptyBrands() {
        if (brandAdapter.isEmpty()) brandStatusHelper.showEmpty();
    }

    /**
     * Unlike the hot list, this marks the brands as loaded even for a null list. Preselection runs
     * only for a real brandId. The sidebar listener is attached only here, so the sidebar letters
     * do nothing before the first brand list arrives.
     */
    @Override
    public void onBrandsLoaded(List<Brand> brands) {
        brandsLoaded = true;
        if (hotBrandsLoaded && brandsLoaded) brandStatusHelper.dismiss();
        brandAdapter.setData(brands);
        if (!TextUtils.isEmpty(brandId) && !"0".equals(brandId)) {
            selectInitialBrand(brands);
        }
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The +1 skips the hot-brand header; a letter whose data index is 12 scrolls to
                // list position 13.
                int position = brandAdapter.getLetterPosition(s) + 1;
                brandListView.setSelection(position);
            }
        });
    }


    /**
     * Retry reloads only the full brand list, not the hot brands.
     */
    @Override
    public void showBrandRetry() {
        if (brandAdapter.isEmpty()) {
            brandStatusHelper.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    presenter.loadBrands();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void showEmptySeries() {
        if (serieAdapter.isEmpty()) serieStatusHelper.showEmpty();
    }

    /**
     * Marks and scrolls to the preselected series. An id such as "123_456" is cut to "123" for the
     * scid contains-check used by the market and advanced-link origins; other origins compare the
     * whole id with serieid.
     */
    @Override
    public void onSeriesLoaded(ArrayList<Serie> series) {
        int seriePos = 0;
        int skipHeader = 0;
        serieStatusHelper.dismiss();
        serieAdapter.setData(series);
        serieAdapter.setOrigin(origin);
        if (series != null && series.size() > 0) {
            if (!TextUtils.isEmpty(serieId) && !"0".equals(serieId)) {
                int serieIdInt = serieId.indexOf("_");
                String scis = serieId;
                if (serieIdInt > 0) {
                    scis = serieId.substring(0, serieIdInt);
                }
                // skipHeader counts the itemType 1 rows up to and including the match, and
                // seriePos subtracts them, while the mark uses the raw index i. Example: rows
                // [header, a, b, header, c] with c matching give i 4, skipHeader 2 and seriePos 2;
                // with no match, seriePos stays 0.
                int i = 0;
                for (i = 0; i < series.size(); i++) {
                    if (series.get(i).getItemType() == 1) {
                        skipHeader++;
                    }
                    if ("market".equals(origin) || "advancedlinkorigin".equals(origin)) {
                        if ((scis != null) && series.get(i).getScid() != null && series.get(i).getScid().contains(scis)) {
                            seriePos = i - skipHeader;
                            break;
                        }
                    } else if ((serieId != null) && serieId.equals(series.get(i).getSerieid())) {
                        seriePos = i - skipHeader;
                        break;
                    }
                }
                // nothing matched: mark the first item
                if (i >= series.size()) {
                    i = 0;
                }
                Serie serie = serieAdapter.getSerie(i);
                if (serie != null) {
                    serie.setSelectState("1");
                }

            } else if (("不限车系".equals(serieName)) && (selectedBrand != null) && (selectedBrand.getBrandid().equals(brandId))) {
                // Reached when no series id came in, serieName equals the fixed label above and
                // the shown brand is the intent's brand; the row at index 1 is then marked.
                Serie serie = serieAdapter.getSerie(1);
                if (serie != null) {
                    serie.setSelectState("1");
                }
            }
            serieListView.setSelection(seriePos);

        }
        // Compact mode is set after the data on every load for the half-price, personal sort-bar,
        // question and c2b origins; nothing here turns it off again.
        if ("half_price_direct".equals(origin) || isHalfPriceDirect || "sort_bar_personal_origin".equals(origin)
                || "ask_question_brand".equals(origin) || "c2b_seller_car".equals(origin)) {
            serieAdapter.setCompactMode(true);
        }


    }

    /**
     * The brandId parameter shadows the field, so retry reloads the brand whose request failed,
     * not the intent's preselection.
     */
    @Override
    public void showSerieRetry(final String brandId) {
        if (serieAdapter.isEmpty()) {
            serieStatusHelper.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    presenter.loadSeries(brandId);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }


    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the last-choice label. When the current brand id is "0", pin_pai and che_xi are taken
     * from GlobalData.lastFilterBean by reference, so later edits through this bean also change
     * that one.
     */
    @Override
    public void showLastChooseText(String carModelChoose) {
        FilteUIBean filterBean_copy = GlobalData.lastFilterBean;
        if (("0".equals(filterBean.pin_pai.getId()))) {
            filterBean.pin_pai = filterBean_copy.pin_pai;
            filterBean.che_xi = filterBean_copy.che_xi;
        }
        // Example: brand text X, series id "0" and model text M give the fixed prefix followed by
        // "X]M"; a non-zero series adds its text before the closing bracket.
        if (!("0".equals(filterBean.pin_pai.getId())) && "home_brand_direct".equals(origin)) {
            StringBuffer btnStr = new StringBuffer();
            btnStr.append("您上次选择的[");
            btnStr.append(filterBean.pin_pai.getText());
            if (!"0".equals(filterBean.che_xi.getId())) {
                btnStr.append(filterBean.che_xi.getText());
            }
            btnStr.append("]");
            if (!TextUtils.isEmpty(carModelChoose)) {
                btnStr.append(carModelChoose);
            }
            lastChooseButton.setText(btnStr.toString());
            lastChooseButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public FilteUIBean getFilterBean() {
        return filterBean;
    }

    @Override
    public void hideSerieLoading() {
        if (serieStatusHelper != null) {
            serieStatusHelper.dismiss();
        }
    }

    /**
     * Only opens and closes a trace; the buttons are handled by the listeners installed in
     * bindClick.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation!=null)instrumentation.onDestroy();
    }

    @Override
    public void onStart() {
        if (instrumentation!=null)instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation!=null)instrumentation.onStartAfter();
    }


    /**
     * Every start-for-result, including the model picker launched through the two-argument
     * overload, reports the intent to the instrumentation before the framework starts it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation!=null)instrumentation.startActivityForResult( intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
