/*
 * Lists the cars of one series found by the smart picker and offers mileage and age range filters.
 * onCreate reads brand, series, price range, title and count from the Intent. It wires pull-down
 * refresh and a scroll listener that pages in more results, sets up the two filter popups, then
 * loads the first page. loadSearchList builds each request from shared field state: the filter
 * bounds, the server-supplied offset and the current city. On success it either replaces or
 * extends searchList, which the adapter holds by reference. Picking a filter range stores the
 * bounds, updates the bar label and reloads from offset 0.
 */
package com.selvovel.u2market.smart.intelligent.vehicle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 智能选车车系页面
 *
 */
public class IntelligentCarSeriesActivity extends BaseActivity implements AgeFilterPopup.AgeFilterListener ,MileageFilterPopup.MileageFilterListener{
    /**
     * Intent extra keys read in onCreate. The brand, series and price values are sent unchanged in
     * every search request, while the name and count only form the title.
     */
    public static String brandIdExtra = "brandid";
    public static String serieIdExtra = "serieid";
    public static String serieNameExtra = "seriename";
    public static String priceMinExtra = "pricemin";
    public static String priceMaxExtra = "pricemax";
    public static String foundCountExtra = "foundcount";
    //标题，数据条数
    private TopBarLayout topBar;
    private String foundCount;
    private String title;
    //筛选数据
    private String brandId;
    private String serieId;
    private String priceMin;
    private String priceMax;
    /**
     * Paging cursor. It is reset to "0" on each refresh request and replaced by the offset the
     * server returns with every successful reply, which the next load-more request then sends.
     */
    private String offset;

    private TextView mileageText, ageText;

    private LinearLayout filterBar;

    private RelativeLayout ageFilterLayout,mileageFilterLayout;

    private ImageView mileageArrow, ageArrow;

    private PullToRefreshRecyclerView recyclerView;

    private MileageFilterPopup mileagePopup;

    private AgeFilterPopup agePopup;

    /**
     * Filter bounds are range indices rather than raw values. The start values are 0 and 11, and
     * buildRequestParams sends an upper index of 11 as 0.
     */
    private int mileageMin = 0;

    private int mileageMax = 11;

    private int ageMin = 0;

    private int ageMax = 11;

    /**
     * Shared with carAdapter by reference, so onSuccess edits this list in place and then only
     * notifies the adapter.
     */
    private ArrayList<SearchViewListData> searchList;
    private CarSeriesAdapter carAdapter;

    /**
     * True while a load-more request is in flight. The scroll listener sets it and stopLoadMore
     * clears it, so a single bottom-of-list hit cannot fire several requests.
     */
    private boolean loadingMore;

    private ViewGroup statusContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l5);
        bindViews();
        bindClickListeners();
        /**
         * 初始化参数
         * */
        Intent intent = getIntent();
        title = intent.getStringExtra(serieNameExtra);
        Log.d("dana","********mTitle is: " + title);
        brandId = intent.getStringExtra(brandIdExtra);
        serieId = intent.getStringExtra(serieIdExtra);
        priceMin = intent.getStringExtra(priceMinExtra);
        priceMax = intent.getStringExtra(priceMaxExtra);
        foundCount = intent.getStringExtra(foundCountExtra);
        // If the name or count extra is missing, string concatenation shows it as "null" in the
        // title.
        topBar.getCommonSimpleTopBar().setTitleText(title + "(找到" + foundCount + "款)").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setButtomLineVisible(false);

        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        bindEmptyView();
        /**
         * vars
         * */
        searchList = new ArrayList<SearchViewListData>();
        /**
         * views
         * */

        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            // Pulling down reloads the first page. Pull-up does nothing, because paging is driven
            // by the scroll listener below.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadSearchList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        recyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 means no vertical scroll took place, so such callbacks are ignored.
                if (dy == 0) return;

                boolean isReachBottom = !recyclerView.canScrollVertically(1);//1表示向下
                boolean isMoveToBottom = recyclerView.canScrollVertically(-1);//-1表示向上
                // More data is loaded only when the list cannot scroll further down yet can scroll
                // up. This excludes a short list that fits on screen without scrolling.
                if (isMoveToBottom && isReachBottom) {
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    carAdapter.setLoadingMore(loadingMore);//这里修改footerview的状态
                    loadSearchList(false);
                }
            }
        });

        carAdapter = new CarSeriesAdapter(this);
        carAdapter.setSource("intelligent_series");
        // The adapter receives the same list object that loadSearchList later clears and fills.
        carAdapter.setData(searchList);
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRefreshableView().setAdapter(carAdapter);
        recyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mileagePopup = new MileageFilterPopup(this);
        mileagePopup.setListener(this);
        // Dismissing a popup by any route resets its tab's highlight, pairing with the highlight
        // that onClick sets.
        mileagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setMileageSelected(false);
            }
        });

        agePopup = new AgeFilterPopup(this);
        agePopup.setListener(this);
        agePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAgeSelected(false);
            }
        });
        loadSearchList(true);
    }

    private void bindEmptyView() {
        setEmptyView(2131231726, "抱歉，没有找到相符的车源", "", "");
    }

    private void bindViews() {
        topBar = (TopBarLayout) findViewById(R.id.b05);
        mileageText = (TextView) findViewById(R.id.bez);
        ageText = (TextView) findViewById(R.id.b7f);
        filterBar = (LinearLayout) findViewById(R.id.a8w);
        ageFilterLayout = (RelativeLayout) findViewById(R.id.ao_);
        mileageFilterLayout = (RelativeLayout) findViewById(R.id.aof);
        mileageArrow = (ImageView) findViewById(R.id.zc);
        ageArrow = (ImageView) findViewById(R.id.zb);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ahv);
        statusContainer = (ViewGroup) findViewById(R.id.bse);
    }

    private void bindClickListeners() {
        mileageFilterLayout.setOnClickListener(this);
        ageFilterLayout.setOnClickListener(this);
    }


    /**
     * Highlights the mileage tab with orange text and one arrow icon, or restores dark grey text
     * and the other icon. setAgeSelected below does the same for the age tab.
     */
    private void setMileageSelected(boolean anchorStatus) {
        if (anchorStatus) {
            mileageText.setTextColor(Color.parseColor("#f85d00"));
            mileageArrow.setImageResource(2131231893);
        } else {
            int filter_common_text = Color.parseColor("#333333");
            mileageText.setTextColor(filter_common_text);
            mileageArrow.setImageResource(2131231892);
        }
    }


    private void setAgeSelected(boolean selected) {
        if (selected) {
            ageText.setTextColor(Color.parseColor("#f85d00"));
            ageArrow.setImageResource(2131231893);
        } else {
            int filter_common_text = Color.parseColor("#333333");
            ageText.setTextColor(filter_common_text);
            ageArrow.setImageResource(2131231892);
        }
    }

    @Override
    public void initUI() {

    }

    /**
     * Each tab opens its popup preset to the current bounds and first closes the other popup, so
     * at most one filter popup is visible. The tab stays highlighted until its popup is dismissed.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.aof) {
            setMileageSelected(true);
            mileagePopup.setRange(mileageMin, mileageMax);
            if (agePopup.isShowing()) {
                agePopup.dismiss();
            }
            showPopupBelow(mileagePopup, filterBar, 0, 4);
        } else if (viewId == R.id.ao_) {
            setAgeSelected(true);
            agePopup.setRange(ageMin, ageMax);
            if (mileagePopup.isShowing()) {
                mileagePopup.dismiss();
            }
            showPopupBelow(agePopup, filterBar, 0, 4);
        }
    }

    /**
     * On Android N and later, the popup height is set to the space between the anchor's visible
     * bottom edge and the bottom of the display. The vertical offset then comes from a dimension
     * resource instead of yOffset. Older versions use yOffset and keep the popup's own height. For
     * example, a 1920px display with an anchor ending at 400px gives a 1520px popup.
     */
    public void showPopupBelow(PopupWindow popupWindow, View anchor, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(anchor, xOffset, (int) getResources().getDimension(R.dimen.fc));
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    /**
     * Stores the picked bounds, updates the tab label and drops the highlight. It then reloads
     * from offset 0, so earlier pages are replaced.
     */
    @Override
    public void onMileageRangeSelected(int min, int max) {
        mileageMin = min;
        mileageMax = max;
        applyMileageFilter();
        loadSearchList(true);
    }

    @Override
    public void onMileageCancel() {
        mileagePopup.dismiss();
    }

    private void applyMileageFilter() {
        updateMileageText(mileageMin, mileageMax);
        setMileageSelected(false);
    }

    private void applyAgeFilter() {
        updateAgeText(ageMin, ageMax);
        setAgeSelected(false);
    }

    /**
     * Writing L for the last index: (0, L) shows 不限, (0, 3) shows 3年以内, and (1, 3) shows 1-3年. (2,
     * L) shows the RANGE_VALUES entry at index 2 followed by 年以上. A (0, 0) pair falls through to
     * 0-0年.
     */
    private void updateAgeText(int min, int max) {
        // The last index of RANGE_VALUES means "no upper bound"; 0 as the minimum means "no lower
        // bound". The "years above" case shows the table value at min, while the other cases show
        // the raw indices.
        if (min == 0 && FilterValues.RANGE_VALUES.length - 1 == max) {
            ageText.setText("不限");
        } else if (min == 0 && max >= 1) {
            ageText.setText(max + "年以内");
        } else if (min > 0 && FilterValues.RANGE_VALUES.length - 1 == max) {
            ageText.setText(ArrayUtils.valueAt(FilterValues.RANGE_VALUES, min) + "年以上");
        } else {
            ageText.setText(min + "-" + max + "年");
        }
    }

    /**
     * Uses the same branch order as updateAgeText with 万 units. For example, (0, 5) gives 5万以内 and
     * (2, 6) gives 2-6万公里.
     */
    private void updateMileageText(int min, int max) {
        if (min == 0 && FilterValues.RANGE_VALUES.length - 1 == max) {
            mileageText.setText("不限");
        } else if (min == 0 && max >= 1) {
            mileageText.setText(max + "万以内");
        } else if (min > 0 && FilterValues.RANGE_VALUES.length - 1 == max) {
            mileageText.setText(ArrayUtils.valueAt(FilterValues.RANGE_VALUES, min) + "万以上");
        } else {
            mileageText.setText(min + "-" + max + "万公里");
        }
    }


    /**
     * When isRefresh is true, the request asks for the first page and its reply replaces
     * searchList. When it is false, the request continues from the stored offset and its reply is
     * appended.
     */
    private void loadSearchList(final boolean isRefresh) {
        final TreeMap<String, String> params = buildRequestParams(isRefresh);
        HttpSender.sendPost(Global.urlConfig.url_search_car_list(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                stopLoadMore();
                recyclerView.onRefreshComplete();
                JsonBean<SearchView> data;
                try {
                    Type type = new TypeToken<JsonBean<SearchView>>() {}.getType();
                    data = (JsonBean<SearchView>) JsonParser.getGson().fromJson(content, type);
                    // A null parse result or a parse exception returns early; the footer and pull
                    // state have already been reset above.
                    if (data == null) return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                SearchView single_data = data.getData();
                if (single_data == null) return;
                ArrayList<SearchViewListData> dataList = single_data.getList();
                // The returned offset is kept for the next load-more request.
                offset = single_data.getOffset();

                int previousPosition = 0;
                // previousPosition holds the list size before appending, so the tracking positions
                // of new items continue from there. With 20 items already listed, a page of 10 is
                // numbered 21 to 30.
                if (isRefresh) {
                    searchList.clear();
                    searchList.addAll(dataList);
                } else {
                    previousPosition = searchList.size();
                    searchList.addAll(dataList);
                }
                // Every item, old and new, gets its zero-based index as its click position, so
                // positions stay consecutive after a refresh or an append.
                for (int i = 0; i < searchList.size(); i++) {
                    SearchViewListData searchViewListData = searchList.get(i);
                    searchViewListData.setClickPosition(i);
                }

                // An empty result after a refresh switches to the empty page configured in
                // bindEmptyView. An empty load-more page still leaves the earlier items shown.
                if (searchList.size() == 0) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
                } else {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }

                buildTrackParams(previousPosition, dataList);
                carAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // A failed refresh notifies the adapter and shows the no-network page. A failed
                // page load only clears the footer state, restores pull-down mode and keeps the
                // loaded items shown.
                if (isRefresh) {
                    carAdapter.onLoadFailed();
                    recyclerView.onRefreshComplete();
                    mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
                } else {
                    stopLoadMore();
                    recyclerView.onRefreshComplete();
                    recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The full loading page appears only when nothing is listed yet, so refreshes and
                // page loads keep the current items visible.
                if (searchList == null || searchList.size() == 0) {
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
            }
        });
    }

    /**
     * Each entry has the form p#<pos>,c#<car id>,type#<is_zg_car>,icon#<is_yicheng_pay>, with ";"
     * between entries. With previousPosition 20, the page's first item gets p#21.
     */
    private void buildTrackParams(int previousPosition, List<SearchViewListData> dataList) {
        if (dataList.size() > 0) {
            String param_c = "";
            for (int i = 0; i < dataList.size(); i++) {
                SearchViewListData carBean = dataList.get(i);
                String carId = carBean.getCarid();
                String isZgCar = carBean.getIs_zg_car();
                String is_yicheng_pay = carBean.getIs_yicheng_pay();
                if (i == dataList.size() - 1) {
                    param_c = new StringBuffer().append(param_c).append("p#").append(previousPosition + i + 1).append(",c#"
                    ).append(carId).append(",type#"
                    ).append(isZgCar).append(",icon#").append(is_yicheng_pay).toString();
                } else {
                    param_c = new StringBuffer().append(param_c).append("p#").append(previousPosition + i + 1).append(",c#"
                    ).append(carId).append(",type#"
                    ).append(isZgCar).append(",icon#").append(is_yicheng_pay).append(";").toString();
                }
            }
        }
    }

    /**
     * Notifies the adapter only when the flag was actually set, so no footer update happens when
     * no page load is running.
     */
    private void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            carAdapter.setLoadingMore(loadingMore);
        }
    }

    /**
     * A refresh resets offset here, before it is put into the map, so a refresh always asks for
     * the first page.
     */
    private TreeMap<String, String> buildRequestParams(boolean isRefresh) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        if (isRefresh) {
            offset = "0";
        }
        //品牌id
        params.put("brandid", brandId);
        params.put("serieid", serieId);
        params.put("mileagemin", mileageMin + "");
        // Index 11, the initial value, is sent as 0, and any other index is sent as it is. The
        // same rule applies to agemax below, while both minimums are always sent as their indices.
        if (mileageMax == 11) {
            params.put("mileagemax", "0");
        } else {
            params.put("mileagemax", mileageMax + "");
        }
        if (ageMax == 11) {
            params.put("agemax", "0");
        } else {
            params.put("agemax", "" + ageMax);
        }
        params.put("agemin", ageMin + "");
        params.put("offset", offset);
        params.put("pricemin" , priceMin);
        params.put("pricemax" , priceMax);
        params.put("search_cityid", CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getSearch_cityid());
        // search_cityid is always added. Area and province ids are added only when the current
        // city item holds a value that is neither empty nor "0".
        if (!TextUtils.isEmpty(CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getAreaid()) &&
                !"0".equals(CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getAreaid())) {
            params.put("areaid", CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getAreaid());
        }
        if (!TextUtils.isEmpty(CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getProvinceid()) &&
                !"0".equals(CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getProvinceid())) {
            params.put("provinceid", CityHelper.getCityItem(AppContextHolder.get().getApplicationContext()).getProvinceid());
        }
        return params;
    }

    /**
     * Mirrors onMileageRangeSelected for the age bounds: it stores them, updates the age label and
     * reloads from offset 0.
     */
    @Override
    public void onAgeRangeSelected(int min, int max) {
        ageMin = min;
        ageMax = max;
        applyAgeFilter();
        loadSearchList(true);
    }

    @Override
    public void onAgeCancel() {
        agePopup.dismiss();
    }

    @Override
    public BaseActivity getThis() {
        return getSelf();
    }

    public BaseActivity getSelf() {
        return this;
    }
}
