/*
 * Shows a paged list of events, filtered by the series, brand and model ids from the intent, by
 * the type chosen in the title popup and by the current city. loadNews sends the current page and
 * filters to the presenter, which answers through onNewsLoaded or onLoadError. A response with
 * code 1 replaces the list and refreshes the type popup; any other code appends. page advances
 * only when items arrive. Choosing a type or changing city restarts from page 1. The city listener
 * is registered in afterInjectView and removed in onDestroy.
 */
package com.selvovel.dbm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.AppConstants;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.contract.CityChangeHelper;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.presenter.EventListPresenter;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.PopupUtil;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.EventListEntity;
import com.selvovel.dbm.ui.adapter.NewsListAdapter;
import com.selvovel.dbm.ui.view.popup.NewsTypePopup;
import com.selvovel.dbm.ui.view.recyclerview.LoadMoreRecyclerView;
import com.selvovel.dbmbase.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动列表
 *
 */
@NBSInstrumented
public class EventListActivity extends BaseActivity implements CityChangeHelper.ViewCallback, CityChangeNotifier.CityChangeListener, TraceFieldInterface {

    ImageView backImage;
    TextView titleText;
    TextView cityNameText;
    RelativeLayout titleBar;

    LoadMoreRecyclerView recyclerView;

    /**
     * Created with no data; filled by onNewsLoaded.
     */
    private NewsListAdapter newsAdapter;
    /**
     * Starts empty; its types arrive with each code 1 response.
     */
    private NewsTypePopup typePopup;
    private CityChangeHelper.Presenter presenter;
    private String seriesId;
    private String modelId;
    /**
     * When empty, no news_type parameter is sent and the title takes the first type name from the
     * response.
     */
    private String newsTypeId; // 活动类型
    private String brandId;
    /**
     * Next page to request; starts at 1 and is reset to 1 when the type or city changes.
     */
    private int page = 1;
    /**
     * Inflated from its ViewStub on first use and then only toggled, since a stub inflates once.
     */
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list_layout;
    }

    @Override
    public void injectView(View view) {
        backImage = (ImageView) view.findViewById(R.id.img_back);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        cityNameText = (TextView) view.findViewById(R.id.tv_city_name);
        titleBar = (RelativeLayout) view.findViewById(R.id.ll_title_bar);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.event_rv);
        backImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        cityNameText.setOnClickListener(this);
    }

    /**
     * Reads the filter ids from the intent, wires the popup, list and city listener, then requests
     * the first page.
     */
    @Override
    public void afterInjectView(View view) {
        titleText.setText("全部活动");
        presenter = new EventListPresenter(this);
        seriesId = getIntent().getStringExtra("seriesid");
        modelId = getIntent().getStringExtra("modelid");
        brandId = getIntent().getStringExtra("brandid");

        // The cast selects the city-listener role for registration; onDestroy unregisters it.
        CityChangeNotifier.getInstance().register((CityChangeNotifier.CityChangeListener) this);

        newsAdapter = new NewsListAdapter(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(newsAdapter);
        typePopup = new NewsTypePopup(this, null);
        AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
        if (cityInfo != null) {
            cityNameText.setText(cityInfo.cityname);
        }
        // The first type entry starts highlighted.
        typePopup.setSelectedIndex(0);
        // Restores the down arrow on the title whenever the type popup closes.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_drop_down), null);
            }
        });
        typePopup.setOnTypeSelectedListener(new NewsTypePopup.OnTypeSelectedListener() {
            @Override
            public void onNewsTypeSelected(EventListEntity.NewsTypeEntity typeEntity, int position) {
                // A null type changes nothing; otherwise the chosen type becomes the title and
                // filter, and loading restarts at page 1.
                if (typeEntity != null) {
                    page = 1;
                    newsTypeId = typeEntity.news_type_id;
                    titleText.setText(typeEntity.news_type_name);
                    loadNews();
                }
            }
        });
        // Requests the page after the last one that returned items.
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNews();
            }
        });
        newsAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                EventListEntity.NewsListEntity newsListEntity = (EventListEntity.NewsListEntity) newsAdapter.getItem(position);
                // Only entries with a detail url open a page, but the tap is reported either way;
                // rank is 1-based, e.g. position 0 is sent as "1".
                if (newsListEntity != null && !TextUtils.isEmpty(newsListEntity.detail_url)) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", newsListEntity.detail_url);
                    intent.putExtra("location", true);
                    startActivity(intent);
                }

                StatisticsManager.getInstance().onEvent("statistic/newcar_activity_list",
                        "rank", String.valueOf(position+1),
                        "from", getIntent().getStringExtra("from"));
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        loadNews();
    }

    /**
     * Only non-empty filters are sent, e.g. page 3 with just a series id gives {page: "3",
     * series_id: …}.
     */
    private void loadNews() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        if (!TextUtils.isEmpty(seriesId)) {
            params.put("series_id", seriesId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brand_id", brandId);
        }
        if (!TextUtils.isEmpty(modelId)) {
            params.put("mode_id", modelId);
        }
        if (!TextUtils.isEmpty(newsTypeId)) {
            params.put("news_type", newsTypeId);
        }
        // The full-screen loading state is shown only for the first page; later pages rely on the
        // list's load-more.
        if (page == 1) {
            showLoading(0);
        }
        presenter.requestNews(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.tv_city_name) {
            CityChangeNotifier.getInstance().showCityPicker(getContext());
        } else if (id == R.id.tv_title) {
            // The popup is not reopened while it is already showing.
            if (typePopup != null && !typePopup.isShowing()) {
                // The popup hangs from the title bar, 0.5 dp below it.
                PopupUtil.showDropDown(typePopup, titleBar, 0, (int) (0.5 * AppConstants.density));
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_drop_up),
                        null);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCityChanged(AppConfig.CityInfo oldCity, AppConfig.CityInfo newCity) {
        if (newCity != null) {
            cityNameText.setText(newCity.cityname);
        }
        page = 1;
        loadNews();
    }

    @Override
    protected void onDestroy() {
        CityChangeNotifier.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadError(int code, String msg) {
        recyclerView.setLoadMoreEnabled(true);
        hideLoading(false);
        if (code == 404) {
            showNotFound();
        } else {
            if (page == 1) {
                showEmptyState(true);
            }
        }
    }

    @Override
    public void onNewsLoaded(int code, EventListEntity newsListEntity) {
        boolean hasData = newsListEntity.news_list != null && newsListEntity.news_list.size() > 0;
        // Code 1 replaces the list, toggles the empty state and loads the popup types; with no
        // type chosen yet, the title shows the first type's name.
        if (code == 1) {
            hideLoading(false);
            showEmptyState(!hasData);
            recyclerView.setLoadMoreEnabled(hasData);
            if (hasData) {
                if (TextUtils.isEmpty(newsTypeId)) {
                    titleText.setText(newsListEntity.news_type_list.get(0).news_type_name);
                }
                newsAdapter.setData(newsListEntity.news_list);
            }
            typePopup.setTypes(newsListEntity.news_type_list);
        } else {
            // Appended pages keep load-more on while items arrive and turn it off at the first
            // empty page.
            if (hasData) {
                newsAdapter.addData(newsListEntity.news_list);
                recyclerView.setLoadMoreEnabled(true);
            } else {
                recyclerView.setLoadMoreEnabled(false);
            }
        }
        // E.g. after page 1 returns items, the next loadNews asks for page 2.
        if (hasData) {
            page ++;
        }
    }

    /**
     * Swaps the list and the empty view, inflating the empty view on first use and setting its
     * icon and text each time it is shown.
     */
    private void showEmptyState(boolean isShowEmpty) {
        if (isShowEmpty) {
            recyclerView.setVisibility(View.GONE);
            if (emptyView == null) {
                emptyView = ((ViewStub) findViewById(R.id.vb_empty_data)).inflate();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            TextView tvEmptyDesc = (TextView) emptyView.findViewById(R.id.tvEmptyDesc);
            ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.ivEmptyIcon);
            ivEmptyIcon.setImageResource(R.drawable.empty_car);
            tvEmptyDesc.setText("暂无行情文章");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each lifecycle override reports to the tracing agent before calling through to the
     * superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
