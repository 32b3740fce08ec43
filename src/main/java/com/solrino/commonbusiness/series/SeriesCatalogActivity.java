/*
 * Shows the series of one brand or of the market's current filter, with mode tabs above the list
 * that narrow it by price or vehicle type. A price tab choice and a vehicle tab choice are kept
 * apart and both go with every request, so choosing one keeps the other. Every request sets the
 * loading status first; success, failure or showCententView then settle the status. Choosing a
 * series returns it to the caller as "serie" with RESULT_OK, after adding brand and series bubbles
 * in market mode.
 */
package com.solrino.commonbusiness.series;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.series.bean.SeriesCatalogBean;
import com.solrino.commonbusiness.series.bean.SeriesItemBean;
import com.solrino.commonbusiness.series.bean.TabBean;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.statuspage.model.Extra;

import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * Series list of one brand (key_series_type 301, from the brand picker, returns the chosen
 * "serie") or of the market's current filter (302, adds brand and series bubbles); the mode tabs
 * above the list narrow it by price or vehicle type.
 */
public class SeriesCatalogActivity extends BaseActivity implements SeriesCatalogContract.View {

    /**
     * Values of the key_series_type extra; a missing extra counts as SOURCE_BRAND.
     */
    public static final int SOURCE_BRAND = 301;
    public static final int SOURCE_MARKET = 302;

    public TopBarLayout top_bar;
    public ViewGroup vg_container;
    public GridView gv_tab;
    public ListView lv_series;
    public TabAdapter mTabAdapter;
    public SeriesAdapter mSeriesAdapter;
    public SeriesCatalogContract.Presenter mPresenter;

    public int searchSource;
    public String brandId;
    /**
     * Filled from the first response that carries mode_list; the tab adapter shares this list, so
     * it must be changed in place and followed by notifyDataSetChanged.
     */
    public List<TabBean> mTabs = new ArrayList<>();
    /**
     * The last price tab and the last vehicle tab picked, null until one of that kind is tapped;
     * both are sent with every request.
     */
    public TabBean tabBean_price;
    public TabBean tabBean_vehicle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_catalog);
        searchSource = getIntent().getIntExtra("key_series_type", SOURCE_BRAND);
        brandId = getIntent().getStringExtra("key_brand_id");
        // The presenter is created before initUI and the first request. initUI must run before
        // requestList because the callbacks fill the adapters it creates.
        mPresenter = new SeriesCatalogPresenter(this);
        initUI();
        requestList(false);
    }

    @Override
    public void initUI() {
        top_bar = findViewById(R.id.top_bar);
        vg_container = findViewById(R.id.vg_container);
        gv_tab = findViewById(R.id.gv_tab);
        lv_series = findViewById(R.id.lv_series);
        top_bar.getCommonSimpleTopBar().setTitleText("选择车系")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The container is placed under the status layout, so loading, empty and no-network states
        // replace it while it is hidden.
        mStatusLayout.addArbitraryViewToStatusView(vg_container);
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Reload asks for the tabs again only if none have arrived yet.
                requestList(mTabs.size() > 0);
            }
        });

        mTabAdapter = new TabAdapter(this, mTabs);
        gv_tab.setAdapter(mTabAdapter);
        gv_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TabBean tab = mTabs.get(position);
                // A vehicle tab narrows by category or structure, any other tab by price.
                if (TextUtils.equals("category", tab.getType()) || TextUtils.equals("structure", tab.getType())) {
                    tabBean_vehicle = tab;
                } else {
                    tabBean_price = tab;
                }
                mTabAdapter.setTabSelectArray(position);
                // The tabs are on screen after a tap, so the server is not asked to resend them.
                requestList(true);
            }
        });

        mSeriesAdapter = new SeriesAdapter();
        lv_series.setAdapter(mSeriesAdapter);
        lv_series.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSeriesChosen(mSeriesAdapter.getItem(position));
            }
        });
    }

    /**
     * @param hasTabs the tabs are already shown, so the server need not send them again
     */
    public final void requestList(boolean hasTabs) {
        // The status goes to loading before each request, so a response that does not change it
        // leaves the loader showing.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        // The brand id is sent as read from the intent, null included, along with both tab
        // choices.
        mPresenter.requestCarSeriesCatalogList(false, false, searchSource, brandId, 1,
                tabBean_price, tabBean_vehicle, hasTabs, true);
    }

    public final void onSeriesChosen(SeriesItemBean item) {
        Intent data = new Intent();
        // Only the market source adds bubbles, brand first and then series, before the result is
        // returned.
        if (searchSource == SOURCE_MARKET) {
            BubbleHelper.addBubble(BubbleHelper.createBrandBubble(item.getBrandid(), item.getBrandname()));
            BubbleHelper.addBubble(BubbleHelper.createSeriesBubble(item.getSerieid(), item.getSeriename(),
                    item.getSeries_type(), item.getTpg_serieid()));
        }
        Serie serie = new Serie(item.getSerieid(), item.getSeriename());
        // scid is set to the same serie id the constructor gets.
        serie.setScid(item.getSerieid());
        serie.setSeries_type(item.getSeries_type());
        data.putExtra("serie", serie);
        // setResult comes before finish so the caller receives the series.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showCententView() {
        // Only this method sets CONTENT; the success callback sets only NO_NETWORK or EMPTY.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void requestCarSeriesCatalogListSuccess(SeriesCatalogBean data, boolean isAppend, Boolean isRefresh) {
        // A null bean is shown as no network, the same as a failure, so the reload button can
        // retry.
        if (data == null) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            return;
        }
        // Tabs are replaced only when the response carries a non-empty mode list; a response
        // without modes keeps the current tabs.
        if (data.getMode_list() != null && data.getMode_list().size() > 0) {
            mTabs.clear();
            mTabs.addAll(data.getMode_list());
            mTabAdapter.notifyDataSetChanged();
        }
        // The list is replaced on every success; an empty or null list clears the rows and
        // switches to the empty state.
        mSeriesAdapter.setList(data.getList());
        if (data.getList() == null || data.getList().isEmpty()) {
            setEmptyView(0, "暂无车系", "", "");
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
    }

    @Override
    public void requestCarSeriesCatalogListFailure(String msg) {
        // The failure text is not shown; every failure ends in the no-network state.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * One row per series: its name and its price text.
     */
    public class SeriesAdapter extends BaseAdapter {
        /**
         * setList copies into this list, so later changes to the caller's list show only after
         * another setList.
         */
        public List<SeriesItemBean> mList = new ArrayList<>();

        public void setList(List<SeriesItemBean> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SeriesItemBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, as rows have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and refilled, so both text views are set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_catalog, parent, false);
            }
            // The price text falls back to the guide price when the price is empty.
            SeriesItemBean item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_series_name)).setText(item.getSeriename());
            ((TextView) convertView.findViewById(R.id.tv_series_price)).setText(
                    TextUtils.isEmpty(item.getPrice()) ? item.getGuide_price() : item.getPrice());
            return convertView;
        }
    }
}
