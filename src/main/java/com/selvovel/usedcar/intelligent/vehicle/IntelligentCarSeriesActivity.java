/*
 * Shows the used-car listings for one brand and series within a price range, and lets the user
 * narrow them by mileage and by car age through two popups. onCreate reads the search keys from
 * the launching Intent, wires up the list, and creates both popups. It then calls
 * loadSeriesData(true) for the first page. A range picked in either popup is stored in the mileage
 * or age fields, written into the header label, and triggers a fresh request from offset "0".
 * Scrolling to the bottom appends the next page using the server-returned offset, and the
 * loadingMore flag keeps a second append from starting while one is pending. Every lifecycle
 * override brackets its super call with calls on the instrumentation object.
 */
package com.selvovel.usedcar.intelligent.vehicle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ArrayValueUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.SearchConstants;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.city.CityManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.config.U2MarketConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both popup listener interfaces, so the popups report picked ranges and dismiss
 * requests straight back to this activity.
 */
@NBSInstrumented
public class IntelligentCarSeriesActivity extends BaseActivity
        implements AgeSelectPopup.Listener, FocusSelectPopup.Listener {

    /**
     * Each lifecycle override below checks this for null before calling it, so clearing it turns
     * those hooks into plain super calls.
     */
    public com.selvovel.agent.ActivityInstrumentation instrumentation = new com.selvovel.agent.ActivityInstrumentation();

    /**
     * Both this method and getHostActivity return this same instance, typed as BaseActivity.
     */
    public BaseActivity asBaseActivity() {
        return this;
    }

    @Override
    public Object getHostActivity() {
        return asBaseActivity();
    }

    /**
     * Chooses a branch by view id. Each filter header highlights its own label, loads the stored
     * range into its popup, and dismisses the other popup so only one is open. It then shows its
     * popup below anchorLayout. The instrumentation enter and exit calls run for every id,
     * including ones that match no branch.
     */
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.rl_car_mileage) {
            this.updateMileageHighlight(true);
            // The range is pushed in before showing, so reopening after choosing, say, 0 to 5
            // opens the popup at 0 to 5 rather than at its defaults.
            mileagePopup.setRange(mileageMin, mileageMax);
            if (agePopup.isShowing()) {
                agePopup.dismiss();
            }
            this.showPopupBelow(mileagePopup, this.anchorLayout, 0, 4);

        } else if (view.getId() == R.id.rl_car_age) {
            this.updateAgeHighlight(true);
            agePopup.setRange(ageMin, ageMax);
            if (mileagePopup.isShowing()) {
                mileagePopup.dismiss();
            }
            this.showPopupBelow(agePopup, this.anchorLayout, 0, 4);

        } else if (view.getId() == R.id.imgBtBack) {
            finish();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Keys for the Intent extras read in onCreate. The brand, series and price values are later
     * sent as request body parameters of the same names.
     */
    public static String EXTRA_BRAND_ID = "brandid";
    public static String EXTRA_SERIES_ID = "serieid";
    public static String EXTRA_SERIES_NAME = "seriename";
    public static String EXTRA_PRICE_MIN = "pricemin";
    public static String EXTRA_PRICE_MAX = "pricemax";
    public static String EXTRA_FOUND_COUNT = "foundcount";

    private TextView titleView;
    private TextView mileageText;
    private TextView carAgeText;
    private LinearLayout anchorLayout;
    private View bottomLine;
    private RelativeLayout carAgeLayout;
    private RelativeLayout mileageLayout;
    private ImageView mileageArrow;
    private ImageView carAgeArrow;
    private PullToRefreshRecyclerView listView;
    private ImageView backButton;
    private ViewGroup container;
    private AgeSelectPopup agePopup;
    private FocusSelectPopup mileagePopup;

    private String brandId;
    private String seriesId;
    private String seriesName;
    private String priceMin;
    private String priceMax;
    private String foundCountText;
    /**
     * Paging cursor taken from each successful response. buildRequestParams resets it to "0" on a
     * refresh and sends the stored value on an append.
     */
    private String offset;

    private ArrayList<SearchViewListData> searchList;
    private SearchResultAdapter adapter;
    private HttpRequestHelper requestHelper;

    /**
     * Range indices for the two filters, starting at 0 to 11. buildRequestParams sends a max of 11
     * as "0".
     */
    private int mileageMin = 0;
    private int mileageMax = 11;
    private int ageMin = 0;
    private int ageMax = 11;
    /**
     * Set by the scroll listener just before an append request. resetLoadingMore clears it after a
     * successful response or a failed append.
     */
    private boolean loadingMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation hook runs before super.onCreate, and bindViews must run before
        // bindClickListeners and the bottomLine call, because both use the fields it fills.
        if (this.instrumentation != null) this.instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_car_series_activity);
        bindViews();
        bindClickListeners();
        bottomLine.setVisibility(View.GONE);
        Intent intent = getIntent();
        seriesName = intent.getStringExtra(EXTRA_SERIES_NAME);
        Log.d("kovan", "********mTitle is: " + seriesName);
        brandId = intent.getStringExtra(EXTRA_BRAND_ID);
        seriesId = intent.getStringExtra(EXTRA_SERIES_ID);
        priceMin = intent.getStringExtra(EXTRA_PRICE_MIN);
        priceMax = intent.getStringExtra(EXTRA_PRICE_MAX);
        foundCountText = intent.getStringExtra(EXTRA_FOUND_COUNT);
        // The title joins the series name with the found-count text passed in by the caller. This
        // activity does not compute that count.
        titleView.setText(seriesName + "(找到" + foundCountText + "款)");
        // statusPage is attached to container and the empty view is configured before any request,
        // so the statuses set in the HTTP callback have a target.
        statusPage.attachTo(container);
        showEmptyState();
        requestHelper = new HttpRequestHelper(this);
        searchList = new ArrayList<>();
        // PULL_FROM_START is the only mode set here until a failed append changes it.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> view) {
                loadSeriesData(true);
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> view) {
            }
        });
        // Load the next page once the list is scrolled to the bottom
        ((RecyclerView) listView.getRefreshableView()).a((RecyclerView.OnScrollListener) new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A callback with dy 0 is ignored, so RecyclerView's zero-distance calls after a
                // layout pass never start an append.
                if (dy == 0) return;
                // Fires only when the list can still scroll up but not down. A list that fits on
                // one screen therefore never appends.
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    if (loadingMore) return;
                    loadingMore = true;
                    adapter.setLoadingMore(true);
                    loadSeriesData(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }
        });
        // The adapter receives the same searchList object that the success callback later clears
        // and appends to.
        adapter = new SearchResultAdapter(this);
        adapter.setSource("intelligent_series");
        adapter.setData(searchList);

        WrappedLinearLayoutManager linearlayoutmanager = new WrappedLinearLayoutManager(this);
        ((RecyclerView) listView.getRefreshableView()).setLayoutManager(linearlayoutmanager);
        linearlayoutmanager.b(1);
        ((RecyclerView) listView.getRefreshableView()).setAdapter(adapter);
        ((RecyclerView) listView.getRefreshableView()).setItemAnimator(new DefaultItemAnimator());
        // The popups are created before the first loadSeriesData call. Their dismiss listeners
        // reset the header highlight however the popup is closed.
        mileagePopup = new FocusSelectPopup(this);
        mileagePopup.setListener(this);
        mileagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateMileageHighlight(false);
            }
        });
        agePopup = new AgeSelectPopup(this);
        agePopup.setListener(this);
        agePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAgeHighlight(false);
            }
        });

        // The first request runs only after the adapter and popups exist, because its callbacks
        // use both.
        loadSeriesData(true);
        Object obj = this.findViewById(android.R.id.content);
        if (obj instanceof ContentFrameLayout) {
            ((ContentFrameLayout) obj).b = this.instrumentation;
        }
        if (this.instrumentation != null) this.instrumentation.onCreateAfter();
    }

    /**
     * Configures the empty view with a drawable and a no-matching-cars message, passing empty
     * strings for the last two arguments.
     */
    private void showEmptyState() {
        setEmptyView(com.selvovel.commonmodules.R.drawable.empty_noorder,
                "抱歉，没有找到相符的车源",
                "",
                "");
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        mileageText = (TextView) findViewById(R.id.tv_mileage);
        carAgeText = (TextView) findViewById(R.id.tv_car_age);
        anchorLayout = (LinearLayout) findViewById(R.id.ll_anchor);
        carAgeLayout = (RelativeLayout) findViewById(R.id.rl_car_age);
        mileageLayout = (RelativeLayout) findViewById(R.id.rl_car_mileage);
        mileageArrow = (ImageView) findViewById(R.id.iv_arrow_mileage);
        carAgeArrow = (ImageView) findViewById(R.id.iv_arrow_car_age);
        listView = (PullToRefreshRecyclerView) findViewById(R.id.ptrListView);
        backButton = (ImageView) findViewById(R.id.imgBtBack);
        container = (ViewGroup) findViewById(R.id.vgContainer);
        bottomLine = (View) findViewById(R.id.bottom_line);
    }

    private void bindClickListeners() {
        mileageLayout.setOnClickListener((View.OnClickListener) this);
        carAgeLayout.setOnClickListener((View.OnClickListener) this);
        backButton.setOnClickListener((View.OnClickListener) this);
    }

    /**
     * On API 24 and up, the popup's height becomes the screen height minus the bottom of the
     * anchor's visible rect. For example, a 1920px screen with the anchor ending at 400 gives a
     * 1520px popup. On that path the y offset comes from the c6 dimension and yOff is ignored.
     * Below API 24, yOff is used and the popup keeps its own height.
     */
    public void showPopupBelow(PopupWindow popup, View anchorView, int xOff, int yOff) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //获取屏幕高度
            DisplayMetrics displayMetrics = anchorView.getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            //设置高度为anchorView下方剩余的高度
            int popUpHeight = screenHeight - rect.bottom;
            popup.setHeight(popUpHeight);
            popup.showAsDropDown(anchorView, xOff, (int) getResources().getDimension(com.selvovel.u2market.R.dimen.c6));
        } else {
            popup.showAsDropDown(anchorView, xOff, yOff);
        }
    }

    /**
     * Stores the picked indices, relabels and un-highlights the header, then reloads from offset
     * "0" with the new range.
     */
    @Override
    public void onMileageRangeSelected(int min, int max) {
        this.mileageMin = min;
        this.mileageMax = max;
        applyMileageRange();
        loadSeriesData(true);
    }

    /**
     * Called by the mileage popup. Closing it triggers the dismiss listener from onCreate, which
     * resets the highlight.
     */
    @Override
    public void dismissMileagePopup() {
        mileagePopup.dismiss();
    }

    private void applyMileageRange() {
        showMileageRangeText(mileageMin, mileageMax);
        updateMileageHighlight(false);
    }

    /**
     * Same as the mileage path: store the indices, relabel, un-highlight, then reload from offset
     * "0".
     */
    @Override
    public void onAgeRangeSelected(int min, int max) {
        this.ageMin = min;
        this.ageMax = max;
        applyAgeRange();
        loadSeriesData(true);
    }

    @Override
    public void dismissAgePopup() {
        agePopup.dismiss();
    }

    private void applyAgeRange() {
        showAgeRangeText(ageMin, ageMax);
        updateAgeHighlight(false);
    }

    /**
     * Active shows orange text with an up arrow, and inactive shows grey text with a down arrow.
     * The popup dismiss listeners and applyMileageRange call it with false.
     */
    private void updateMileageHighlight(boolean active) {
        if (active) {
            mileageText.setTextColor(Color.parseColor("#f85d00"));
            mileageArrow.setImageResource(R.drawable.intelligent_arrow_up);
        } else {
            mileageText.setTextColor(Color.parseColor("#333333"));
            mileageArrow.setImageResource(R.drawable.intelligent_arrow_down);
        }
    }

    private void updateAgeHighlight(boolean active) {
        if (active) {
            carAgeText.setTextColor(Color.parseColor("#f85d00"));
            carAgeArrow.setImageResource(R.drawable.intelligent_arrow_up);
        } else {
            carAgeText.setTextColor(Color.parseColor("#333333"));
            carAgeArrow.setImageResource(R.drawable.intelligent_arrow_down);
        }
    }


    /**
     * Picks one of four label forms. A min of 0 with max at the last RANGE_OPTIONS index gives the
     * no-limit label. A min of 0 with max 5 gives "5万以内". A min above 0 with the last index looks
     * up the min in RANGE_OPTIONS and adds "万以上". Anything else, such as 2 and 5, gives "2-5万公里".
     * A min and max of both 0 also reaches that last form as "0-0万公里".
     */
    private void showMileageRangeText(int min, int max) {
        if (min == 0 && SearchConstants.RANGE_OPTIONS.length - 1 == max) {
            mileageText.setText("不限");
        } else if (min == 0 && max >= 1) {
            mileageText.setText(max + "万以内");
        } else if (min > 0 && SearchConstants.RANGE_OPTIONS.length - 1 == max) {
            mileageText.setText(ArrayValueUtils.getValue(SearchConstants.RANGE_OPTIONS, min) + "万以上");
        } else {
            mileageText.setText(min + "-" + max + "万公里");
        }
    }

    /**
     * Same four cases as showMileageRangeText, with 年 units. Only the third case reads
     * RANGE_OPTIONS for its value, and the others print the raw indices.
     */
    private void showAgeRangeText(int min, int max) {
        if (min == 0 && SearchConstants.RANGE_OPTIONS.length - 1 == max) {
            carAgeText.setText("不限");
        } else if (min == 0 && max >= 1) {
            carAgeText.setText(max + "年以内");
        } else if (min > 0 && SearchConstants.RANGE_OPTIONS.length - 1 == max) {
            carAgeText.setText(ArrayValueUtils.getValue(SearchConstants.RANGE_OPTIONS, min) + "年以上");
        } else {
            carAgeText.setText(min + "-" + max + "年");
        }
    }

    /**
     * The params are built before sending, so on a refresh the offset is already reset to "0".
     * isRefresh is copied to a final local for use in the anonymous callback.
     */
    private void loadSeriesData(boolean isRefresh) {
        final RequestParams params = buildRequestParams(isRefresh);
        final boolean refresh = isRefresh;
        requestHelper.sendRequest(ApiConfig.ApiUrls.getIntelligentSeriesUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (searchList == null || searchList.size() == 0) {
                    statusPage.setIsShowContentViewInLoadingValue(true);
                    statusPage.setStatus(10);
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseInfo) {
                // Parse exceptions, a null bean and null data each return early, leaving
                // searchList and the adapter untouched.
                statusPage.setStatus(11);
                JsonBean<SearchView> jsonBean;
                try {
                    Gson gson = U2MarketConfig.gson;
                    Type type = new TypeToken<JsonBean<SearchView>>() {
                    }.getType();
                    jsonBean = NBSGsonInstrumentation.fromJson(gson, responseInfo, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonBean == null) {
                    return;
                }
                SearchView searchView = jsonBean.getData();
                if (searchView == null) {
                    return;
                }
                ArrayList<SearchViewListData> listContentWithNull = searchView.getList();
                // The offset from this response becomes the cursor for the next append.
                offset = searchView.getOffset();
                resetLoadingMore();
                listView.j();
                int startIndex = 0;
                // A refresh replaces the list. An append records the old size as startIndex, so 20
                // existing items plus 10 new ones gives startIndex 20 and exposure positions 21 to
                // 30.
                if (refresh) {
                    searchList.clear();
                    searchList.addAll(listContentWithNull);
                } else {
                    startIndex = searchList.size();
                    searchList.addAll(listContentWithNull);
                }
                // Every item, old and new, is renumbered with its 0-based place in the merged
                // list.
                for (int i = 0; i < searchList.size(); i++) {
                    searchList.get(i).setClickPosition(i);
                }
                // The status is 12 when the merged list is empty, and 11 otherwise.
                if (searchList.size() == 0) {
                    statusPage.setStatus(12);
                } else {
                    statusPage.setStatus(11);
                }
                reportExposure(startIndex, listContentWithNull);

                adapter.f();
            }

            @Override
            public void onFailure(int statusCode, HttpException error, String msg) {
                // A failed refresh calls adapter.c and sets status 14. A failed append clears
                // loadingMore and sets the pull mode to DISABLED. Nothing in this class sets the
                // mode back.
                if (refresh) {
                    adapter.c();
                    listView.j();
                    statusPage.setStatus(14);
                } else {
                    resetLoadingMore();
                    listView.j();
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    statusPage.setStatus(11);
                }
            }
        });
    }


    /**
     * Builds one entry per new item as
     * "p#<position>,c#<carid>,type#<is_zg_car>,icon#<is_yicheng_pay>", joined by ";" with no
     * trailing separator. Positions are 1-based and continue from startIndex, so startIndex 20
     * with two items gives "p#21,…;p#22,…". An empty list leaves the string empty.
     */
    private void reportExposure(int startIndex, List<SearchViewListData> listContent) {
        String tempString = "";
        if (listContent.size() > 0) {
            for (int i = 0; i < listContent.size(); i++) {
                SearchViewListData swl = listContent.get(i);
                String carid = swl.getCarid();
                String is_zg_car = swl.getIs_zg_car();
                String is_yicheng_pay = swl.getIs_yicheng_pay();
                if (i == listContent.size() - 1) {
                    tempString = new StringBuffer().append(tempString).append("p#").append(startIndex + i + 1).append(",c#").append(carid).append(",type#").append(is_zg_car).append(",icon#").append(is_yicheng_pay).toString();
                } else {
                    tempString = new StringBuffer().append(tempString).append("p#").append(startIndex + i + 1).append(",c#").append(carid).append(",type#").append(is_zg_car).append(",icon#").append(is_yicheng_pay).append(";").toString();
                }
            }
        }
    }

    /**
     * The adapter is told only when the flag was actually set, so repeated calls are harmless.
     */
    private void resetLoadingMore() {
        if (loadingMore) {
            this.loadingMore = false;
            adapter.setLoadingMore(false);
        }
    }

    /**
     * A refresh writes "0" into the shared offset field before it is added. An append sends
     * whatever the last success stored.
     */
    private RequestParams buildRequestParams(boolean isRefresh) {
        RequestParams params = RequestParamsFactory.create();
        if (isRefresh) {
            this.offset = "0";
        }
        params.addBodyParameter("brandid", brandId);
        params.addBodyParameter("serieid", seriesId);
        params.addBodyParameter("mileagemin", mileageMin + "");
        // A max of 11 is sent as "0" for both mileage and age, while the mins are always sent as
        // their raw indices.
        if (mileageMax == 11) {
            params.addBodyParameter("mileagemax", "0");
        } else {
            params.addBodyParameter("mileagemax", mileageMax + "");
        }
        if (ageMax == 11) {
            params.addBodyParameter("agemax", "0");
        } else {
            params.addBodyParameter("agemax", ageMax + "");
        }
        params.addBodyParameter("agemin", ageMin + "");
        params.addBodyParameter("offset", offset);
        params.addBodyParameter("pricemin", priceMin);
        params.addBodyParameter("pricemax", priceMax);
        // The city is fetched from CityManager again for each field. areaid and provinceid are
        // added only when non-empty and not "0", and search_cityid is always sent.
        params.addBodyParameter("search_cityid", CityManager.getInstance().getCurrentCity(ApiConfig.appContext)
                .getSearch_cityid());
        if (!TextUtils.isEmpty(CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getAreaid())
                && !"0".equals(CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getAreaid())) {
            params.addBodyParameter("areaid",
                    CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getAreaid());
        }
        if (!TextUtils.isEmpty(CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getProvinceid())
                && !"0".equals(CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getProvinceid())) {
            params.addBodyParameter("provinceid", CityManager.getInstance().getCurrentCity(ApiConfig.appContext).getProvinceid());
        }
        return params;
    }


    /**
     * The instrumentation's onDestroy runs after super.onDestroy, unlike the pause, resume and
     * start hooks, which run on both sides of super.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) this.instrumentation.onDestroy();
    }

    public void onPause() {
        if (this.instrumentation != null) this.instrumentation.onPauseBefore();
        super.onPause();
        if (this.instrumentation != null) this.instrumentation.onPauseAfter();
    }

    public void onResume() {
        if (this.instrumentation != null) this.instrumentation.onResumeBefore();
        super.onResume();
        if (this.instrumentation != null) this.instrumentation.onResumeAfter();
    }

    public void onStart() {
        if (this.instrumentation != null) this.instrumentation.onStartBefore();
        super.onStart();
        if (this.instrumentation != null) this.instrumentation.onStartAfter();
    }

    /**
     * The instrumentation sees only the Intent, and it sees it before super starts the activity.
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) this.instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }


}
