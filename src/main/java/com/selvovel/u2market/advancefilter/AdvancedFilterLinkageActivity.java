/*
 * Runs the advanced car filter screen. initViews copies the shared filter into a working
 * FilteUIBean and keeps a second parse as the baseline. It then asks AdvancedFilterPresenterImpl
 * for linkage items, and showLinkageItems builds one section and one left-hand tab per item type.
 * Grid taps and range-bar releases edit the working filter, toggle the reset button through
 * refreshFilterViews and call doSearch, which posts the filter with onlycount=1 to show a match
 * count. Confirm writes the filter back to FilterHolder or ApiUrls. Reset restores the baseline
 * and reloads the linkage list with skipRefresh set.
 */
package com.selvovel.u2market.advancefilter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchCount;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.ApiUrls;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.RouteStats;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.MyScrollView;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RadioBean;
import com.selvovel.modules.dependence.bean.RangeBean;
import com.selvovel.router.RouteBuilder;
import com.selvovel.support.statuspage.view.StatusPageLayout;
import com.selvovel.u2market.adapter.CarFilterAdapter;
import com.selvovel.u2market.adapter.CarSeriesAdapter;
import com.selvovel.u2market.adapter.CategoryAdapter;
import com.selvovel.u2market.bean.AdvancedFilterLinkageConditionItem;
import com.selvovel.u2market.bean.AdvancedFilterLinkageItem;
import com.selvovel.u2market.bean.AdvancedFilterLinkageParamItem;
import com.selvovel.u2market.bean.CarFilterBean;
import com.selvovel.u2market.bean.Category;
import com.selvovel.u2market.bean.CategoryBean;
import com.selvovel.u2market.global.ConfigFlags;
import com.solrino.usedcar.impl.U2MarketModuleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as both range-bar listener (onActionUp, onRangeChanged) and the AdvancedFilterView the
 * presenter drives (showLoading, showError, showLinkageItems, getSearchParams). Almost every view
 * field stays null until createSectionView inflates the section for its linkage type, so code that
 * touches a grid or optional bar checks for null first.
 */
public class AdvancedFilterLinkageActivity extends BaseActivity implements UxinRangeBarNoDesc.OnRangeBarActionUpListener,
        AdvancedFilterContract.AdvancedFilterView {

    /**
     * These three bars exist only when the linkage list holds types 20, 21 and 1, so setupViews,
     * applyFilterToViews and the click handlers null-check them before use.
     */
    private UxinRangeBarNoDesc downPaymentBar;
    private UxinRangeBarNoDesc installmentBar;
    /**
     * carAgeBar, mileageBar and displacementBar are dereferenced without null checks in setupViews
     * and applyFilterToViews, so the linkage list must contain types 5, 6 and 7 for the screen to
     * build.
     */
    private UxinRangeBarNoDesc carAgeBar;
    private UxinRangeBarNoDesc mileageBar;
    private UxinRangeBarNoDesc displacementBar;
    private UxinRangeBarNoDesc priceBar;

    /**
     * Each grid is assigned in createSectionView for one linkage type: category 2, transmission 3,
     * quality 4, engine 8, emission 9, color 10, fuel 11, nation 12, seat 13, country 14, series
     * 16, drive 17, config 18, generation 19, down payment 20, installment 21, price 1, feature
     * 22. A grid whose type is absent from the server list stays null and its setup method does
     * nothing.
     */
    private MyGridView categoryGrid;
    private MyGridView emissionGrid;
    private MyGridView colorGrid;
    private MyGridView fuelGrid;
    private MyGridView nationGrid;
    private MyGridView seatGrid;
    private MyGridView countryGrid;
    private MyGridView transmissionGrid;
    private MyGridView qualityGrid;
    private MyGridView featureGrid;
    private MyGridView seriesGrid;
    private MyGridView priceGrid;
    private MyGridView downPaymentGrid;
    private MyGridView installmentGrid;
    private MyGridView driveGrid;
    private MyGridView configGrid;
    private MyGridView engineGrid;
    private MyGridView generationGrid;

    private TopBarLayout topBarLayout;
    private TextView titleText;

    private LinearLayout priceContainer;
    private LinearLayout downPaymentContainer;
    private LinearLayout installmentContainer;

    /**
     * rangeDivider is reassigned by the sections for types 1, 20 and 21, so it refers to whichever
     * of those three was inflated last; getPriceItems toggles it.
     */
    private View seriesDivider;
    private View generationDivider;
    private View rangeDivider;
    private View categoryDivider;

    private TextView brandText;
    private TextView brandTitle;
    private TextView seriesTitle;
    private TextView seriesText;
    private TextView generationTitle;
    private TextView generationText;
    private TextView priceTitle;
    private TextView downPaymentTitle;
    private TextView installmentTitle;
    private TextView categoryTitle;
    private TextView categoryText;
    private TextView transmissionTitle;
    private TextView qualityTitle;
    private TextView featureTitle;
    private TextView carAgeTitle;
    private TextView mileageTitle;
    private TextView displacementTitle;
    private TextView engineTitle;
    private TextView emissionTitle;
    private TextView colorTitle;
    private TextView fuelTitle;
    private TextView nationTitle;
    private TextView seatTitle;
    private TextView countryTitle;
    private TextView driveTitle;
    private TextView configTitle;

    /**
     * contentLayout starts GONE in initViews and becomes visible only when showLinkageItems
     * receives data, so the status page covers the screen while the first load runs.
     */
    private LinearLayout contentLayout;
    /**
     * lastCountLayout wraps countText, the match-count line that doSearch fills and that
     * setupViews prefills from the value cached under LAST_FILTER_COUNT.
     */
    private LinearLayout lastCountLayout;
    private LinearLayout resetLayout;
    /**
     * sectionContainer holds one inflated section per shown linkage item, in the same order as the
     * tabs in tabContainer; both orders are tied by index through categoryNames, sectionTops and
     * tabTops.
     */
    private LinearLayout sectionContainer;
    private LinearLayout tabContainer;
    private LinearLayout seriesLayout;
    private LinearLayout generationLayout;
    private ViewGroup statusContainer;
    private ViewGroup brandContainer;

    private TextView displacementText;
    private TextView countText;
    private TextView priceLabel;
    private TextView downPaymentLabel;
    private TextView installmentLabel;
    private TextView priceValue;
    private TextView downPaymentValue;
    private TextView installmentValue;
    private TextView carAgeText;
    private TextView mileageText;

    /**
     * scrollView scrolls the sections and tabScrollView scrolls the tab column; scrolling one
     * moves the other through selectTab and the listeners set in setupViews.
     */
    private MyScrollView scrollView;
    private MyScrollView tabScrollView;

    private AdvancedFilterPresenterImpl presenter;
    /**
     * linkageItems is the list last passed to showLinkageItems; every FilterDataUtils lookup here
     * finds entries in it by type number.
     */
    private List<AdvancedFilterLinkageItem> linkageItems;
    private CategoryAdapter categoryAdapter;

    /**
     * Single-choice grids track their pick with setSelectedIndex. The quality, feature and config
     * adapters are built with a true first flag and track picks through addSelected and
     * getSelectedCount instead.
     */
    private CarFilterAdapter engineAdapter;
    private CarFilterAdapter emissionAdapter;
    private CarFilterAdapter colorAdapter;
    private CarFilterAdapter fuelAdapter;
    private CarFilterAdapter nationAdapter;
    private CarFilterAdapter seatAdapter;
    private CarFilterAdapter countryAdapter;
    private CarFilterAdapter transmissionAdapter;
    private CarFilterAdapter qualityAdapter;
    private CarSeriesAdapter generationAdapter;
    private CarFilterAdapter seriesAdapter;
    private CarFilterAdapter priceAdapter;
    private CarFilterAdapter downPaymentAdapter;
    private CarFilterAdapter installmentAdapter;
    private CarFilterAdapter featureAdapter;
    private CarFilterAdapter driveAdapter;
    private CarFilterAdapter configAdapter;

    /**
     * selectNonFoundationNum and carTotal come from the launching intent; loadFilterBeans clears
     * the working filter only when both say there is nothing to show.
     */
    private int selectNonFoundationNum;
    /**
     * sortState is only passed to getSortTypeParams so the count request uses the same sort as the
     * caller.
     */
    private int sortState;
    /**
     * isIndependentMarket picks where the filter is read from and written back to: ApiUrls when
     * true, FilterHolder.currentFilter when false.
     */
    private boolean isIndependentMarket;
    private String origin;
    /**
     * filter is the working copy every control edits. initialFilter is parsed from the same JSON
     * and is the baseline for hasFilterChanged, resetFilter and several visibility rules. Both
     * exits set initialFilter to null.
     */
    private FilteUIBean filter;
    private FilteUIBean initialFilter;
    /**
     * These label texts feed only the analytics string in buildSummary, which recomputes them from
     * filter before logging.
     */
    private String fuelText = "不限";
    private String seatText = "不限";
    private String countryText = "不限";
    private String carTypeText = "不限";
    private String colorText = "不限";
    /**
     * searchBsms comes from the intent "search_bsms" extra. Whenever it is non-null,
     * loadFilterBeans clears brand and series in the working filter, and doSearch sends it as
     * search_bsms.
     */
    private String searchBsms;

    /**
     * Tab titles in section order. A title's index is also its tab view's id and its key in
     * sectionTops and tabTops, and indexOfTab searches this list to find a tab by linkage name.
     */
    private List<String> categoryNames = new ArrayList<String>();
    /**
     * Filled by the scrollView layout listener in initViews; the scroll listener reads it to pick
     * the tab, and tab clicks scroll to the stored value.
     */
    private SparseIntArray sectionTops = new SparseIntArray(); // key:tab索引, value:区域的top值
    /**
     * Filled by the tabScrollView layout listener in initViews and read by scrollTabIntoView; an
     * index never recorded reads as 0 from SparseIntArray.
     */
    private SparseIntArray tabTops = new SparseIntArray(); // key:tab索引, value:tab的top值

    /**
     * key:车型类别(有固定的值), value:车型类别在宫格中的位置
     */
    private HashMap<String, Integer> categoryTypeIndex = new HashMap<String, Integer>();
    /**
     * Starts at 0 because rebuildTabs styles the first tab as selected; selectTab compares against
     * it to restyle the old tab.
     */
    private int selectedTab = 0;
    /**
     * True from a tab click until the scroll view reports it stopped, so the programmatic smooth
     * scroll does not select every tab it passes.
     */
    private boolean isTabScrolling = false;

    final int valueA = 2;
    final int valueB = 3;

    ClickBean previousSeries;  // 记录上一次选择的车系
    /**
     * While false, getSeriesItems and getGenerationItems cap their grid at six cells with "更多"
     * (more) in the last. Tapping that cell sets the flag, and nothing in this class sets it back.
     */
    private boolean showAllSeries = false;
    private boolean showAllGenerations = false;
    /**
     * Set by the reset handler just before loadFilter so the next showLinkageItems swaps adapter
     * items in place instead of rebuilding every section; showLinkageItems clears it at the end.
     */
    private boolean skipRefresh = false;
    /**
     * True only while the reset handler runs applyFilterToViews; it keeps the series and
     * generation grids from being reselected when the baseline already had a series or generation.
     */
    private boolean resetting = false;

    /**
     * The "cartotal" extra, kept as a string; loadFilterBeans parses it as an int and
     * getSearchParams only checks it is non-empty.
     */
    private String carTotal = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);

        // initViews must run before the presenter starts, because it loads filter and finds
        // contentLayout and sectionContainer, which showLinkageItems uses when the data arrives.
        initViews();
        initStatusLayout();

        presenter = new AdvancedFilterPresenterImpl(this);
        // The presenter answers through showLoading, showError and showLinkageItems; the empty
        // argument is passed the same way on reload and after reset.
        presenter.loadFilter("");
    }

    /**
     * Sets up the no-network page shown by showError and wires its refresh button to rerun the
     * presenter's linkage load.
     */
    private void initStatusLayout() {
        setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int oldStatus) {
                int id = v.getId();
                // A reload happens only for the nonet_reload button. The id != oa check adds
                // nothing once id == nonet_reload holds.
                if (id != R.id.oa && id == R.id.nonet_reload) {
                    presenter.loadFilter("");
                }
            }
        });
    }

    /**
     * Runs after showLinkageItems has inflated the sections. Adapters are created first because
     * applyFilterToViews selects positions in them, and refreshTabs runs before it because
     * setTabVisibility looks up tab children. It ends with doSearch so the count matches the
     * restored filter.
     */
    private void setupViews() {
        setupCategoryGrid();
        setupTransmissionGrid();
        setupEmissionGrid();
        setupQualityGrid();
        setupFeatureGrid();
        setupColorGrid();
        setupFuelGrid();
        setupNationGrid();
        setupSeatGrid();
        setupCountryGrid();
        setupEngineGrid();
        setupDriveGrid();
        setupConfigGrid();
        setupSeriesGrid();
        setupPriceGrid();
        setupDownPaymentGrid();
        setupInstallmentGrid();
        setupGenerationGrid();

        refreshTabs();
        applyFilterToViews();

        // A chosen brand keeps the first tab current so the brand section is the one highlighted
        // on entry.
        if (brandText != null && !brandText.getText().toString().contains("不限")) {
            selectedTab = 0;
        }

        updateTabHighlight();
        refreshFilterViews();

        // Price, down-payment and installment bars exist only with their sections, so they are
        // null-checked; the other three bars are required.
        if (priceBar != null)
            priceBar.setOnUxinRangeBarActionUpListener(this);
        if (downPaymentBar != null)
            downPaymentBar.setOnUxinRangeBarActionUpListener(this);
        if (installmentBar != null)
            installmentBar.setOnUxinRangeBarActionUpListener(this);
        carAgeBar.setOnUxinRangeBarActionUpListener(this);
        mileageBar.setOnUxinRangeBarActionUpListener(this);
        displacementBar.setOnUxinRangeBarActionUpListener(this);

        // Shows the count text cached by the last successful doSearch so the line is not blank
        // while the new request runs.
        String countText = MMKV.defaultMMKV().decodeString("LAST_FILTER_COUNT");
        if (TextUtils.isEmpty(countText)) {
            lastCountLayout.setVisibility(View.GONE);
        } else {
            lastCountLayout.setVisibility(View.VISIBLE);
            this.countText.setText(countText);
        }

        // Forwards only ACTION_UP to the scroll view and returns false, so the scroll view still
        // receives and scrolls with every touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.onActionUp();
                }
                return false;
            }
        });
        scrollView.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                // 手指停止点击滚动后，恢复监听
                isTabScrolling = false;
            }
        });
        // Picks the tab whose section contains the scroll position. For tops {0:0, 1:400, 2:900},
        // y=500 falls in [400, 900) and selects tab 1, while y=950 passes keys 0 and 1 and selects
        // the last tab because 950 >= 900.
        scrollView.setMyScrollViewListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // 如果正在通过点击切换tab滚动到到对应区域，不做监听滚动
                if (isTabScrolling) return;

                int changeY = Math.abs(oldY - y);

                // Keys are stored as 0, 1, 2 in order, so the array position i equals the key and
                // is passed straight to selectTab.
                for (int i = 0; i < sectionTops.size(); i++) {
                    int key = sectionTops.keyAt(i);
                    int top = sectionTops.get(key);
                    // 最后一个tab，y滚动到top下面就开始切换tab
                    if (key == sectionTops.size() - 1) {
                        if (y >= top) {
                            selectTab(i);
                            break;
                        }
                    }
                    // 普通tab, y滚动到top和bottom的区间之内就开始切换tab
                    else {
                        // 下一个key(普通tab一定存在)
                        int nextKey = key + 1;
                        int nextKeyValue = sectionTops.get(nextKey);
                        if (y >= top && y < nextKeyValue) {
                            selectTab(i);
                            break;
                        }
                    }
                }
            }
        });

        // The first count request for the filter as restored on screen.
        doSearch();
    }

    /**
     * Builds the generation grid from linkage type 19. Tapping the chosen cell clears the
     * generation and restores the baseline series id; tapping another cell rewrites che_xi and
     * generation from that item's param.
     */
    private void setupGenerationGrid() {
        if (generationGrid != null) {
            generationAdapter = new CarSeriesAdapter(getThis(), getGenerationItems(),false,true);
            generationGrid.setAdapter(generationAdapter);
            generationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The "更多" cell only expands the list; it changes no filter value and runs no
                    // search.
                    if ("更多".equals(generationAdapter.getBean(position).getName())) {
                        showAllGenerations = true;
                        generationAdapter.setItems(getGenerationItems());
                        generationAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Tapping the already chosen position deselects it, so the tab marker is
                    // hidden; any other tap shows it. The other single-choice grids follow the
                    // same rule.
                    if (position == generationAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 19)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 19)), View.VISIBLE);
                    }
                    AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 19);
                    AdvancedFilterLinkageParamItem params = new AdvancedFilterLinkageParamItem();
                    // params stays a fresh empty bean when position falls outside the item list,
                    // so later getters read its defaults.
                    if (item != null && item.getList() != null && item.getList().size() > position && position >= 0) {
                        params = item.getList().get(position).getParam();
                    }
                    // Deselect path: che_xi becomes a new ClickBean with the baseline series id
                    // and blank text when a baseline series exists; its name and second name are
                    // then blanked and the generation removed.
                    if (position == generationAdapter.getSelectedIndex()) {
                        if (initialFilter != null && initialFilter.getChe_xi() != null) {
                            filter.setChe_xi(new ClickBean(initialFilter.getChe_xi().getId(), ""));
                        }
                        filter.getChe_xi().setName("");
                        filter.getChe_xi().setSecondname("");
                        filter.setGeneration(null);
                    } else {
                        // The series id before this pick is saved into old_series_id on the new
                        // ClickBean, and the previous ClickBean is kept in previousSeries.
                        String mOldseriesid = filter.getChe_xi().getId();
                        previousSeries = filter.getChe_xi();
                        // serieid, seriename and type are turned into strings for the new
                        // ClickBean; name and second name are what getGenerationItems and the
                        // title show for a chosen generation.
                        filter.setChe_xi(new ClickBean(params.getSerieid() + "", params.getSeriename(), item.getList().get(position).getType() + ""));
                        filter.getChe_xi().setOld_series_id(mOldseriesid);
                        filter.getChe_xi().setName(item.getList().get(position).getName());
                        filter.getChe_xi().setSecondname(item.getList().get(position).getSecond_name());
                        filter.setGeneration(new RadioBean(params.getGeneration() + "", 25));
                    }

                    // The adapter's selected index is updated after the filter so the next tap can
                    // compare against it to detect a deselect.
                    generationAdapter.setSelectedIndex(position);
                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Price presets come from linkage type 1, and their pricemin and pricemax are indices into
     * FilterValues.PRICE_VALUES. A pricemax of 0 means no upper bound and maps to the last index.
     */
    private void setupPriceGrid() {
        if (priceGrid != null) {
            priceAdapter = new CarFilterAdapter(getThis(), getPriceItems(),false,true);
            priceGrid.setAdapter(priceAdapter);
            priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Cells the server marked with enable "0" ignore taps; every grid here applies
                    // the same check.
                    if("0".equals(priceAdapter.getBean(position).getEnable())){
                        return;
                    }
                    if (position == priceAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.VISIBLE);
                    }
                    AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 1);
                    // The bar is first moved to the tapped preset; on a deselect the branch below
                    // moves it back to the full range.
                    if (item.getList().get(position).getParam().getPricemax() == 0) {
                        if (priceBar != null)
                            priceBar.setThumbIndices(item.getList().get(position).getParam().getPricemin(), FilterValues.PRICE_VALUES.length - 1);
                    } else {
                        if (priceBar != null)
                            priceBar.setThumbIndices(item.getList().get(position).getParam().getPricemin(), item.getList().get(position).getParam().getPricemax());
                    }
                    // Deselect stores the full range [0, last index], which getPriceItems and
                    // updatePriceText treat as no price filter. For a preset with pricemin 3 and
                    // pricemax 0, the select path stores left 3 and the last index, shown as
                    // "…万以上" (and up).
                    if (position == priceAdapter.getSelectedIndex()) {
                        if (priceBar != null)
                            priceBar.setThumbIndices(0, FilterValues.PRICE_VALUES.length - 1);
                        filter.jia_ge.setLeftIndex(0);
                        filter.jia_ge.setRightIndex(FilterValues.PRICE_VALUES.length - 1);
                    } else {
                        filter.jia_ge.setLeftIndex(item.getList().get(position).getParam().getPricemin());
                        if (item.getList().get(position).getParam().getPricemax() == 0) {
                            filter.jia_ge.setRightIndex(FilterValues.PRICE_VALUES.length - 1);
                        } else {
                            filter.jia_ge.setRightIndex(item.getList().get(position).getParam().getPricemax());
                        }

                    }
                    updatePriceText(filter.jia_ge.getLeftIndex(), filter.jia_ge.getRightIndex());

                    priceAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Down-payment presets come from linkage type 20, and their shoufu_price_min and
     * shoufu_price_max are indices into DOWN_PAYMENT_VALUES; a max of 0 puts the bar's right thumb
     * at the end.
     */
    private void setupDownPaymentGrid() {
        if (downPaymentGrid != null) {
            downPaymentAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getDownPaymentItems(linkageItems),false,true);
            downPaymentGrid.setAdapter(downPaymentAdapter);
            downPaymentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if("0".equals(downPaymentAdapter.getBean(position).getEnable())){
                        return;
                    }
                    if (position == downPaymentAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.VISIBLE);
                    }
                    AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 20);
                    if (item.getList().get(position).getParam().getShoufu_price_max() == 0) {
                        if (downPaymentBar != null)
                            downPaymentBar.setThumbIndices(item.getList().get(position).getParam().getShoufu_price_min(), FilterValues.DOWN_PAYMENT_VALUES.length - 1);
                    } else {
                        if (downPaymentBar != null)
                            downPaymentBar.setThumbIndices(item.getList().get(position).getParam().getShoufu_price_min(), item.getList().get(position).getParam().getShoufu_price_max());
                    }
                    // Deselect stores (0, 0): a right index of 0 means unbounded, the same value
                    // onActionUp stores when the right thumb reaches the last position.
                    if (position == downPaymentAdapter.getSelectedIndex()) {
                        if (downPaymentBar != null)
                            downPaymentBar.setThumbIndices(0, FilterValues.DOWN_PAYMENT_VALUES.length - 1);
                        filter.downpayment.setLeftIndex(0);
                        filter.downpayment.setRightIndex(0);
                    } else {
                        // The preset's max is stored as given, so an open-ended preset keeps right
                        // index 0 in the filter.
                        filter.downpayment.setLeftIndex(item.getList().get(position).getParam().getShoufu_price_min());
                        filter.downpayment.setRightIndex(item.getList().get(position).getParam().getShoufu_price_max());
                    }
                    updateDownPaymentText(filter.downpayment.getLeftIndex(), filter.downpayment.getRightIndex());
                    downPaymentAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Installment presets come from linkage type 21, and month_pay_min and month_pay_max index
     * INSTALLMENT_VALUES, with the same 0-means-unbounded rule as down payment.
     */
    private void setupInstallmentGrid() {
        if (installmentGrid != null) {
            installmentAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getInstallmentItems(linkageItems),false,true);
            installmentGrid.setAdapter(installmentAdapter);
            installmentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if("0".equals(installmentAdapter.getBean(position).getEnable())){
                        return;
                    }
                    if (position == installmentAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.VISIBLE);
                    }

                    AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 21);
                    if (item.getList().get(position).getParam().getMonth_pay_max() == 0) {
                        if (installmentBar != null)
                            installmentBar.setThumbIndices(item.getList().get(position).getParam().getMonth_pay_min(), FilterValues.INSTALLMENT_VALUES.length - 1);
                    } else {
                        if (installmentBar != null)
                            installmentBar.setThumbIndices(item.getList().get(position).getParam().getMonth_pay_min(), item.getList().get(position).getParam().getMonth_pay_max());
                    }
                    if (position == installmentAdapter.getSelectedIndex()) {
                        if (installmentBar != null)
                            installmentBar.setThumbIndices(0, FilterValues.INSTALLMENT_VALUES.length - 1);
                        filter.installment.setLeftIndex(0);
                        filter.installment.setRightIndex(0);
                    } else {
                        // Choosing a preset also sets month_pay_all to "0"; deselecting leaves
                        // month_pay_all unchanged.
                        filter.installment.setLeftIndex(item.getList().get(position).getParam().getMonth_pay_min());
                        filter.installment.setRightIndex(item.getList().get(position).getParam().getMonth_pay_max());
                        filter.month_pay_all = "0";
                    }

                    updateInstallmentText(filter.installment.getLeftIndex(), filter.installment.getRightIndex());
                    installmentAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Builds the series grid from linkage type 16. A pick stores serieid, tpg_serieid and the cell
     * name in che_xi; a deselect empties the id, drops tpg_serieid and sets the text to "不限".
     */
    private void setupSeriesGrid() {
        if (seriesGrid != null) {
            seriesAdapter = new CarFilterAdapter(getThis(), getSeriesItems(),false,true);
            seriesGrid.setAdapter(seriesAdapter);
            seriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean serIesCarFilterBean = seriesAdapter.getBean(position);
                    if ("更多".equals(serIesCarFilterBean.getName())) {
                        showAllSeries = true;
                        seriesAdapter.setItems(getSeriesItems());
                        seriesAdapter.notifyDataSetChanged();
                        return;
                    }
                    if("0".equals(serIesCarFilterBean.getEnable())){
                        return;
                    }
                    if (position == seriesAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 16)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 16)), View.VISIBLE);
                    }
                    // getSeriesIndex later needs both the series id and tpg_serieid to match a
                    // cell, so both are written together here.
                    if (position == seriesAdapter.getSelectedIndex()) {
                        filter.getChe_xi().setId("");
                        filter.getChe_xi().setText("不限");
                        filter.getChe_xi().setSerie_tpg_id(null);
                    } else {
                        filter.getChe_xi().setId(serIesCarFilterBean.getSerieid());
                        filter.getChe_xi().setSerie_tpg_id(serIesCarFilterBean.getTpg_serieid());
                        filter.getChe_xi().setText(serIesCarFilterBean.getName());
                    }

                    seriesAdapter.setSelectedIndex(position);
                    refreshFilterViews();
                    doSearch();
                }
            });
        }

    }

    /**
     * Multi-choice config grid from linkage type 18. filter.config's id holds a comma-separated
     * list of the chosen items' config_highlight values, and each tap toggles one value in that
     * list.
     */
    private void setupConfigGrid() {
        if (configGrid != null) {
            configAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getConfigItems(linkageItems),true,true);
            configGrid.setAdapter(configAdapter);
            configGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if("0".equals(configAdapter.getBean(position).getEnable())){
                        return;
                    }
                    // The tap is registered on the adapter first; the tab marker then follows how
                    // many cells the adapter reports as selected.
                    configAdapter.addSelected(position + "");
                    if (configAdapter.getSelectedCount() <= 0) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 18)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 18)), View.VISIBLE);
                    }

                    RadioBean openid = filter.getConfig();
                    if (openid == null) {
                        openid = new RadioBean();
                    }

                    AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 18);
                    // Rebuilds the list without the tapped value and notes whether it was there.
                    // With "3,5", tapping 5 yields "3" and tapping 7 yields "3,5,7". With an empty
                    // id, split gives one empty part, oldPams stays empty and the result is just
                    // "7".
                    String ids = item.getList().get(position).getParam().getConfig_highlight() + "";
                    String idArr[] = openid.getId().split(",");
                    String oldPams = "";

                    // 已选中则移除，未选中则追加
                    boolean contains = false;
                    for (int index = 0; index < idArr.length; index++) {
                        if (ids.equals(idArr[index])) {
                            contains = true;
                            continue;
                        } else {
                            if (TextUtils.isEmpty(oldPams)) {
                                oldPams += idArr[index];
                            } else {
                                oldPams += "," + idArr[index];
                            }
                        }
                    }
                    if (!contains) {
                        if (!TextUtils.isEmpty(oldPams)) {
                            ids = oldPams + "," + ids;
                        }
                    } else {
                        ids = oldPams;
                    }
                    openid.setId(ids);

                    filter.setConfig(openid);
                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Drive grid from linkage type 17: a pick stores the cell's id as the drive index and a
     * deselect stores 0, which buildSummary reads as "不限".
     */
    private void setupDriveGrid() {
        if (driveGrid != null) {
            driveAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getDriveItems(linkageItems),false,true);
            driveGrid.setAdapter(driveAdapter);
            driveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = driveAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (position == driveAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 17)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 17)), View.VISIBLE);
                    }

                    RadioBean openid = filter.getDrive();
                    if (openid == null) {
                        openid = new RadioBean();
                    }

                    if (position == driveAdapter.getSelectedIndex()) {
                        openid.setIndex(0);
                    } else {
                        openid.setIndex(item.getId());
                    }
                    filter.setDrive(openid);
                    driveAdapter.setSelectedIndex(position);
                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Engine grid from linkage type 8, same pattern as drive: cell id as index on pick, 0 on
     * deselect; buildSummary reads indices 1 to 5.
     */
    private void setupEngineGrid() {
        if (engineGrid != null) {
            engineAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getEngineItems(linkageItems),false,true);
            engineGrid.setAdapter(engineAdapter);
            engineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = engineAdapter.getBean(position);

                    if("0".equals(item.getEnable())){
                        return;
                    }

                    if (position == engineAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 8)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 8)), View.VISIBLE);
                    }
                    RadioBean openid = filter.getEngine();
                    if (openid == null) {
                        openid = new RadioBean();
                    }

                    if (position == engineAdapter.getSelectedIndex()) {
                        openid.setIndex(0);
                    } else {
                        openid.setIndex(item.getId());
                    }

                    filter.setEngine(openid);
                    engineAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }

    }

    /**
     * Country grid from linkage type 14: a pick stores the cell id as index and the cell name as
     * id; a deselect stores index 0 and id "0".
     */
    private void setupCountryGrid() {
        if (countryGrid != null) {
            countryAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getCountryItems(linkageItems),false,true);
            countryGrid.setAdapter(countryAdapter);
            countryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = countryAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (position == countryAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 14)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 14)), View.VISIBLE);
                    }

                    RadioBean openid = filter.getCountry_type();
                    if (openid == null) {
                        openid = new RadioBean();
                    }
                    if (position == countryAdapter.getSelectedIndex()) {
                        openid.setIndex(0);
                        openid.setId("0");
                    } else {
                        openid.setIndex(item.getId());
                        openid.setId(item.getName());
                    }
                    Log.e("filterdebug8865 ", " setcountryindex = " + item.getId());

                    filter.setCountry_type(openid);
                    countryAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();

                }
            });
        }
    }

    /**
     * Seat grid from linkage type 13: the cell id is written to seat_num's index, and seatText
     * keeps the label for logging until buildSummary recomputes it.
     */
    private void setupSeatGrid() {
        if (seatGrid != null) {
            seatAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getSeatItems(linkageItems),false,true);
            seatGrid.setAdapter(seatAdapter);
            seatGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = seatAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (position == seatAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 13)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 13)), View.VISIBLE);
                    }

                    if (position == seatAdapter.getSelectedIndex()) {
                        filter.seat_num.setIndex(0);
                        seatText = "不限";
                    } else {
                        filter.seat_num.setIndex(item.getId());
                        seatText = item.getName();
                    }

                    seatAdapter.setSelectedIndex(position);

                    Log.e("filterdebug88654 ", " set seatnum = " + item.getId());
                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Nation grid from linkage type 12: the cell id goes to guo_bie's index, and 0 on deselect.
     * This adapter uses the two-argument constructor, unlike the other grids.
     */
    private void setupNationGrid() {
        if (nationGrid != null) {
            nationAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getNationItems(linkageItems));
            nationGrid.setAdapter(nationAdapter);
            nationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = nationAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (position == nationAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 12)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 12)), View.VISIBLE);
                    }

                    if (position == nationAdapter.getSelectedIndex()) {
                        filter.guo_bie.setIndex(0);
                    } else {
                        filter.guo_bie.setIndex(item.getId());
                    }

                    nationAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Fuel grid from linkage type 11: the cell id goes to fuel_type's index, with 0 and "不限" on
     * deselect.
     */
    private void setupFuelGrid() {
        if (fuelGrid != null) {
            fuelAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getFuelItems(linkageItems),false,true);
            fuelGrid.setAdapter(fuelAdapter);
            fuelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = fuelAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (position == fuelAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 11)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 11)), View.VISIBLE);
                    }

                    if (position == fuelAdapter.getSelectedIndex()) {
                        filter.fuel_type.setIndex(0);
                        fuelText = "不限";
                    } else {
                        filter.fuel_type.setIndex(item.getId());
                        fuelText = item.getName();
                    }

                    fuelAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Color grid from linkage type 10. A new ClickBean replaces yan_se on every tap: the cell id
     * as a string on pick, or "0" with "不限" on deselect.
     */
    private void setupColorGrid() {
        if (colorGrid != null) {
            colorAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getColorItems(linkageItems),false,true);
            colorGrid.setAdapter(colorAdapter);
            colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    CarFilterBean item = colorAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (colorAdapter.getSelectedIndex() == position) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 10)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 10)), View.VISIBLE);
                    }

                    ClickBean color = new ClickBean();
                    if (colorAdapter.getSelectedIndex() == position) {
                        color.setId(String.valueOf(0));
                        color.setText("不限");
                    } else {
                        color.setId(String.valueOf(item.getId()));
                        color.setText(item.getName());
                    }

                    filter.yan_se = color;
                    colorAdapter.setSelectedIndex(position);
                    // colorText takes the tapped cell's name in both branches; buildSummary resets
                    // it from filter.yan_se before logging.
                    colorText = item.getName();

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Multi-choice quality grid from linkage type 4. Each cell id toggles a different filter
     * field: 1 fenqi, 2 uxin_auth, 10 uxin_auth_silver, 4 quality_query_type, 5 video_check, 7
     * santian, 9 vr. restoreQualitySelection reads the same mapping back.
     */
    private void setupQualityGrid() {
        if (qualityGrid != null) {
            qualityAdapter = new CarFilterAdapter(this, FilterDataUtils.getQualityItems(linkageItems),true,true);
            qualityGrid.setAdapter(qualityAdapter);
            qualityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = qualityAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    qualityAdapter.addSelected(position + "");
                    if (qualityAdapter.getSelectedCount() <= 0) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 4)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 4)), View.VISIBLE);
                    }
                    carTypeText = qualityAdapter.getBean(position).getName();

                    // Each case flips between 0 and 1, except id 4, which flips quality_query_type
                    // between 0 and 6; an id with no case changes only the adapter selection.
                    switch (item.getId()) {
                        case 1:
                            if (filter.getFenqi().getIndex() == 0) {
                                filter.setFenqi(new RadioBean("0", 1));
                            } else {
                                filter.setFenqi(new RadioBean("0", 0));
                            }
                            break;
                        case 2:
                            if (filter.getUxin_auth().getIndex() == 0) {
                                filter.getUxin_auth().setIndex(1);
                            } else {
                                filter.getUxin_auth().setIndex(0);
                            }
                            break;
                        case 10:
                            if (filter.getUxin_auth_silver().getIndex() == 0) {
                                filter.getUxin_auth_silver().setIndex(1);
                            } else {
                                filter.getUxin_auth_silver().setIndex(0);
                            }
                            break;
                        case 4:

                            if (filter.quality_query_type.getIndex() == 0) {
                                filter.quality_query_type.setIndex(6);
                            } else {
                                filter.quality_query_type.setIndex(0);
                            }
                            break;
                        case 5:
                            if (filter.getVideo_check().getIndex() == 0) {
                                filter.setVideo_check(new RadioBean("0", 1));
                            } else {
                                filter.setVideo_check(new RadioBean("0", 0));
                            }
                            break;
                        case 7:
                            if (filter.getSantian().getIndex() == 0) {
                                filter.setSantian(new RadioBean("0", 1));
                            } else {
                                filter.setSantian(new RadioBean("0", 0));
                            }
                            break;
                        case 9:
                            if (filter.getVr().getIndex() == 0) {
                                filter.setVr(new RadioBean("0", 1));
                            } else {
                                filter.setVr(new RadioBean("0", 0));
                            }
                            break;
                    }

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Multi-choice feature grid from linkage type 22. Ids 0 to 2 flip a string flag between "1"
     * and "", id 3 flips super_value and id 4 flips hot_car between 0 and 1;
     * restoreFeatureSelection reads the same mapping back.
     */
    private void setupFeatureGrid() {
        if (featureGrid != null) {
            featureAdapter = new CarFilterAdapter(this, FilterDataUtils.getFeatureItems(linkageItems),true,true);
            featureGrid.setAdapter(featureAdapter);
            featureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = featureAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    featureAdapter.addSelected(position + "");
                    if (featureAdapter.getSelectedCount() <= 0) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 22)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 22)), View.VISIBLE);
                    }
                    switch (item.getId()) {
                        case 0:
                            if (!TextUtils.isEmpty(filter.high_preservate) && "1".equals(filter.high_preservate)) {
                                filter.high_preservate = "";
                            } else {
                                filter.high_preservate = "1";
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(filter.outward_new) && "1".equals(filter.outward_new)) {
                                filter.outward_new = "";
                            } else {
                                filter.outward_new = "1";
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(filter.equal_newcar) && "1".equals(filter.equal_newcar)) {
                                filter.equal_newcar = "";
                            } else {
                                filter.equal_newcar = "1";
                            }
                            break;
                        case 3:
                            if (filter.getSuper_value().getIndex() == 0) {
                                filter.setSuper_value(new RadioBean("0", 1));
                            } else {
                                filter.setSuper_value(new RadioBean("0", 0));
                            }
                            break;
                        case 4:
                            if (filter.hot_car.getIndex() == 0) {
                                filter.hot_car.setIndex(1);
                            } else {
                                filter.hot_car.setIndex(0);
                            }
                            break;
                        default:
                            break;
                    }

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Emission grid from linkage type 9: a pick stores the cell id as index and the cell name as
     * id; a deselect stores 0 and "0", which buildSummary turns into "不限".
     */
    private void setupEmissionGrid() {
        if (emissionGrid != null) {
            emissionAdapter = new CarFilterAdapter(getThis(), FilterDataUtils.getEmissionItems(linkageItems),false,true);
            emissionGrid.setAdapter(emissionAdapter);
            emissionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    CarFilterBean item = emissionAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (emissionAdapter.getSelectedIndex() == position) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 9)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 9)), View.VISIBLE);
                    }
                    RadioBean openid = filter.getEmission_standard();
                    if (openid == null) {
                        openid = new RadioBean();
                    }
                    if (emissionAdapter.getSelectedIndex() == position) {
                        openid.setIndex(0);
                        openid.setId("0");
                    } else {
                        openid.setIndex(item.getId());
                        openid.setId(item.getName());
                    }

                    filter.setEmission_standard(openid);
                    emissionAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Transmission grid from linkage type 3: the cell id goes to bian_su_xiang's index, which
     * buildSummary reads as 1 manual and 2 automatic.
     */
    private void setupTransmissionGrid() {
        if (transmissionGrid != null) {
            transmissionAdapter = new CarFilterAdapter(this, FilterDataUtils.getTransmissionItems(linkageItems),false,true);
            transmissionGrid.setAdapter(transmissionAdapter);
            transmissionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CarFilterBean item = transmissionAdapter.getBean(position);
                    if("0".equals(item.getEnable())){
                        return;
                    }
                    if (transmissionAdapter.getSelectedIndex() == position) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 3)), View.GONE);
                        filter.bian_su_xiang.setIndex(0);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 3)), View.VISIBLE);
                        filter.bian_su_xiang.setIndex(item.getId());
                    }

                    transmissionAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Category grid from linkage type 2. The item's value becomes lei_bie's id and its structure
     * becomes structure's id, so one cell can stand for a body style inside a category.
     */
    private void setupCategoryGrid() {
        if (categoryGrid != null) {

            categoryAdapter = new CategoryAdapter(getThis(), FilterDataUtils.getCategoryItems(linkageItems),true);

            // A transparent selector hides the grid's own pressed highlight.
            categoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

            categoryGrid.setAdapter(categoryAdapter);
            categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    CategoryBean item = (CategoryBean) parent.getAdapter().getItem(position);

                    if("0".equals(item.enable)){
                        return;
                    }

                    if (position == categoryAdapter.getSelectedIndex()) {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 2)), View.GONE);
                    } else {
                        setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 2)), View.VISIBLE);
                    }

                    // getCategoryIndex later matches cells on both value and structure, so both
                    // ids are written together here.
                    if (position == categoryAdapter.getSelectedIndex()) {
                        //如果已经选中，则取消；未选中，则选中
                        filter.lei_bie.setText("不限");
                        filter.lei_bie.setId("0");
                        filter.structure.setId("0");
                    } else {
                        filter.lei_bie.setText(item.name);
                        filter.lei_bie.setId(item.value);
                        filter.structure.setId(item.structure + "");
                    }

                    categoryAdapter.setSelectedIndex(position);

                    refreshFilterViews();
                    doSearch();
                }
            });
        }
    }

    /**
     * Finds the fixed views, reads the intent extras, loads filter and initialFilter, builds the
     * title, and registers the layout listeners that measure tab and section positions. Confirm
     * and reset are routed to onClick.
     */
    private void initViews() {
        topBarLayout = (TopBarLayout) findViewById(R.id.b05);
        // Back releases the presenter and finishes without writing filter to FilterHolder or
        // ApiUrls, so edits made here are dropped, unlike the confirm path.
        titleText = topBarLayout.getCommonSimpleTopBar().setTitleText("高级筛选").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                presenter.release();
                initialFilter = null;
                finish();
            }
        }).getTitleTextView();
        // Centers the title with 39dp side margins and lets it wrap to two lines with no ellipsis;
        // the layout listener below may shrink it to 15sp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils2.dp2px(this, 39.0F), 0, DensityUtils2.dp2px(this, 39.0F), 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleText.setLayoutParams(layoutParams);
        titleText.setSingleLine(false);
        titleText.setMaxLines(2);
        titleText.setTextSize(17.0F);
        titleText.setEllipsize(null);

        LinearLayout sureTextView = (LinearLayout) findViewById(R.id.ab4);
        contentLayout = (LinearLayout) findViewById(R.id.b9);
        contentLayout.setVisibility(View.GONE);
        statusContainer = (ViewGroup) getThis().findViewById(R.id.bse);
        tabScrollView = (MyScrollView) getThis().findViewById(R.id.aug);
        tabContainer = (LinearLayout) findViewById(R.id.ac2);
        scrollView = (MyScrollView) getThis().findViewById(R.id.aeh);
        sectionContainer = (LinearLayout) findViewById(R.id.a9u);
        lastCountLayout = (LinearLayout) findViewById(R.id.b8);
        resetLayout = (LinearLayout) findViewById(R.id.am4);
        countText = (TextView) findViewById(R.id.b_);

        // Registers statusContainer with the status layout so the loading and no-network pages
        // appear there.
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        // A back trigger width of 0 turns off the edge-swipe back gesture. Horizontal drags on the
        // range bars would otherwise set it off.
        // BaseActivity's layout is a ShadowView, which has no edge-swipe back to turn off:
        // layout.setBackTriggerWidth(0);

        this.carTotal = getIntent().getStringExtra("cartotal");
        this.origin = getIntent().getStringExtra("origin");
        // Both ints default to 0 when the caller omits them.
        selectNonFoundationNum = getIntent().getIntExtra("selectNonFoundationNum", 0);
        sortState = getIntent().getIntExtra("sortState", 0);

        Log.e("filterdebug87654 ", " origin = " + origin);
        this.isIndependentMarket = getIntent().getBooleanExtra("is_independent_market", false);
        searchBsms = getIntent().getStringExtra("search_bsms");
        // Fixed category ids mapped to their grid positions, used only when a category comes back
        // from request code 2.
        categoryTypeIndex.put("0", 0);
        categoryTypeIndex.put("13", 1);
        categoryTypeIndex.put("8", 2);
        categoryTypeIndex.put("12", 3);
        categoryTypeIndex.put("7", 4);
        categoryTypeIndex.put("9", 5);
        categoryTypeIndex.put("10", 6);
        categoryTypeIndex.put("11", 7);

        // Must run before the title is built, since the title reads filter.
        loadFilterBeans();
        // Joins brand, series, generation, price and category or body-style labels with single
        // spaces, adding a space only when the builder is already non-empty; an id of "0" or blank
        // text skips that part.
        StringBuilder titleBuilder = new StringBuilder();
        if (filter != null) {
            if (filter.pin_pai != null && !"0".equals(filter.pin_pai.getId()) && !TextUtils.isEmpty(filter.pin_pai.getText())) {
                titleBuilder.append(filter.pin_pai.getText());
            }

            if (filter.che_xi != null && !"0".equals(filter.che_xi.getId()) && !TextUtils.isEmpty(filter.che_xi.getText())) {
                if (titleBuilder.length() > 0) titleBuilder.append(" " + filter.che_xi.getText());
                else titleBuilder.append(filter.che_xi.getText());
            }

            // The generation label is added only when both name and second name are non-empty, as
            // "name secondname".
            if (filter.getChe_xi() != null && !"0".equals(filter.getChe_xi().getId()) && !TextUtils.isEmpty(filter.getChe_xi().getName()) && !TextUtils.isEmpty(filter.getChe_xi().getSecondname())) {
                if (titleBuilder.length() > 0)
                    titleBuilder.append(" " + filter.getChe_xi().getName() + " " + filter.getChe_xi().getSecondname());
                else
                    titleBuilder.append(filter.getChe_xi().getName() + " " + filter.getChe_xi().getSecondname());
            }


            if (filter.jia_ge != null) {
                String carPrice = ArrayUtils.getPriceText(filter);
                if (!TextUtils.isEmpty(carPrice)) {
                    if (titleBuilder.length() > 0) titleBuilder.append(" " + carPrice);
                    else titleBuilder.append(carPrice);
                }
            }

            // With no category chosen, structure ids 1, 2 and 4 add a body-style name; any other
            // structure adds nothing.
            if (filter.lei_bie != null && !"0".equals(filter.lei_bie.getId()) && !TextUtils.isEmpty(filter.lei_bie.getText())) {
                if (titleBuilder.length() > 0) titleBuilder.append(" " + filter.lei_bie.getText());
                else titleBuilder.append(filter.lei_bie.getText());
            } else {
                String structText = "";
                if (filter.structure != null && !"0".equals(filter.structure.getId())) {
                    if ("1".equals(filter.structure.getId())) {
                        structText = "两厢轿车";
                    } else if ("2".equals(filter.structure.getId())) {
                        structText = "三厢轿车";
                    } else if ("4".equals(filter.structure.getId())) {
                        structText = "旅行车";
                    }
                }

                if (!TextUtils.isEmpty(structText)) {
                    if (titleBuilder.length() > 0) titleBuilder.append(" " + structText);
                    else titleBuilder.append(structText);
                }
            }

            if (titleBuilder.length() > 0) {
                titleText.setText(titleBuilder.toString());
            }
            // Measures the title once after layout and removes the listener on its first call:
            // text wider than the view drops to 15sp, otherwise it stays at 17sp.
            if (!TextUtils.isEmpty(titleBuilder.toString())) {
                final String title = titleBuilder.toString();
                titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 标题放不下时缩小字号
                        int titleWidth = titleText.getWidth();
                        TextPaint textPaint = titleText.getPaint();
                        textPaint.setTextSize(titleText.getTextSize());
                        int txtWidth = (int) textPaint.measureText(title);
                        titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        if(txtWidth>titleWidth){
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15.0F);
                        }else{
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0F);
                        }
                    }

                });
            }
        }

        // Records each tab's top within tabContainer. The listener is never removed, so the values
        // are refreshed on every layout pass.
        tabScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 需要等界面绘制完成,才可以获取计算
                for (int index = 0; index < tabContainer.getChildCount(); index++) {
                    View child = tabContainer.getChildAt(index);
                    if (child != null) {
                        // 此处获取到的child.getTop()值是tab相对于父容器的位置
                        tabTops.put(index, child.getTop());
                    }
                }
            }
        });
        // The first section always takes key 0. Later sections get the next key only when their
        // top is non-zero, so a section reporting top 0 is skipped and the keys stay consecutive.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 需要等界面绘制完成,才可以获取计算
                int tabIndex = 0;
                for (int index = 0; index < sectionContainer.getChildCount(); index++) {
                    View child = sectionContainer.getChildAt(index);
                    if (index == 0) {
                        // 此处获取到的child.getTop()值是区域相对于父容器sectionContainer的位置
                        sectionTops.put(tabIndex, child.getTop());
                        tabIndex++;
                    }
                    if (index != 0 && child.getTop() != 0) {
                        sectionTops.put(tabIndex, child.getTop());
                        tabIndex++;
                    }
                }
            }
        });

        sureTextView.setOnClickListener(getThis());
        resetLayout.setOnClickListener(getThis());
    }


    /**
     * Builds series cells from linkage type 16, capped at six unless showAllSeries is set. With
     * nine items it adds items 0 to 5, renames item 5 to "更多" at i=6 and returns six cells. It
     * also toggles the grid and the single-text fallback, so getSeriesIndex changes visibility
     * too.
     */
    private ArrayList<CarFilterBean> getSeriesItems() {
        ArrayList<CarFilterBean> seriesFilterBeans = new ArrayList<CarFilterBean>();
        AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 16);
        //车系有多个筛选项
        if (item != null && item.getList() != null && item.getList().size() > 0) {
            for (int i = 0; i < item.getList().size(); i++) {
                if (!showAllSeries &&i>5){
                    seriesFilterBeans.get(5).setName("更多");
                    return seriesFilterBeans;
                }
                seriesFilterBeans.add(new CarFilterBean(item.getList().get(i).getParam().getSerieid(), item.getList().get(i).getText(), item.getList().get(i).getIs_enable(),item.getList().get(i).getParam().getTpg_serieid()));
            }
            seriesDivider.setVisibility(View.GONE);
            seriesText.setVisibility(View.GONE);
            seriesGrid.setVisibility(View.VISIBLE);
        } else if(!TextUtils.isEmpty(filter.getChe_xi().getId()+"")){
            seriesFilterBeans.add(new CarFilterBean(filter.getChe_xi().getId(),filter.getChe_xi().getText(),"1",filter.getChe_xi().getSerie_tpg_id()));
            seriesText.setText(filter.getChe_xi().getText());
            seriesDivider.setVisibility(View.VISIBLE);
            seriesText.setVisibility(View.VISIBLE);
            seriesGrid.setVisibility(View.GONE);
        }
        return seriesFilterBeans;
    }

    /**
     * Returns one cell per price preset, using the position as cell id, only while the price is at
     * its full range; any other range returns no cells and hides the grid, bar and container,
     * shows rangeDivider and greys the label.
     */
    ArrayList<CarFilterBean> getPriceItems(){
        ArrayList<CarFilterBean> carFilterBeans = new ArrayList<CarFilterBean>();
        if ((filter.getJia_ge().getLeftIndex() == 0 && filter.getJia_ge().getRightIndex() == FilterValues.PRICE_VALUES.length - 1)) {
            AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 1);
            if (item != null && item.getList() != null) {
                for (int i = 0; i < item.getList().size(); i++) {
                    carFilterBeans.add(new CarFilterBean(i, item.getList().get(i).getText(),item.getList().get(i).getIs_enable()));
                }
            }
            if (priceBar!=null)priceBar.setVisibility(View.VISIBLE);
            priceGrid.setVisibility(View.VISIBLE);
            priceContainer.setVisibility(View.VISIBLE);
            rangeDivider.setVisibility(View.GONE);
        }else{
            if (priceBar!=null)priceBar.setVisibility(View.GONE);
            priceGrid.setVisibility(View.GONE);
            priceContainer.setVisibility(View.GONE);
            rangeDivider.setVisibility(View.VISIBLE);
            priceLabel.setTextColor(Color.parseColor("#999999"));
        }
        return carFilterBeans;
    }

    /**
     * Same six-cell cap as getSeriesItems, but for generations. With no linkage options it falls
     * back to a single cell and a text line built from the filter's current generation and che_xi
     * names.
     */
    private ArrayList<CarFilterBean> getGenerationItems(){
        ArrayList<CarFilterBean> generationFilterBeans = new ArrayList<CarFilterBean>();
        AdvancedFilterLinkageItem item = FilterDataUtils.getLinkageItem(linkageItems, 19);
        //车型代数有多个筛选项
        if (item != null && item.getList() != null && item.getList().size() > 0) {
            for (int i = 0; i < item.getList().size(); i++) {
                if (!showAllGenerations &&i>5){
                    generationFilterBeans.get(5).setName("更多");
                    return generationFilterBeans;
                }
                generationFilterBeans.add(new CarFilterBean(item.getList().get(i).getParam().getGeneration()+"", item.getList().get(i).getName(),item.getList().get(i).getSecond_name()));
                generationGrid.setVisibility(View.VISIBLE);
                generationText.setVisibility(View.GONE);
                generationDivider.setVisibility(View.GONE);
            }
        } else if((null!=filter.getGeneration() && null!=filter.getGeneration().getId() && !TextUtils.isEmpty(filter.getGeneration().getId()))){
            generationFilterBeans.add(new CarFilterBean(filter.getGeneration().getId(),filter.getChe_xi().getName(),filter.getChe_xi().getSecondname()));
            generationGrid.setVisibility(View.GONE);
            generationDivider.setVisibility(View.VISIBLE);
            generationText.setVisibility(View.VISIBLE);
            generationText.setText(filter.getChe_xi().getName()+" "+filter.getChe_xi().getSecondname());
        }
        return generationFilterBeans;
    }

    /**
     * Shows the reset button only when filter differs from initialFilter. Either way it recolors
     * the car age, mileage and displacement texts, and the unchanged case also restores the empty
     * brand and series views.
     */
    private void refreshFilterViews() {
        boolean hasFilterChanged = ArrayUtils.hasFilterChanged(filter, initialFilter);

        if (hasFilterChanged) {
            resetLayout.setVisibility(View.VISIBLE);
            updateTextColor(carAgeText);
            updateTextColor(mileageText);
            updateTextColor(displacementText);
        } else {
            hideEmptyBrandViews();

            updateTextColor(carAgeText);
            updateTextColor(mileageText);
            updateTextColor(displacementText);

            resetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to parts the baseline left empty: the series text is hidden, and the brand text
     * goes back to "不限" with a 36 by 36 pixel drawable on its right.
     */
    private void hideEmptyBrandViews() {
        if ((initialFilter == null || initialFilter.getChe_xi() == null || initialFilter.getChe_xi().getId() == null || TextUtils.isEmpty(initialFilter.getChe_xi().getId())) && seriesText != null) {
            seriesText.setTextColor(getResources().getColor(R.color.g));
            seriesText.setVisibility(View.GONE);
        }
        if ((initialFilter == null || initialFilter.getPin_pai() == null || initialFilter.getPin_pai().getId() == null || "0".equals(initialFilter.getPin_pai().getId())) && brandText != null) {
            brandText.setTextColor(getResources().getColor(R.color.g));
            brandText.setText("不限");
            Drawable nav_up = getResources().getDrawable(2131232000);
            nav_up.setBounds(0, 0, 36, 36);
            brandText.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    /**
     * position -1 means indexOfTab found no tab with that name and is ignored; otherwise the
     * marker view inside that tab is shown or hidden.
     */
    private void setTabVisibility(int position, int visibility) {
        if (position == -1) {
            return;
        }
        tabContainer.getChildAt(position).findViewById(R.id.a3w).setVisibility(visibility);
    }

    /**
     * Linear search returning the first tab with an equal title, or -1; the caller passes linkage
     * names, so two items with the same name would share the first tab.
     */
    private int indexOfTab(String tabName) {
        for (int i = 0; i < categoryNames.size(); i++) {
            if (tabName.equals(categoryNames.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Text starting with "不限" gets the db color and returns false, other text gets the e4 color
     * and returns true, and a null or empty view is left unchanged and returns false.
     */
    private boolean updateTextColor(TextView textView) {
        if (textView != null && !TextUtils.isEmpty(textView.getText().toString())) {
            if (textView.getText().toString().startsWith("不限")) {
                textView.setTextColor(getResources().getColor(R.color.db));
                return false;
            } else {
                textView.setTextColor(getResources().getColor(R.color.e4));
                return true;
            }
        }

        return false;
    }

    /**
     * Also makes sure viewPattern is non-null, presumably for ArrayUtils.buildParams and other
     * readers of filter.
     */
    private void refreshTabs() {
        rebuildTabs();
        if (filter.viewPattern == null)
            filter.viewPattern = new RadioBean();
    }

    /**
     * Inflates one tab per category name, sets each tab view's id to its index, and styles only
     * tab 0 as selected to match selectedTab's starting value; clicks go to onClick's tab branch.
     */
    private void rebuildTabs() {
        tabContainer.removeAllViews();
        for (int i = 0; i < categoryNames.size(); i++) {
            String tabTitle = categoryNames.get(i);

            View view = LayoutInflater.from(getThis()).inflate(R.layout.b5, tabContainer, false);
            TextView label = (TextView) view.findViewById(R.id.bo9);


            if (i == 0) {
                view.setBackgroundColor(Color.WHITE);
                label.setTextColor(Color.parseColor("#1b1b1b"));
                label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            label.setText(tabTitle);
            view.setId(i);
            view.setOnClickListener(this);

            tabContainer.addView(view);
        }
    }

    /**
     * Inflates the layout for one linkage type, stores its views in the matching fields and titles
     * it with the linkage name. An unknown type returns null, and showLinkageItems then adds no
     * section for it.
     */
    private View createSectionView(int type) {
        View view = null;
        switch (type) {
            case 2:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w2, sectionContainer, false);
                categoryGrid = (MyGridView) view.findViewById(R.id.tr);
                categoryTitle = (TextView) view.findViewById(R.id.bp8);
                categoryText = (TextView) view.findViewById(R.id.bp9);
                categoryDivider = view.findViewById(R.id.avn);

                categoryTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 2));
                break;
            case 4:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wk, sectionContainer, false);
                qualityGrid = (MyGridView) view.findViewById(R.id.tk);
                qualityTitle = (TextView) view.findViewById(R.id.bpr);
                qualityTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 4));
                break;
            case 3:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wd, sectionContainer, false);
                transmissionGrid = (MyGridView) view.findViewById(R.id.te);
                transmissionTitle = (TextView) view.findViewById(R.id.bph);
                transmissionTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 3));
                break;
            case 5:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wj, sectionContainer, false);
                carAgeBar = (UxinRangeBarNoDesc) view.findViewById(R.id.ata);
                carAgeText = (TextView) view.findViewById(R.id.b5y);
                carAgeTitle = (TextView) view.findViewById(R.id.bpq);
                carAgeTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 5));
                break;
            case 6:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wf, sectionContainer, false);
                mileageBar = (UxinRangeBarNoDesc) view.findViewById(R.id.at9);
                mileageText = (TextView) view.findViewById(R.id.b3j);
                mileageTitle = (TextView) view.findViewById(R.id.bpi);
                mileageTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 6));
                break;
            case 7:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wg, sectionContainer, false);
                displacementBar = (UxinRangeBarNoDesc) view.findViewById(R.id.at_);
                displacementText = (TextView) view.findViewById(R.id.b4e);
                displacementTitle = (TextView) view.findViewById(R.id.bpj);
                displacementTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 7));
                break;
            case 8:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w5, sectionContainer, false);
                engineGrid = (MyGridView) view.findViewById(R.id.tp);
                engineTitle = (TextView) view.findViewById(R.id.bpf);
                engineTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 8));
                break;
            case 9:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wa, sectionContainer, false);
                emissionGrid = (MyGridView) view.findViewById(R.id.tb);
                emissionTitle = (TextView) view.findViewById(R.id.bpe);
                emissionTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 9));
                break;
            case 10:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w8, sectionContainer, false);
                colorGrid = (MyGridView) view.findViewById(R.id.t9);
                colorTitle = (TextView) view.findViewById(R.id.bpa);
                colorTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 10));
                break;
            case 11:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wc, sectionContainer, false);
                fuelGrid = (MyGridView) view.findViewById(R.id.td);
                fuelTitle = (TextView) view.findViewById(R.id.bpg);
                fuelTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 11));
                break;
            case 12:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wh, sectionContainer, false);
                nationGrid = (MyGridView) view.findViewById(R.id.tg);
                nationTitle = (TextView) view.findViewById(R.id.bpk);
                nationTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 12));
                break;
            case 13:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wi, sectionContainer, false);
                seatGrid = (MyGridView) view.findViewById(R.id.th);
                seatTitle = (TextView) view.findViewById(R.id.bpn);
                seatTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 13));
                break;
            case 14:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w9, sectionContainer, false);
                countryGrid = (MyGridView) view.findViewById(R.id.t_);
                countryTitle = (TextView) view.findViewById(R.id.bpc);
                countryTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 14));
                break;
            case 15:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w1, sectionContainer, false);
                brandTitle = (TextView) view.findViewById(R.id.bp6);
                brandText = (TextView) view.findViewById(R.id.b19);
                brandContainer = (ViewGroup) view.findViewById(R.id.bsn);

                brandText.setOnClickListener(this);
                brandTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 15));
                break;
            case 16:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w7, sectionContainer, false);
                seriesLayout = (LinearLayout) view.findViewById(R.id.hx);
                seriesGrid = (MyGridView) view.findViewById(R.id.tt);
                seriesTitle = (TextView) view.findViewById(R.id.bpo);
                seriesText = (TextView) view.findViewById(R.id.b5b);
                seriesDivider = view.findViewById(R.id.avn);
                seriesTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 16));
                break;
            case 17:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w4, sectionContainer, false);
                driveGrid = (MyGridView) view.findViewById(R.id.to);
                driveTitle = (TextView) view.findViewById(R.id.bpd);
                driveTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 17));
                break;
            case 18:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w3, sectionContainer, false);
                configGrid = (MyGridView) view.findViewById(R.id.tm);
                configTitle = (TextView) view.findViewById(R.id.bpb);
                configTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 18));
                break;
            case 19:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w0, sectionContainer, false);
                generationLayout = (LinearLayout) view.findViewById(R.id.hm);
                generationGrid = (MyGridView) view.findViewById(R.id.tl);
                generationTitle = (TextView) view.findViewById(R.id.bp5);
                generationText = (TextView) view.findViewById(R.id.b17);
                generationDivider = view.findViewById(R.id.avn);
                generationTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 19));
                break;
            case 20:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w_, sectionContainer, false);
                downPaymentGrid = (MyGridView) view.findViewById(R.id.tn);
                downPaymentBar = (UxinRangeBarNoDesc) view.findViewById(R.id.at6);
                downPaymentTitle = (TextView) view.findViewById(R.id.b2d);
                downPaymentLabel = (TextView) view.findViewById(R.id.b2h);
                downPaymentValue = (TextView) view.findViewById(R.id.b2i);
                downPaymentContainer = (LinearLayout) view.findViewById(R.id.a82);
                rangeDivider = view.findViewById(R.id.avn);
                downPaymentTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 20));
                break;
            case 21:
                view = LayoutInflater.from(getThis()).inflate(R.layout.we, sectionContainer, false);
                installmentGrid = (MyGridView) view.findViewById(R.id.tq);
                installmentBar = (UxinRangeBarNoDesc) view.findViewById(R.id.at7);
                installmentTitle = (TextView) view.findViewById(R.id.b36);
                installmentLabel = (TextView) view.findViewById(R.id.b38);
                installmentValue = (TextView) view.findViewById(R.id.b39);
                installmentContainer = (LinearLayout) view.findViewById(R.id.a86);
                rangeDivider = view.findViewById(R.id.avn);
                installmentTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 21));
                break;
            case 1:
                view = LayoutInflater.from(getThis()).inflate(R.layout.w6, sectionContainer, false);
                priceGrid = (MyGridView) view.findViewById(R.id.ts);
                priceBar = (UxinRangeBarNoDesc) view.findViewById(R.id.at8);
                priceTitle = (TextView) view.findViewById(R.id.bpl);
                priceLabel = (TextView) view.findViewById(R.id.b4n);
                priceValue = (TextView) view.findViewById(R.id.b4o);
                priceContainer = (LinearLayout) view.findViewById(R.id.a8c);
                rangeDivider = view.findViewById(R.id.avn);
                priceTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 1));
                break;
            case 22:
                view = LayoutInflater.from(getThis()).inflate(R.layout.wb, sectionContainer, false);
                featureGrid = (MyGridView) view.findViewById(R.id.tc);
                featureTitle = (TextView) view.findViewById(R.id.bcm);
                featureTitle.setText(FilterDataUtils.getLinkageName(linkageItems, 22));
                break;
        }
        return view;
    }

    /**
     * 选中左侧竖直方向的分类
     *
     * @param tab 新分类角标
     */
    private void selectTab(int tab) {
        // Returning early on the current tab avoids restyling it as the old tab below.
        if (tab == selectedTab) {
            return;
        }

        scrollTabIntoView(tab);

        //更改新条目文字的颜色和背景
        if (tabContainer != null && tabContainer.getChildAt(tab) != null) {
            tabContainer.getChildAt(tab).setBackgroundColor(Color.WHITE);
            TextView newText = (TextView) tabContainer.getChildAt(tab).findViewById(R.id.bo9);
            newText.setTextColor(Color.parseColor("#1b1b1b"));
            newText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        //更改旧条目文字的颜色和背景
        if (selectedTab != -1 && tabContainer != null && tabContainer.getChildAt(selectedTab) != null) {
            tabContainer.getChildAt(selectedTab).setBackgroundColor(Color.parseColor("#f9f9f9"));
            TextView oldText = (TextView) tabContainer.getChildAt(selectedTab).findViewById(R.id.bo9);
            oldText.setTextColor(Color.parseColor("#585858"));
            oldText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        selectedTab = tab;
        updateTabHighlight();
    }

    /**
     * Sets the selected tab's marker background to full opacity and the others to half (128 of
     * 255). Every tab child must contain an ImageView a3w with a background.
     */
    private void updateTabHighlight() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (i != selectedTab) {
                ((ImageView) (tabContainer.getChildAt(i).findViewById(R.id.a3w))).getBackground().setAlpha(128);
            } else {
                ((ImageView) (tabContainer.getChildAt(i).findViewById(R.id.a3w))).getBackground().setAlpha(255);
            }
        }
    }

    private void scrollTabIntoView(int index) {
        if (tabContainer.getChildAt(index) == null) return;

        // A tab whose top was never recorded scrolls the tab column to 0.
        tabScrollView.smoothScrollTo(0, tabTops.get(index));
    }

    /**
     * Handles four kinds of click: the brand text opens brand selection, am4 resets, ab4 confirms,
     * and any other id is a tab whose id is its index.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.b19) {
            // Opens brand selection with request code 36, passing the filter as JSON and the
            // current brand and series ids; onActivityResult applies the result. imtext is read
            // from storage only when origin is "market".
            String filterJson = filter != null ? JsonParser.getInstance().toJson(filter) : "";

            String imText = "market".equals(origin) ? MMKV.defaultMMKV().decodeString("im_brand_filter_text") : "";

            new DefaultUriRequest(this, RouteBuilder.build("selectBrand", "/selectBrand")).activityRequestCode(36)
                    .putExtra("origin", "advancedlinkorigin")
                    .putExtra("is_independent_market",isIndependentMarket)
                    .putExtra("filteBean", filterJson)
                    .putExtra("imtext",imText)
                    .putExtra("mBrandid",filter.getPin_pai().getId())
                    .putExtra("mSerierid",filter.getChe_xi().getId())
                    .putExtra("mSerierName",filter.getChe_xi().getText())
                    .overridePendingTransition(R.anim.o, 0)
                    .start();
        } else if (viewId == R.id.am4) {
            RouteStats.onEvent(getThis(), "Market_filter_reset");

            // Order matters: the filter is reset first, multi-choice selections cleared, then
            // applyFilterToViews re-adds selections from the reset filter while resetting is true.
            ArrayUtils.resetFilter(filter, initialFilter);

            clearConfigSelection();
            clearQualitySelection();
            clearFeatureSelection();

            resetting = true;
            applyFilterToViews();
            resetting = false;
            doSearch();
            refreshFilterViews();

            EventLogger.log("c", "more_filter_reset#page=" + (ConfigFlags.useNewPage ? "5" : "2"), getPid());

            // skipRefresh must be set before loadFilter so the reply refreshes grid items instead
            // of rebuilding every section and tab.
            skipRefresh = true;
            presenter.loadFilter("");
        } else if (viewId == R.id.ab4) {
            // The logged button value is "2" when the count text begins with "暂无符合车辆" (no matching
            // cars) and "1" otherwise.
            EventLogger.log("c", "more_filter#" + (countText.getText().toString().startsWith("暂无符合车辆") ? buildSummary("2") : buildSummary("1")), getPid());

            // A brand left at id "0" and "不限", as loadFilterBeans leaves it whenever searchBsms is
            // set, is replaced by the baseline brand before saving.
            if (filter.getPin_pai() != null && filter.getPin_pai().getId() != null &&
                    "0".equals(filter.getPin_pai().getId()) &&
                    filter.getPin_pai().getText() != null &&
                    "不限".equals(filter.getPin_pai().getText()) &&
                    initialFilter != null) {
                filter.setPin_pai(initialFilter.getPin_pai());
            }

            // The filter is written back to the same store loadFilterBeans read it from.
            if (!isIndependentMarket) {
                FilterHolder.currentFilter = filter;
            } else {
                ApiUrls.saveFilter(filter);
            }

            RouteStats.onEvent(getThis(), "Market_filter_result");
            RouteStats.onEvent(getThis(), "list_enter");
            setResult(RESULT_OK);
            presenter.release();
            initialFilter = null;
            // CLEAR_BMSC is stored as true only when no search_bsms came in.
            if(TextUtils.isEmpty(searchBsms)) {
                MMKV.defaultMMKV().encode("CLEAR_BMSC", true);
            }
            getThis().finish();
        } else {
            // 点击tab切换对应的区块
            isTabScrolling = true; // 切换滚动状态标志
            selectTab(v.getId()); // 选中该tab
            EventLogger.log("c", "navigation_more_filter#tab=" + categoryNames.get(v.getId()), getPid());
            scrollView.smoothScrollTo(0, sectionTops.get(v.getId())); // 滚动到对应的锚位置
        }
    }

    /**
     * Builds the analytics string for the confirm click as "key=value" pairs joined by "/", with
     * button set to sureText. Range values are turned into short codes and unset choices into
     * "不限".
     */
    private String buildSummary(String sureText) {
        "不限车型".equals(filter.getLei_bie().getText());

        if (filter.structure != null && (!"0".equals(filter.structure.getId())) && (!"1".equals(filter.structure.getId()))) {
            "2".equals(filter.structure.getId());
        }

        String mBrandId = filter.getPin_pai().getId();
        // 价格
        RangeBean RangeBeanprice = filter.getJia_ge();
        // 车龄
        RangeBean RangeBeancarAge = filter.getChe_ling();
        // 里程
        RangeBean RangeBeanmileage = filter.getLi_cheng();
        // 排量
        RangeBean RangeBeanvolume = filter.getPai_liang();
        // Price code: right index at least 51 with left 0 gives "0"; both bounds inner gives
        // "l-r"; a left bound with right at least 51 gives "l-0"; otherwise "0-r". For example 3
        // to 10 gives "3-10" and 3 to 60 gives "3-0".
        String mPrice = "0-0";
        if (RangeBeanprice.getRightIndex() >= 51 && RangeBeanprice.getLeftIndex() <= 0) {
            mPrice = "0";
        } else if (RangeBeanprice.getRightIndex() < 51 && RangeBeanprice.getLeftIndex() > 0) {
            mPrice = RangeBeanprice.getLeftIndex() + "-" + RangeBeanprice.getRightIndex();
        } else if (RangeBeanprice.getLeftIndex() > 0) {
            mPrice = RangeBeanprice.getLeftIndex() + "-" + 0;
        } else {
            mPrice = "0-" + RangeBeanprice.getRightIndex();
        }
        if ("0".equals(mPrice)) {
            mPrice = "0";
        }

        // 车龄埋点
        String mCarAge = "0-0";
        // Car age code uses 0 as unbounded: 0 and 0 give "0", 2 and 5 give "2-5", left 3 with
        // right 0 gives "3以上" (3 and up), and right 4 alone gives "0-4".
        if ((RangeBeancarAge.getRightIndex() == 0) && (RangeBeancarAge.getLeftIndex() == 0)) {
            mCarAge = "0";
        } else if ((RangeBeancarAge.getRightIndex() != 0) && (RangeBeancarAge.getLeftIndex() != 0)) {
            mCarAge = RangeBeancarAge.getLeftIndex() + "-" + RangeBeancarAge.getRightIndex();
        } else if (RangeBeancarAge.getLeftIndex() != 0) {
            mCarAge = RangeBeancarAge.getLeftIndex() + "以上";
        } else {
            mCarAge = "0-" + RangeBeancarAge.getRightIndex();
        }
        // 里程埋点
        String mMileage = "0-0";
        // Mileage code uses 15 as the top threshold: right 15 or more with left 0 gives "0", left
        // 2 with right 8 gives "2-8", a left bound with right 15 or more gives "l-0", and both 0
        // also gives "0".
        if (RangeBeanmileage.getRightIndex() >= 15 && RangeBeanmileage.getLeftIndex() <= 0) {
            mMileage = "0";
        } else if (RangeBeanmileage.getRightIndex() < 15 && RangeBeanmileage.getLeftIndex() > 0) {
            mMileage = RangeBeanmileage.getLeftIndex() + "-" + RangeBeanmileage.getRightIndex();
        } else if (RangeBeanmileage.getLeftIndex() > 0) {
            mMileage = RangeBeanmileage.getLeftIndex() + "-" + 0;
        } else if (RangeBeanmileage.getLeftIndex() == 0 && RangeBeanmileage.getRightIndex() == 0) {
            mMileage = "0";
        } else {
            mMileage = "0" + "-" + RangeBeanmileage.getRightIndex();
        }

        // 排量埋点
        String mVolume = "0-0";
        // Displacement code follows the price rule with the same threshold of 51.
        if (RangeBeanvolume.getRightIndex() >= 51 && RangeBeanvolume.getLeftIndex() <= 0) {
            mVolume = "0";
        } else if (RangeBeanvolume.getRightIndex() < 51 && RangeBeanvolume.getLeftIndex() > 0) {
            mVolume = RangeBeanvolume.getLeftIndex() + "-" + RangeBeanvolume.getRightIndex();
        } else if (RangeBeanvolume.getLeftIndex() > 0) {
            mVolume = RangeBeanvolume.getLeftIndex() + "-" + 0;
        } else {
            mVolume = "0-" + RangeBeanvolume.getRightIndex();
        }
        // 变速箱(只有自动，手动)
        String mBiansuxiang = "不限";
        if (filter.bian_su_xiang.getIndex() == 1) {
            mBiansuxiang = "手动";
        } else if (filter.bian_su_xiang.getIndex() == 2) {
            mBiansuxiang = "自动";
        }
        // 排放标准
        String mStandard = "不限";
        // The emission id is the cell name stored by the emission grid; "0" from a deselect
        // becomes "不限" further down.
        if (filter.getEmission_standard() != null && filter.getEmission_standard().getIndex() >= 0) {
            mStandard = filter.getEmission_standard().getId();
        }
        // 国别
        String mOrigin = "不限";
        // The nation and country labels are looked up from their linkage lists by the stored
        // index.
        if (filter.getGuo_bie() != null) {
            mOrigin = FilterDataUtils.getNationText(filter, linkageItems, 12, filter.getGuo_bie().getIndex());
        }
        // 页面
        String mPageStr = "2";
        if (isIndependentMarket) mPageStr = "5";

        if (filter.getCountry_type() != null) {
            countryText = FilterDataUtils.getCountryText(filter, linkageItems, 14, filter.getCountry_type().getIndex());
        }
        String seriesId = filter.getChe_xi().getId();

        // Drive indices 1 to 3 and engine indices 1 to 5 map to fixed labels, and any other value,
        // including 0, logs as "不限".
        int carDrive = filter.getDrive().getIndex();
        int engine = 0;
        if (filter.getEngine() != null) {
            engine = filter.getEngine().getIndex();
        }
        String driveMethod = "不限";
        if (carDrive == 1) {
            driveMethod = "前驱";
        } else if (carDrive == 2) {
            driveMethod = "后驱";
        } else if (carDrive == 3) {
            driveMethod = "四驱";
        }

        String engineText = "不限";
        if (engine == 1) {
            engineText = "自然吸气";
        } else if (engine == 2) {
            engineText = "涡轮增压";
        } else if (engine == 3) {
            engineText = "机械增压";
        } else if (engine == 4) {
            engineText = "电动";
        } else if (engine == 5) {
            engineText = "混合动力";
        }

        // Each looked-up label falls back to "不限" when FilterDataUtils returns empty text.
        String structText = FilterDataUtils.getCategoryText(filter, linkageItems, 2);
        carTypeText = FilterDataUtils.getQualityText(filter, linkageItems, 4);
        if (TextUtils.isEmpty(carTypeText)) {
            carTypeText = "不限";
        }
        String charText = FilterDataUtils.getCharText(filter);
        if (TextUtils.isEmpty(charText)) {
            charText = "不限";
        }

        colorText = filter.yan_se.getText();
        String specialConfig = FilterDataUtils.getConfigText(filter, linkageItems, 18);
        if (TextUtils.isEmpty(specialConfig)) {
            specialConfig = "不限";
        }

        fuelText = FilterDataUtils.getFuelText(filter, linkageItems, 11);

        seatText = FilterDataUtils.getSeatText(filter, linkageItems, 13);
        if (TextUtils.isEmpty(seatText)) {
            seatText = "不限";
        }

        if (TextUtils.isEmpty(fuelText)) {
            fuelText = "不限";
        }

        if (TextUtils.isEmpty(countryText)) {
            countryText = "不限";
        }

        if (TextUtils.isEmpty(structText)) {
            structText = "不限";
        }

        if ("0".equals(mStandard)) {
            mStandard = "不限";
        }

        if (TextUtils.isEmpty(mOrigin)) {
            mOrigin = "不限";
        }

        String downpay = AdvanceFilterHelper.getDownpaymentDesc(filter.downpayment.getLeftIndex(), filter.downpayment.getRightIndex());

        String monthly = AdvanceFilterHelper.getInstallmentDesc(filter.installment.getLeftIndex(), filter.installment.getRightIndex());

        // Field order is fixed; the series and generation parts below are appended after downpay
        // and monthly.
        String param = "carcat=" + carTypeText + "/carchar=" + charText + "/cartypeid=" + structText + "/carage=" + mCarAge +
                "/mile=" + mMileage + "/gearbox=" + mBiansuxiang + "/countryid=" + countryText + "/colourid=" + colorText +
                "/displace=" + mVolume + "/fule=" + fuelText + "/seat=" + seatText + "/page=" + mPageStr +
                "/button=" + sureText + "/standard=" + mStandard + "/origin=" + mOrigin + "/brandid=" + mBrandId +
                "/price=" + mPrice + "/engine=" + engineText + "/drive=" + driveMethod + "/light=" + specialConfig +
                "/downpay=" + downpay + "/monthly=" + monthly;

        // seriesid is added only while the series grid is showing. seried is added whenever a
        // series section exists, or when there is none and the baseline had a series.
        if (seriesGrid != null && seriesGrid.getVisibility() == View.VISIBLE) {
            param += "/seriesid=" + seriesId;
        }

        if (seriesGrid != null) {
            param += "/seried=" + seriesId;
        } else {
            if (initialFilter != null && initialFilter.getChe_xi() != null && initialFilter.getChe_xi().getId() != null && !"0".equals(initialFilter.getChe_xi().getId())) {
                param += "/seried=" + seriesId;
            }
        }

        // The generation part reads "第N代" (generation N) using the stored generation id.
        if (generationGrid != null && filter.getGeneration() != null) {
            param += "/peeriod=第" + filter.getGeneration().getId() + "代";
        }

        return param;
    }


    /**
     * Serializes the shared filter to JSON and parses it twice: once into filter, once into
     * initialFilter. A null parse falls back to ArrayUtils.createDefaultFilter for either copy.
     */
    private void loadFilterBeans() {
        String filterString;
        if (!isIndependentMarket) {
            filterString = JsonParser.getInstance().toJson(FilterHolder.currentFilter);
        } else {
            filterString = JsonParser.getInstance().toJson(ApiUrls.getFilter());
        }
        FilteUIBean filteUIBean = JsonParser.getInstance().fromJson(filterString, FilteUIBean.class);

        if (filteUIBean == null) {
            filter = ArrayUtils.createDefaultFilter();
        } else {
            filter = filteUIBean;
        }

        // The first check alone decides this: any non-null searchBsms, even an empty one, clears
        // brand and series in filter but not in initialFilter.
        if (searchBsms != null || !TextUtils.isEmpty(searchBsms)) {
            filter.getPin_pai().setId("0");
            filter.getPin_pai().setText("不限");
            filter.getChe_xi().setId("0");
            filter.getChe_xi().setText("不限");
        }

        FilteUIBean filterBean = JsonParser.getInstance().fromJson(filterString, FilteUIBean.class);
        if (filterBean == null) {
            initialFilter = ArrayUtils.createDefaultFilter();
        } else {
            initialFilter = filterBean;
        }
        // carTotal must be a decimal integer string here, since Integer.parseInt throws otherwise;
        // a total of 0 or less with no non-foundation picks clears searchBsms and the working
        // filter.
        if(carTotal!=null && !TextUtils.isEmpty(carTotal)){
            if (Integer.parseInt(carTotal) <= 0 && selectNonFoundationNum <= 0) {
                searchBsms = "";
                ArrayUtils.clearFilter(filter);
            }
        }

    }

    /**
     * Pushes every value in filter into the bars, texts, adapters and tab markers. It runs from
     * setupViews, from reset with resetting set, and after request 12.
     */
    private void applyFilterToViews() {
        refreshCityName();
        updateBrandText();

        int ll = filter.jia_ge.getLeftIndex();
        int rr = filter.jia_ge.getRightIndex();
        Log.e("filterdebug898888 ", " r = " + ll + " r = " + rr);

        if (priceBar != null)
            priceBar.setThumbIndices(ll, rr);
        updatePriceText(ll, rr);

        // The preset grid highlights whichever preset FilterDataUtils matches to the stored range.
        if (priceAdapter != null)
            priceAdapter.setSelectedIndex(FilterDataUtils.getPriceIndex(filter, linkageItems));
        // Mileage stores 0 on the right as unbounded. Left above 14 with right 0 puts the thumbs
        // at 14 and 16, left below 14 keeps left and moves right to 16, and left exactly 14 with
        // right 0 goes to the last branch.
        if ((filter.getLi_cheng().getLeftIndex() > 14) && (filter.li_cheng.getRightIndex() == 0)) {
            mileageBar.setThumbIndices(14, 16);
        } else if ((filter.getLi_cheng().getLeftIndex() < 14) && (filter.li_cheng.getRightIndex() == 0)) {
            mileageBar.setThumbIndices(filter.li_cheng.getLeftIndex(), 16);
        } else {
            mileageBar.setThumbIndices(filter.li_cheng.getLeftIndex(), filter.li_cheng.getRightIndex());
        }

        // The bar cannot show a left thumb on its last position, or a right bound of 0. With eight
        // bar values, left 7 becomes 6 and right 0 becomes 7, while the text still uses the stored
        // values.
        int dl = filter.downpayment.getLeftIndex();
        int dr = filter.downpayment.getRightIndex();
        if (downPaymentBar != null) {
            if (dl >= FilterValues.DOWN_PAYMENT_BAR_VALUES.length - 2) {
                dl = FilterValues.DOWN_PAYMENT_BAR_VALUES.length - 2;
            }
            if (dr >= FilterValues.DOWN_PAYMENT_BAR_VALUES.length - 1 || dr == 0) {
                dr = FilterValues.DOWN_PAYMENT_BAR_VALUES.length - 1;
            }

            downPaymentBar.setThumbIndices(dl, dr);
        }
        updateDownPaymentText(filter.downpayment.getLeftIndex(), filter.downpayment.getRightIndex());
        if (downPaymentAdapter != null)
            downPaymentAdapter.setSelectedIndex(FilterDataUtils.getDownPaymentIndex(filter, linkageItems));

        // Same clamping as the down-payment bar, against INSTALLMENT_BAR_VALUES.
        int il = filter.installment.getLeftIndex();
        int ir = filter.installment.getRightIndex();
        if (installmentBar != null) {
            if (il >= FilterValues.INSTALLMENT_BAR_VALUES.length - 2) {
                il = FilterValues.INSTALLMENT_BAR_VALUES.length - 2;
            }
            if (ir >= FilterValues.INSTALLMENT_BAR_VALUES.length - 1 || ir == 0) {
                ir = FilterValues.INSTALLMENT_BAR_VALUES.length - 1;
            }

            installmentBar.setThumbIndices(il, ir);
        }
        updateInstallmentText(filter.installment.getLeftIndex(), filter.installment.getRightIndex());
        if (installmentAdapter != null)
            installmentAdapter.setSelectedIndex(FilterDataUtils.getInstallmentIndex(filter, linkageItems));

        // A stored right index of 0 means unbounded and is drawn at the last CAR_AGE_VALUES
        // position.
        carAgeBar.setIhumbIndicescheling(filter.che_ling.getLeftIndex(), (filter.che_ling.getRightIndex() == 0 ? FilterValues.CAR_AGE_VALUES.length - 1 : filter.che_ling.getRightIndex()));
        updateCarAgeText(filter.che_ling.getLeftIndex(), (filter.che_ling.getRightIndex() == 0 ? FilterValues.CAR_AGE_VALUES.length - 1 : filter.che_ling.getRightIndex()));


        if ((filter.getLi_cheng().getLeftIndex() > 14) && (filter.li_cheng.getRightIndex() == 0)) {
            mileageBar.setThumbIndices(14, 16);
        } else if ((filter.getLi_cheng().getLeftIndex() < 14) && (filter.li_cheng.getRightIndex() == 0)) {
            mileageBar.setThumbIndices(filter.li_cheng.getLeftIndex(), 16);
        } else {
            mileageBar.setThumbIndices(filter.li_cheng.getLeftIndex(), filter.li_cheng.getRightIndex());
        }
        updateMileageText(true, filter.li_cheng.getLeftIndex(), filter.li_cheng.getRightIndex());
        displacementBar.setThumbIndices(filter.pai_liang.getLeftIndex(), filter.pai_liang.getRightIndex());
        updateDisplacementText(filter.pai_liang.getLeftIndex(), filter.pai_liang.getRightIndex());

        // Each range tab's marker follows FilterDataUtils' flag for that range: the int flags hide
        // on 0, and the boolean flags for down payment and installment show on true.
        if (FilterDataUtils.getCarAgeFlag(filter) == 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 5)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 5)), View.VISIBLE);
        }

        if (FilterDataUtils.getMileageFlag(filter) == 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.VISIBLE);
        }
        // A non-zero mileage lower bound forces the mileage marker on, even when the mileage flag
        // is 0.
        if (filter != null && filter.li_cheng != null && filter.li_cheng.getLeftIndex() != 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.VISIBLE);
        }

        if (FilterDataUtils.getDisplacementFlag(filter) == 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 7)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 7)), View.VISIBLE);
        }

        if (FilterDataUtils.getPriceFlag(filter) == 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.VISIBLE);
        }
        if (FilterDataUtils.getDownPaymentFlag(filter)) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.VISIBLE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.GONE);
        }

        if (FilterDataUtils.getInstallmentFlag(filter)) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.VISIBLE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.GONE);
        }

        // Outside a reset, or when the baseline had no series, the series cell is reselected from
        // che_xi; during a reset with a baseline series the grid keeps its current state.
        if ((!resetting
                || initialFilter == null
                || initialFilter.getChe_xi() == null
                || initialFilter.getChe_xi().getId() == null
                || "0".equals(initialFilter.getChe_xi().getId())
                || TextUtils.isEmpty(initialFilter.getChe_xi().getId()))
                && seriesAdapter != null) {
            seriesAdapter.setSelectedIndex(getSeriesIndex());
            if (getSeriesIndex() < 0)
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 16)), View.GONE);
            else
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 16)), View.VISIBLE);
        }

        if ((!resetting
                || initialFilter == null
                || initialFilter.getGeneration() == null
                || initialFilter.getGeneration().getId() == null
                || TextUtils.isEmpty(initialFilter.getGeneration().getId()))
                && generationAdapter != null) {
            generationAdapter.setSelectedIndex(getGenerationIndex());
            if (getGenerationIndex() < 0)
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 19)), View.GONE);
            else
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 19)), View.VISIBLE);
        }

        // getCategoryIndex also switches between the category text and the grid, so it runs even
        // when the index is -1.
        if (categoryAdapter != null) {
            int catetoryId = getCategoryIndex();
            categoryAdapter.setSelectedIndex(catetoryId);
            if (catetoryId < 0)
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 2)), View.GONE);
            else
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 2)), View.VISIBLE);
        }

        Log.e("filterdebug241 ", " biansuxiangid = " + FilterDataUtils.getTransmissionIndex(filter, linkageItems));
        if (transmissionAdapter != null)
            transmissionAdapter.setSelectedIndex(FilterDataUtils.getTransmissionIndex(filter, linkageItems));
        if (FilterDataUtils.getTransmissionIndex(filter, linkageItems) < 0)
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 3)), View.GONE);
        else
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 3)), View.VISIBLE);

        // restoreQualitySelection adds selections only; reset clears the adapter first so flags
        // cleared by the reset do not stay selected.
        restoreQualitySelection();

        if (qualityAdapter == null || qualityAdapter.getSelectedCount() <= 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 4)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 4)), View.VISIBLE);
        }

        restoreFeatureSelection();
        if (featureAdapter != null && featureAdapter.getSelectedCount() > 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 22)), View.VISIBLE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 22)), View.GONE);
        }

        // Finds the cell whose id equals the stored value. A match shows the tab marker; no match
        // (-1) hides it and clears the adapter's selection. The color, fuel, nation, country,
        // engine and drive blocks below work the same way.
        int emissionId = FilterDataUtils.getEmissionId(filter);
        int emissionPosition = -1;
        ArrayList<CarFilterBean> filterArrayList = FilterDataUtils.getEmissionItems(linkageItems);
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (emissionId == filterArrayList.get(i).getId()) {
                emissionPosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 9)), View.VISIBLE);
                break;
            }
        }
        if ((emissionPosition == -1))
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 9)), View.GONE);
        if (emissionAdapter != null)
            emissionAdapter.setSelectedIndex(emissionPosition);

        // Color ids are stored as strings, so the cell id is turned into a string before
        // comparing.
        String colorId = filter.yan_se.getId();
        int colorPosition = -1;
        ArrayList<CarFilterBean> colorFilterList = FilterDataUtils.getColorItems(linkageItems);
        for (int i = 0; i < colorFilterList.size(); i++) {
            if (colorId.equals(String.valueOf(colorFilterList.get(i).getId()))) {
                colorPosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 10)), View.VISIBLE);
                break;
            }
        }
        if (colorPosition == -1)
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 10)), View.GONE);
        if (colorAdapter != null)
            colorAdapter.setSelectedIndex(colorPosition);

        int fuelIndex = filter.fuel_type.getIndex();
        int fuelPosition = -1;
        ArrayList<CarFilterBean> fuelFilterList = FilterDataUtils.getFuelItems(linkageItems);
        for (int i = 0; i < fuelFilterList.size(); i++) {
            if (fuelIndex == fuelFilterList.get(i).getId()) {
                fuelPosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 11)), View.VISIBLE);
                break;
            }
        }
        if ((fuelPosition == -1))
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 11)), View.GONE);
        if (fuelAdapter != null)
            fuelAdapter.setSelectedIndex(fuelPosition);

        int guoBieIndex = filter.guo_bie.getIndex();
        int guoBiePosition = -1;
        ArrayList<CarFilterBean> nationFilterList = FilterDataUtils.getNationItems(linkageItems);
        for (int i = 0; i < nationFilterList.size(); i++) {
            if (guoBieIndex == nationFilterList.get(i).getId()) {
                guoBiePosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 12)), View.VISIBLE);

                Log.e("filterdebug99999 ", " guobie index = " + guoBiePosition);
                break;
            }
        }
        if ((guoBiePosition == -1))
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 12)), View.GONE);
        if (nationAdapter != null)
            nationAdapter.setSelectedIndex(guoBiePosition);

        int seatnum = filter.seat_num.getIndex();
        Log.e("filterdebug88654 ", " get seatnum = " + seatnum);
        int seatPosition = -1;
        ArrayList<CarFilterBean> seatFilterList = FilterDataUtils.getSeatItems(linkageItems);
        for (int i = 0; i < seatFilterList.size(); i++) {
            // A stored seat count above 7 selects the cell whose id is 7, so 9 seats highlights
            // that cell.
            if ((seatnum == seatFilterList.get(i).getId()) || (7 == seatFilterList.get(i).getId() && seatnum > seatFilterList.get(i).getId())) {
                seatPosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 13)), View.VISIBLE);
                break;
            }
        }
        if ((seatPosition == -1))
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 13)), View.GONE);
        if (seatAdapter != null)
            seatAdapter.setSelectedIndex(seatPosition);

        int getcountryindex = filter.getCountry_type().getIndex();
        Log.e("filterdebug8865 ", " getcountryindex = " + getcountryindex);
        int countryPosition = -1;
        ArrayList<CarFilterBean> countryFilterList = FilterDataUtils.getCountryItems(linkageItems);
        for (int i = 0; i < countryFilterList.size(); i++) {
            if (getcountryindex == countryFilterList.get(i).getId()) {
                countryPosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 14)), View.VISIBLE);
                break;
            }
        }
        if ((countryPosition == -1))
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 14)), View.GONE);
        if (countryAdapter != null)
            countryAdapter.setSelectedIndex(countryPosition);

        int engineIndex = filter.getEngine().getIndex();
        int enginePosition = -1;
        ArrayList<CarFilterBean> engineFilterList = FilterDataUtils.getEngineItems(linkageItems);
        for (int i = 0; i < engineFilterList.size(); i++) {
            if (engineIndex == engineFilterList.get(i).getId()) {
                enginePosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 8)), View.VISIBLE);
                break;
            }
        }
        if (enginePosition == -1)
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 8)), View.GONE);
        if (engineAdapter != null)
            engineAdapter.setSelectedIndex(enginePosition);

        int driveIndex = filter.getDrive().getIndex();
        int drivePosition = -1;
        ArrayList<CarFilterBean> driveFilterList = FilterDataUtils.getDriveItems(linkageItems);
        for (int i = 0; i < driveFilterList.size(); i++) {
            if (driveIndex == driveFilterList.get(i).getId()) {
                drivePosition = i;
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 17)), View.VISIBLE);
                break;
            }
        }
        if (drivePosition == -1)
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 17)), View.GONE);

        if (driveAdapter != null)
            driveAdapter.setSelectedIndex(drivePosition);

        // The stored config id is a comma list; each trimmed part selects the first cell whose id
        // matches, and parts with no match are skipped.
        String filterConfig = filter.getConfig().getId();
        String[] str = filterConfig.split(",");
        List<CarFilterBean> configBeans = FilterDataUtils.getConfigItems(linkageItems);
        for (int index = 0; index < str.length; index++) {

            for (int index2 = 0; index2 < configBeans.size(); index2++) {
                if (configAdapter != null && str[index].trim().equals(configBeans.get(index2).getId() + "")) {
                    configAdapter.addSelected(index2 + "");
                    break;
                }
            }
        }

        if (configAdapter == null || configAdapter.getSelectedCount() <= 0) {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 18)), View.GONE);
        } else {
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 18)), View.VISIBLE);
        }

    }

    /**
     * Clears every selection in the adapter and redraws it; used by reset before
     * applyFilterToViews restores picks from the reset filter.
     */
    private void clearQualitySelection() {
        if (qualityAdapter != null) {
            qualityAdapter.clearSelected();
            qualityAdapter.notifyDataSetChanged();
        }
    }

    private void clearFeatureSelection() {
        if (featureAdapter != null) {
            featureAdapter.clearSelected();
            featureAdapter.notifyDataSetChanged();
        }
    }

    private void clearConfigSelection() {
        if (configAdapter != null) {
            configAdapter.clearSelected();
            configAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the quality flags in filter and selects the cells whose ids match, using the same
     * id-to-field mapping as the quality click handler; quality_query_type counts as set only at
     * 6.
     */
    private void restoreQualitySelection() {
        if (qualityAdapter == null) {
            return;
        }
        List<CarFilterBean> qualityItems = FilterDataUtils.getQualityItems(linkageItems);
        RadioBean bean = filter.getUxin_auth();
        if (bean != null && filter.getUxin_auth().getIndex() == 1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 2) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean silver = filter.getUxin_auth_silver();
        if (silver != null && filter.getUxin_auth_silver().getIndex() == 1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 10) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean quality_query_type = filter.quality_query_type;
        if (quality_query_type!=null&&filter.quality_query_type.getIndex() == 6) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 4) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean fenqi = filter.getFenqi();
        if (fenqi!=null&&filter.getFenqi().getIndex() == 1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 1) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean videoCheck = filter.getVideo_check();
        if (videoCheck!=null&&filter.getVideo_check().getIndex() == 1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 5) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }

        RadioBean vr = filter.getVr();
        if (vr!=null&&filter.getVr().getIndex() ==1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 9) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean santian = filter.getSantian();
        if (santian!=null&&filter.getSantian().getIndex() == 1) {
            for (int i = 0; i < qualityItems.size(); i++) {
                if (qualityItems.get(i).getId() == 7) {
                    qualityAdapter.addSelected(i + "");
                }
            }
        }
    }

    /**
     * Reads the feature flags back into selections: string flags count as set only when equal to
     * "1", and super_value and hot_car only at index 1.
     */
    private void restoreFeatureSelection() {
        if (featureAdapter == null) {
            return;
        }
        List<CarFilterBean> featureItems = FilterDataUtils.getFeatureItems(linkageItems);

        if (!TextUtils.isEmpty(filter.high_preservate) && "1".equals(filter.high_preservate)) {
            for (int i = 0; i < featureItems.size(); i++) {
                if (featureItems.get(i).getId() == 0) {
                    featureAdapter.addSelected(i + "");
                }
            }
        }
        if (!TextUtils.isEmpty(filter.outward_new) && "1".equals(filter.outward_new)) {
            for (int i = 0; i < featureItems.size(); i++) {
                if (featureItems.get(i).getId() == 1) {
                    featureAdapter.addSelected(i + "");
                }
            }
        }
        if (!TextUtils.isEmpty(filter.equal_newcar) && "1".equals(filter.equal_newcar)) {
            for (int i = 0; i < featureItems.size(); i++) {
                if (featureItems.get(i).getId() == 2) {
                    featureAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean supervalue = filter.getSuper_value();
        if (supervalue!=null&&filter.getSuper_value().getIndex() == 1) {
            for (int i = 0; i < featureItems.size(); i++) {
                if (featureItems.get(i).getId() == 3) {
                    featureAdapter.addSelected(i + "");
                }
            }
        }
        RadioBean hotCar = filter.hot_car;
        if (hotCar!=null&&filter.hot_car.getIndex() == 1) {
            for (int i = 0; i < featureItems.size(); i++) {
                if (featureItems.get(i).getId() == 4) {
                    featureAdapter.addSelected(i + "");
                }
            }
        }
    }

    /**
     * Needs a non-empty series id and generation id, and returns the first generation cell whose
     * arg equals the generation id, or -1. Calling getGenerationItems also updates the grid and
     * text visibility.
     */
    private int getGenerationIndex() {
        String seriesId = filter.getChe_xi().getId();
        if(filter.getGeneration() != null) {
            String generationId = filter.getGeneration().getId();
            ArrayList<CarFilterBean> generationItems = getGenerationItems();
            if (generationItems != null && !TextUtils.isEmpty(seriesId) &&!TextUtils.isEmpty(generationId) ) {
                for (int i = 0; i < generationItems.size(); i++) {
                    if (generationItems.get(i).getArg().equals(generationId)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Needs both the series id and tpg id non-empty, and returns the first cell matching both, or
     * -1. Calling getSeriesItems also updates the section's visibility.
     */
    private int getSeriesIndex() {
        String seriesId = filter.getChe_xi().getId();
        String tpgId = filter.getChe_xi().getSerie_tpg_id();
        ArrayList<CarFilterBean> seriesItems = getSeriesItems();
        if (seriesItems != null && !TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(tpgId)) {
            for (int i = 0; i < seriesItems.size(); i++) {
                if (seriesItems.get(i).getSerieid().equals(seriesId)&&seriesItems.get(i).getTpg_serieid().equals(tpgId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Maps a category id and structure id pair to a fixed label, such as "8" with "0" to "SUV" or
     * "0" with "2" to "三厢轿车"; any other pair returns "".
     */
    private String getCarTypeName(String carTypeId, String structId) {

        if("10".equals(carTypeId)&& "0".equals(structId)){
            return "面包车";
        }

        if("11".equals(carTypeId)&& "0".equals(structId)){
            return "皮卡";
        }

        if("0".equals(carTypeId)&&"4".equals(structId)){
            return "旅行车";
        }

        if("9".equals(carTypeId)&& "0".equals(structId)){
            return "跑车";
        }

        if ("7".equals(carTypeId) && "0".equals(structId)) {
            return "MPV";
        }

        if ("8".equals(carTypeId) && "0".equals(structId)) {
            return "SUV";
        }

        if ("0".equals(carTypeId) && "1".equals(structId)) {
            return "两厢轿车";
        }

        if ("0".equals(carTypeId) && "2".equals(structId)) {
            return "三厢轿车";
        }

        return "";
    }

    /**
     * Returns -1 when there is no category section. A pair with a fixed label shows that label as
     * text and hides the grid, otherwise the grid is shown. The result is the first cell matching
     * both value and structure.
     */
    private int getCategoryIndex() {
        if (categoryText == null) {
            return -1;
        }

        String carTypeId = filter.lei_bie.getId();
        String structId = filter.structure.getId();

        Log.e("filterdebug8876 ", " leibie = "+carTypeId+" struct = "+structId);
        if (!TextUtils.isEmpty(getCarTypeName(carTypeId, structId))) {
            categoryText.setText(getCarTypeName(carTypeId, structId));
            categoryText.setVisibility(View.VISIBLE);
            categoryDivider.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.GONE);
        } else {
            categoryText.setVisibility(View.GONE);
            categoryDivider.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.VISIBLE);
        }

        List<CategoryBean> categoryBeanList = FilterDataUtils.getCategoryItems(linkageItems);

        for (int i=0;i<categoryBeanList.size();i++){
            String struct = categoryBeanList.get(i).structure+"";
            if (categoryBeanList.get(i).value.equals(carTypeId) && struct.equals(structId)) {
                return i;
            }

        }

        return -1;
    }

    /**
     * Requests only the match count for the current filter and shows the server's count text;
     * every control change calls it.
     */
    private void doSearch() {
        Log.e("filterdebug9321 ", " dosearch exec");
        TreeMap<String, String> params = buildBaseParams();
        params.put("search_cityid", CityHelper.get(this).getSearch_cityid());
        // areaid and provinceid are sent only when set and not "0".
        if (!TextUtils.isEmpty(CityHelper.get(this).getAreaid()) && !"0".equals(CityHelper.get(this).getAreaid())) {
            params.put("areaid", CityHelper.get(this).getAreaid());
        }
        if (!TextUtils.isEmpty(CityHelper.get(this).getProvinceid()) && !"0".equals(CityHelper.get(this).getProvinceid())) {
            params.put("provinceid", CityHelper.get(this).getProvinceid());
        }
        if (!TextUtils.isEmpty(searchBsms)) {
            params.put("search_bsms", searchBsms);
        }
        HttpSender.sendPost(Global.urlConfig.url_search_car_list(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String result, String code) {
                // Starting from an empty JsonBean means a parse exception shows a toast and then
                // reaches the no-data toast below.
                JsonBean<SearchCount> data = new JsonBean<SearchCount>();
                try {
                    data = JsonParser.getInstance().fromJson(result, new TypeToken<JsonBean<SearchCount>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.makeText(getThis(), "返回数据异常", Toast.LENGTH_SHORT).show();
                }
                SearchCount searchCount = data.getData();
                lastCountLayout.setVisibility(View.VISIBLE);
                // A total of "0" adds a "no matching cars" toast before the count text is shown.
                if (searchCount != null && searchCount.total != null && !TextUtils.isEmpty(searchCount.total)) {
                    if ("0".equals(searchCount.total)) {
                        ToastUtils.makeText(getThis(), "未找到符合条件的车辆，换个条件试试吧~", Toast.LENGTH_SHORT).show();
                    }
                    String searchCountCartext = searchCount.getCartext();
                    // The count text is cached so setupViews can show it the next time the screen
                    // opens.
                    MMKV.defaultMMKV().encode("LAST_FILTER_COUNT", searchCountCartext);
                    if (!TextUtils.isEmpty(searchCountCartext)) {
                        countText.setText(searchCountCartext);
                    }
                    if ("0".endsWith(searchCount.total)) {
                        RouteStats.onEvent(getThis(), "Market_search_noresult");
                    }

                } else {
                    ToastUtils.makeText(getThis(), "返回数据异常", Toast.LENGTH_SHORT).show();
                    Log.e("SearchCount", "result=" + result);
                }
            }

            // On failure the server's result text is shown as a toast, and the previous count
            // stays on screen.
            @Override
            public void onFailure(int statusCode, Exception e, String result, String err_code) {
                ToastUtils.makeText(getThis(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the current city's id and name into filter; any exception is printed and the city is
     * left as it was.
     */
    private void updateCityFromLocation() {
        try {
            CityView currentCity = CityHelper.getCurrentCity(getThis());
            filter.city.setId(String.valueOf(currentCity.getCityid()));
            filter.city.setText(currentCity.getCityname());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the shared base parameters, asks for the count only, adds the caller's sort,
     * then lets ArrayUtils.buildParams add the filter fields for this origin.
     */
    private TreeMap<String, String> buildBaseParams() {
        TreeMap<String, String> baseParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        baseParams.put("onlycount", "1");
        baseParams.putAll(new U2MarketModuleService().getSortTypeParams(sortState));
        Log.e("filterdebug88888 ", " search_bsms = " + searchBsms);
        return ArrayUtils.buildParams(baseParams, filter, origin);
    }

    /**
     * The presenter's view of the search parameters: the same base parameters, plus search_bsms
     * only when both carTotal and searchBsms are non-empty.
     */
    @Override
    public TreeMap<String, String> getSearchParams() {
        TreeMap<String, String> baseParams = buildBaseParams();
        if (carTotal != null && !TextUtils.isEmpty(carTotal) && !TextUtils.isEmpty(searchBsms)) {
            baseParams.put("search_bsms", searchBsms);
        }
        return baseParams;
    }


    /**
     * Brand id "0" shows "不限" and hides the brand marker. Otherwise the brand name is shown, and
     * the series is appended as "brand - series" only when there is no series section and tpg id
     * is not "0". Empty or "null" text also falls back to "不限".
     */
    private void updateBrandText() {
        Log.e("filterdebug8888 ", " brandid = " + filter.pin_pai.getId() + " brandname = " + filter.pin_pai.getText());
        String brandName = "" + filter.pin_pai.getText();
        if (!"0".equals(filter.pin_pai.getId())) {
            if (!TextUtils.isEmpty(filter.che_xi.getText()) && seriesText == null && !"0".equals(filter.che_xi.getSerie_tpg_id())) {
                brandName += " - ";
                brandName += filter.che_xi.getText();
            }
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 15)), View.VISIBLE);
        } else {
            brandName = "不限";
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 15)), View.GONE);
        }
        if (!"不限".equals(brandName) && brandName != null && !TextUtils.isEmpty(brandName) && !"null".equals(brandName)) {
            if (brandText != null) {
                brandText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            brandName = "不限";
        }

        // Rereads the stored filter to decide whether the brand can be changed here: a brand
        // already set there disables the brand text.
        FilteUIBean savedFilter;
        if (!isIndependentMarket) {
            String filterString = JsonParser.getInstance().toJson(FilterHolder.currentFilter);
            savedFilter = JsonParser.getInstance().fromJson(filterString, FilteUIBean.class);
        } else {
            String filterString = JsonParser.getInstance().toJson(ApiUrls.getFilter());
            savedFilter = JsonParser.getInstance().fromJson(filterString, FilteUIBean.class);
        }
        if ("不限".equals(brandName)) {
            if (brandText != null)
                brandText.setEnabled(true);
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 15)), View.GONE);
        } else if (savedFilter != null && !"0".equals(savedFilter.pin_pai.getId()) && !TextUtils.isEmpty(savedFilter.pin_pai.getText())) {
            if (brandText != null)
                brandText.setEnabled(false);
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 15)), View.VISIBLE);
        } else {
            if (brandText != null)
                brandText.setEnabled(true);
            setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 15)), View.VISIBLE);
        }
        if (brandText != null)
            brandText.setText(brandName);
    }

    /**
     * Refreshes the city in filter from the current location.
     */
    private void refreshCityName() {
        updateCityFromLocation();
    }

    /**
     * Only RESULT_OK is handled. Request 2 sets a category, 12 re-applies the whole filter, and 36
     * applies the brand and series chosen from the brand screen. Every OK result, including
     * unknown codes, ends with doSearch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    Category category = intent.getParcelableExtra("categry");
                    filter.lei_bie.setId(category.getid());
                    filter.lei_bie.setText(category.getname());
                    boolean isSelected = false;

                    // The grid position comes from categoryTypeIndex, so id "8" selects child 2
                    // when the grid has at least three children; an unmapped id clears the
                    // selection.
                    for (int i = 0; i < categoryGrid.getChildCount(); i++) {
                        int j = -1;
                        if (categoryTypeIndex.get(category.getid()) != null) {
                            j = categoryTypeIndex.get(category.getid()).intValue();
                        }
                        if (i == j) {
                            categoryAdapter.setSelectedIndex(i);
                            isSelected = true;
                        }
                    }

                    if (!isSelected) {
                        categoryAdapter.setSelectedIndex(-1);
                    }

                    refreshFilterViews();
                    RouteStats.onEvent(getThis(), "Market_filter_type");
                    break;
                case 12:
                    refreshTabs();
                    applyFilterToViews();
                    break;
                case 36:
                    Brand brand = intent.getParcelableExtra("brand");
                    Serie serie = intent.getParcelableExtra("serie");

                    if (brand != null && !TextUtils.isEmpty(brand.getBrandname())) {
                        if (brandText != null) {
                            brandText.setText(brand.getBrandname());
                            brandText.setTextColor(Color.parseColor("#f85d00"));
                        }

                        filter.getPin_pai().setId(brand.getBrandid());
                        filter.getPin_pai().setText(brand.getBrandname());
                    }

                    // The series' scid becomes che_xi's id and its serieid becomes tpg_serieid,
                    // the pair getSeriesIndex matches on.
                    if (serie != null && !TextUtils.isEmpty(serie.getSeriename())) {
                        filter.getChe_xi().setId(serie.getScid());
                        filter.getChe_xi().setText(serie.getSeriename());
                        filter.getChe_xi().setSerie_tpg_id(serie.getSerieid());

                        if (seriesText != null) {
                            seriesText.setText(serie.getSeriename());
                            seriesText.setTextColor(Color.parseColor("#f85d00"));
                            seriesText.setVisibility(View.VISIBLE);
                        }
                    }
                    updateBrandText();
                    // The brand tab becomes current again after a brand is picked.
                    selectedTab = 0;
                    updateTabHighlight();
                    refreshFilterViews();
                    break;
                default:
                    break;
            }
            doSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RouteStats.onPageResume("AdvancedFilterActivity", this);
        EventLogger.log("w", "more_filter_page", getPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        RouteStats.onPagePause("AdvancedFilterActivity", this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventLogger.log("q", "more_filter_page_quit", getPid());
    }

    /**
     * Left empty because onCreate constructs the presenter directly.
     */
    @Override
    public void setPresenter(AdvancedFilterContract.AdvancedFilterPresenter presenter) {
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
    }

    /**
     * Keeps the content visible under the loading state, so a reload after reset does not blank
     * the screen.
     */
    @Override
    public void showLoading() {
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void showError() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    /**
     * Full path: clears the sections, adds one section per item with a known type, records each
     * tab title, then runs setupViews. Skip path: after reset, only the adapters' items are
     * replaced. It does nothing more when items is null or empty.
     */
    @Override
    public void showLinkageItems(List<AdvancedFilterLinkageItem> items) {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        contentLayout.setVisibility(View.VISIBLE);
        linkageItems = items;
        if (!skipRefresh) {
            sectionContainer.removeAllViews();
            if (items != null && items.size() > 0) {
                int tabIndex = 0;
                for (int i = 0; i < items.size(); i++) {
                    AdvancedFilterLinkageItem item = items.get(i);
                    if (item == null) continue;
                    // 车系和车型代数只有在有选项或已有选择时才展示
                    if (19 == item.getType() || 16 == item.getType()) {
                        boolean hasList = items.get(i).getList() != null && items.get(i).getList().size() > 0;
                        boolean hasSeries = 16 == item.getType() && !"0".equals(filter.getChe_xi().getId())
                                && !TextUtils.isEmpty(filter.getChe_xi().getText())
                                && !TextUtils.isEmpty(filter.getChe_xi().getId()) && searchBsms == null;
                        boolean hasGeneration = 19 == item.getType() && initialFilter != null
                                && initialFilter.getGeneration() != null
                                && !TextUtils.isEmpty(initialFilter.getGeneration().getId());
                        if (!hasList && !hasSeries && !hasGeneration) {
                            continue;
                        }
                    }
                    // The title is inserted at tabIndex, which advances only when a section view
                    // was created, so titles and sections keep the same order.
                    categoryNames.add(tabIndex, items.get(i).getName());
                    View section = createSectionView(items.get(i).getType());
                    if (section != null) {
                        sectionContainer.addView(section);
                        tabIndex++;
                    }
                }
                setupViews();
            }
        } else {
            // Series and price cells are refreshed only when the baseline had no series or a full
            // price range; otherwise those grids keep their current items.
            if (seriesGrid != null) {
                if (initialFilter != null && initialFilter.getChe_xi() != null && "0".equals(initialFilter.getChe_xi().getId())) {
                    seriesAdapter.setItems(getSeriesItems());
                    seriesAdapter.notifyDataSetChanged();
                }
            }
            if (priceGrid != null) {
                if (initialFilter != null && initialFilter.getJia_ge() != null &&
                        initialFilter.getJia_ge().getLeftIndex() == 0 &&
                        initialFilter.getJia_ge().getRightIndex() == FilterValues.PRICE_VALUES.length - 1) {
                    priceAdapter.setItems(getPriceItems());
                    priceAdapter.notifyDataSetChanged();
                }
            }
            if (downPaymentGrid != null) {
                downPaymentAdapter.setItems(FilterDataUtils.getDownPaymentItems(linkageItems));
                downPaymentAdapter.notifyDataSetChanged();
            }
            if (transmissionGrid != null) {
                transmissionAdapter.setItems(FilterDataUtils.getTransmissionItems(linkageItems));
                transmissionAdapter.notifyDataSetChanged();
            }
            if (categoryGrid != null) {
                categoryAdapter.setItems(FilterDataUtils.getCategoryItems(linkageItems));
                categoryAdapter.notifyDataSetChanged();
            }
            if (qualityGrid != null) {
                qualityAdapter.setItems(FilterDataUtils.getQualityItems(linkageItems));
                qualityAdapter.notifyDataSetChanged();
            }
            if (featureGrid != null) {
                featureAdapter.setItems(FilterDataUtils.getFeatureItems(linkageItems));
                featureAdapter.notifyDataSetChanged();
            }
            if (engineGrid != null) {
                engineAdapter.setItems(FilterDataUtils.getEngineItems(linkageItems));
                engineAdapter.notifyDataSetChanged();
            }
            if (emissionGrid != null) {
                emissionAdapter.setItems(FilterDataUtils.getEmissionItems(linkageItems));
                emissionAdapter.notifyDataSetChanged();
            }
            if (colorGrid != null) {
                colorAdapter.setItems(FilterDataUtils.getColorItems(linkageItems));
                colorAdapter.notifyDataSetChanged();
            }
            if (fuelGrid != null) {
                fuelAdapter.setItems(FilterDataUtils.getFuelItems(linkageItems));
                fuelAdapter.notifyDataSetChanged();
            }
            if (countryGrid != null) {
                countryAdapter.setItems(FilterDataUtils.getCountryItems(linkageItems));
                countryAdapter.notifyDataSetChanged();
            }
            if (seatGrid != null) {
                seatAdapter.setItems(FilterDataUtils.getSeatItems(linkageItems));
                seatAdapter.notifyDataSetChanged();
            }
            if (nationGrid != null) {
                nationAdapter.setItems(FilterDataUtils.getNationItems(linkageItems));
                nationAdapter.notifyDataSetChanged();
            }
            if (driveGrid != null) {
                driveAdapter.setItems(FilterDataUtils.getDriveItems(linkageItems));
                driveAdapter.notifyDataSetChanged();
            }
            if (configGrid != null) {
                configAdapter.setItems(FilterDataUtils.getConfigItems(linkageItems));
                configAdapter.notifyDataSetChanged();
            }
        }
        skipRefresh = false;
    }

    /**
     * Page id attached to every EventLogger call on this screen.
     */
    @Override
    public String getPid() {
        return "u2_19";
    }

    /**
     * Runs when a thumb is released. It stores the bar's range in filter, updates the text and
     * reset button, and ends with doSearch; the tab marker is decided from filter before the new
     * range is stored.
     */
    @Override
    public void onActionUp(UxinRangeBarNoDesc bar) {
        int viewId = bar.getId();
        if (viewId == R.id.at8) {
            RouteStats.onEvent(getThis(), "Market_filter_pirce");
            if (FilterDataUtils.getPriceFlag(filter) == 0) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.GONE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 1)), View.VISIBLE);
            }
            filter.jia_ge.setLeftIndex(bar.getLeftIndex());
            filter.jia_ge.setRightIndex(bar.getRightIndex());

            updatePriceText(bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        } else if (viewId == R.id.at6) {
            if (FilterDataUtils.getDownPaymentFlag(filter)) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.VISIBLE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 20)), View.GONE);
            }

            // A right thumb on the last position is stored as 0 (unbounded), matching the preset
            // grid's open-ended presets.
            int downPayRightIndex = bar.getRightIndex();
            if (downPayRightIndex >= FilterValues.DOWN_PAYMENT_VALUES.length - 1) {
                downPayRightIndex = 0;
            }

            filter.downpayment.setLeftIndex(bar.getLeftIndex());
            filter.downpayment.setRightIndex(downPayRightIndex);
            updateDownPaymentText(bar.getLeftIndex(), downPayRightIndex);

            refreshFilterViews();
        } else if (viewId == R.id.at7) {
            if (FilterDataUtils.getInstallmentFlag(filter)) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.VISIBLE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 21)), View.GONE);
            }

            int installmentRightIndex = bar.getRightIndex();
            if (installmentRightIndex >= FilterValues.INSTALLMENT_VALUES.length - 1) {
                installmentRightIndex = 0;
            }

            filter.installment.setLeftIndex(bar.getLeftIndex());
            filter.installment.setRightIndex(installmentRightIndex);
            updateInstallmentText(bar.getLeftIndex(), installmentRightIndex);

            refreshFilterViews();
        } else if (viewId == R.id.ata) {
            RouteStats.onEvent(getThis(), "Market_filter_pirce");
            // The car age marker reads the text set by the previous update, so it reflects the
            // range before this release.
            if (carAgeText.getText().equals("")) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 5)), View.GONE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 5)), View.VISIBLE);
            }
            filter.che_ling.setLeftIndex(bar.getLeftIndex());
            // Right index 6 is stored as 0, the unbounded value applyFilterToViews draws at the
            // last car age position.
            if (bar.getRightIndex() == 6) {
                filter.che_ling.setRightIndex(0);
            } else {
                filter.che_ling.setRightIndex(bar.getRightIndex());
            }

            updateCarAgeText(bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        } else if (viewId == R.id.at9) {
            RouteStats.onEvent(getThis(), "Market_filter_pirce");
            if (FilterDataUtils.getMileageFlag(filter) == 0) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.GONE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.VISIBLE);
            }
            if (filter != null && filter.li_cheng != null && filter.li_cheng.getLeftIndex() != 0) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 6)), View.VISIBLE);
            }

            filter.li_cheng.setLeftIndex(bar.getLeftIndex());
            filter.li_cheng.setRightIndex(bar.getRightIndex());

            updateMileageText(false, bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        } else if (viewId == R.id.at_) {
            if (FilterDataUtils.getDisplacementFlag(filter) == 0) {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 7)), View.GONE);
            } else {
                setTabVisibility(indexOfTab(FilterDataUtils.getLinkageName(linkageItems, 7)), View.VISIBLE);
            }

            filter.pai_liang.setLeftIndex(bar.getLeftIndex());
            filter.pai_liang.setRightIndex(bar.getRightIndex());
            updateDisplacementText(bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        }
        doSearch();
    }

    /**
     * Updates filter and the texts for the moved range without calling doSearch. It also clears
     * the down-payment and installment preset highlights. priceAdapter is not null-checked because
     * the price bar and grid share a section.
     */
    @Override
    public void onRangeChanged(UxinRangeBarNoDesc bar, int leftThumbIndex, int rightThumbIndex) {
        int viewId = bar.getId();

        if (viewId == R.id.at8) {
            priceAdapter.setSelectedIndex(FilterDataUtils.getPriceIndex(filter, linkageItems));
            filter.jia_ge.setLeftIndex(bar.getLeftIndex());

            filter.jia_ge.setRightIndex(bar.getRightIndex());
            updatePriceText(bar.getLeftIndex(), bar.getRightIndex());

            refreshFilterViews();
        } else if (viewId == R.id.at6) {
            downPaymentAdapter.setSelectedIndex(-1);

            filter.downpayment.setLeftIndex(bar.getLeftIndex());
            int downPayRightIndex = bar.getRightIndex();
            if (downPayRightIndex >= FilterValues.DOWN_PAYMENT_VALUES.length - 1) {
                downPayRightIndex = 0;
            }

            filter.downpayment.setRightIndex(downPayRightIndex);
            updateDownPaymentText(bar.getLeftIndex(), downPayRightIndex);

            refreshFilterViews();
        } else if (viewId == R.id.at7) {
            installmentAdapter.setSelectedIndex(-1);

            filter.installment.setLeftIndex(bar.getLeftIndex());
            int installmentRightIndex = bar.getRightIndex();
            if (installmentRightIndex >= FilterValues.INSTALLMENT_VALUES.length - 1) {
                installmentRightIndex = 0;
            }

            filter.installment.setRightIndex(installmentRightIndex);
            updateInstallmentText(bar.getLeftIndex(), installmentRightIndex);

            refreshFilterViews();
        } else if (viewId == R.id.ata) {
            filter.che_ling.setLeftIndex(bar.getLeftIndex());
            filter.che_ling.setRightIndex(bar.getRightIndex());
            updateCarAgeText(bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        } else if (viewId == R.id.at9) {
            filter.li_cheng.setLeftIndex(bar.getLeftIndex());
            filter.li_cheng.setRightIndex(bar.getRightIndex());

            updateMileageText(false, bar.getLeftIndex(), bar.getRightIndex());
            refreshFilterViews();
        } else if (viewId == R.id.at_) {
            filter.pai_liang.setLeftIndex(bar.getLeftIndex());
            filter.pai_liang.setRightIndex(bar.getRightIndex());

            updateDisplacementText(bar.getLeftIndex(), bar.getRightIndex());

            refreshFilterViews();
        }
    }

    /**
     * Writes the range text into priceLabel while the preset grid is hidden, and into priceValue
     * while it is shown. The full range gives empty text, left 0 gives "…万以下" (and under), right
     * at the end gives "…万以上" (and up), and anything else gives "a-b万".
     */
    private void updatePriceText(int left, int right) {
        if (priceGrid == null) return;
        Log.e("pricedebug", "FilterUtils.getVal(Filters.valArr_JiaGe, leftIndex)-------->" + FilterUtils.getVal(FilterValues.PRICE_VALUES, left));
        Log.e("pricedebug", "FilterUtils.getVal(Filters.valArr_JiaGe, rightIndex)-------->" + FilterUtils.getVal(FilterValues.PRICE_VALUES, right));

        // A right index past the end is pulled back to the last index before the cases are
        // checked.
        if(right >= FilterValues.PRICE_VALUES.length){
            right = FilterValues.PRICE_VALUES.length - 1;
        }

        if ((left == 0) && (FilterValues.PRICE_VALUES.length - 1 == right)) {
            if (priceGrid.getVisibility() == View.GONE) {
                priceLabel.setText("");
            } else {
                priceValue.setText("");
            }
        } else if ((left == 0) && (right > 1)) {
            if (priceGrid.getVisibility() == View.GONE) {
                priceLabel.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万以下");
            } else {
                priceValue.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万以下");
            }
        } else if ((left > 0) && (FilterValues.PRICE_VALUES.length - 1 == right)) {
            if (priceGrid.getVisibility() == View.GONE) {
                priceLabel.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "万以上");
            } else {
                priceValue.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "万以上");
            }
        } else {
            if (priceGrid.getVisibility() == View.GONE) {
                priceLabel.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "-" + FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万");
            } else {
                priceValue.setText(FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "-" + FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万");
            }
        }
    }

    /**
     * Shows the helper's range description, or hides the value view when the description is empty;
     * does nothing without a down-payment section.
     */
    private void updateDownPaymentText(int leftIndex, int rightIndex) {
        if (downPaymentGrid == null) return;

        String rangeText = AdvanceFilterHelper.getDownpaymentDesc(leftIndex, rightIndex);
        if (!TextUtils.isEmpty(rangeText)) {
            downPaymentValue.setVisibility(View.VISIBLE);
            downPaymentValue.setText(rangeText);
        } else {
            downPaymentValue.setVisibility(View.GONE);
        }
    }

    /**
     * Same as updateDownPaymentText, using the installment description.
     */
    private void updateInstallmentText(int leftIndex, int rightIndex) {
        if (installmentGrid == null) return;

        String rangeText = AdvanceFilterHelper.getInstallmentDesc(leftIndex, rightIndex);
        if (!TextUtils.isEmpty(rangeText)) {
            installmentValue.setVisibility(View.VISIBLE);
            installmentValue.setText(rangeText);
        } else {
            installmentValue.setVisibility(View.GONE);
        }
    }

    /**
     * The full range clears the text and stores right 0. Left 0 uses the raw index as years, so
     * right 3 gives "3年以内" (within 3 years), and right at the end gives "…年以上" (and up).
     */
    private void updateCarAgeText(int leftIndex, int rightIndex) {
        if ((leftIndex == 0) && (FilterValues.CAR_AGE_VALUES.length - 1 == rightIndex)) {
            carAgeText.setText("");
            filter.che_ling.setRightIndex(0);
        } else if ((leftIndex == 0) && (rightIndex >= 1)) {
            carAgeText.setText(rightIndex + "年以内");
        } else if ((leftIndex > 0) && (FilterValues.CAR_AGE_VALUES.length - 1 == rightIndex)) {
            carAgeText.setText(FilterUtils.getVal(FilterValues.CAR_AGE_VALUES, leftIndex) + "年以上");
        } else if ((FilterValues.CAR_AGE_VALUES.length - 1 <= leftIndex) && (FilterValues.CAR_AGE_VALUES.length - 1 <= rightIndex)) {
            carAgeText.setText(leftIndex + "-" + rightIndex + "年");
        } else {
            carAgeText.setText(FilterUtils.getVal(FilterValues.CAR_AGE_VALUES, leftIndex) + "-" + FilterUtils.getVal(FilterValues.CAR_AGE_VALUES, rightIndex) + "年");
        }
    }

    /**
     * Called with false from the bars, which store a right thumb at the end as 0 first. Called
     * with true from applyFilterToViews, which keeps the stored value, so left 3 with right 0
     * gives "3万公里以上" (3 and up).
     */
    private void updateMileageText(boolean isNeedUpdate, int leftIndex, int rightIndex) {
        if ((!isNeedUpdate) && (FilterValues.MILEAGE_VALUES.length - 1 == rightIndex)) {
            filter.li_cheng.setRightIndex(0);
            rightIndex = 0;
        }

        if ((leftIndex == 0) && (rightIndex == 0)) {
            mileageText.setText("");
        } else if ((leftIndex == 0) && (rightIndex > 1)) {
            mileageText.setText(rightIndex + "万公里以内");
        } else if ((leftIndex > 0) && (FilterValues.MILEAGE_VALUES.length - 1 == rightIndex)) {
            mileageText.setText(FilterUtils.getVal(FilterValues.MILEAGE_VALUES, leftIndex) + "万公里以上");
        } else if ((rightIndex == 0) && (leftIndex > 0)) {
            mileageText.setText(leftIndex + "万公里以上");
        } else {
            mileageText.setText(FilterUtils.getVal(FilterValues.MILEAGE_VALUES, leftIndex) + "-" + FilterUtils.getVal(FilterValues.MILEAGE_VALUES, rightIndex) + "万公里");
        }
    }

    /**
     * The full range gives empty text, left 0 gives "…L以内" (within), right at the end gives "…L以上"
     * (and up), and any other range gives "aL-bL".
     */
    private void updateDisplacementText(int leftIndex, int rightIndex) {
        if ((leftIndex == 0) && (FilterValues.DISPLACEMENT_VALUES.length - 1 == rightIndex)) {
            displacementText.setText("");
        } else if ((leftIndex == 0) && (rightIndex > 1)) {
            displacementText.setText(FilterUtils.getVal(FilterValues.DISPLACEMENT_VALUES, rightIndex) + "L以内");
        } else if ((leftIndex > 0) && (FilterValues.DISPLACEMENT_VALUES.length - 1 == rightIndex)) {
            displacementText.setText(FilterUtils.getVal(FilterValues.DISPLACEMENT_VALUES, leftIndex) + "L以上");
        } else {
            displacementText.setText(FilterUtils.getVal(FilterValues.DISPLACEMENT_VALUES, leftIndex) + "L-" + FilterUtils.getVal(FilterValues.DISPLACEMENT_VALUES, rightIndex) + "L");
        }
    }
}
