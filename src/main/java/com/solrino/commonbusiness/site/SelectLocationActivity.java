/*
 * Searches for places inside one city and opens the confirm-site screen for the one the user taps.
 * A query limited to that city runs on each change of the search text. While the box is empty,
 * saved search history from SiteCache is shown instead, and tapping an entry searches it again. A
 * keyword is saved to history on the search IME action or when one of its results is tapped. The
 * history, result and empty panels are switched by the text watcher, the search callback and the
 * clear-history button. Everything depends on a "city_view" extra; without it setupTopBar returns
 * before any listener is wired.
 */
package com.solrino.commonbusiness.site;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.cache.SiteCache;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.view.SearchHistoryLayout;
import com.selvovel.commontopbar.CommonSearchTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.List;

/**
 * @Description 类描述: 选择位置页面
 */
public class SelectLocationActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TopBarLayout topBar;
    private TextView cityText;
    private EditText searchEdit;
    private ImageView clearIcon;
    private LinearLayout historyLayout;
    private ImageView clearHistoryButton;
    private SearchHistoryLayout historyView;
    private LinearLayout resultLayout;
    private ListView resultList;
    private LinearLayout emptyLayout;
    private PoiAdapter poiAdapter;
    /**
     * The latest search results after filtering, shared with the item click listener, which reads
     * them by list position.
     */
    private List<PoiItem> poiItems;
    private CityView cityView;
    private boolean hasPendingSearch = false;
    private boolean hasSearchResult = false;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        rootLayout = (LinearLayout) findViewById(R.id.search_content);
        topBar = (TopBarLayout) findViewById(R.id.top_bar);
        historyLayout = (LinearLayout) findViewById(R.id.location_history_layout);
        clearHistoryButton = (ImageView) findViewById(R.id.location_clear_history);
        historyView = (SearchHistoryLayout) findViewById(R.id.location_history_view);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        resultList = (ListView) findViewById(R.id.search_result_list);
        emptyLayout = (LinearLayout) findViewById(R.id.search_empty_layout);
        mStatusLayout.addArbitraryViewToStatusView(rootLayout);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        // A null city, from a missing intent or extra, is passed on and makes setupTopBar return
        // early.
        CityView city_view = null;
        if (getIntent() != null) {
            city_view = getIntent().getParcelableExtra("city_view");
        }
        setupTopBar(city_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the search bar and wires every listener on this screen, then sets the starting panel
     * state.
     */
    private void setupTopBar(CityView cityView) {
        if (cityView == null) {
            return;
        }
        // The left back button and the right "取消" text both just finish the screen.
        CommonSearchTopBar commonSearchTopBar = topBar.getCommonSearchTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSearchTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                SelectLocationActivity.this.finish();
            }
        }).setChooseTextVisible(true).setRightSimpleVisible(true).setRightSimpleText("取消", getResources().getColor(R.color.cp), 14).setRightSimpleTextClickListener(new CommonSearchTopBar.RightTextClickListener() {
            @Override
            public void onClick(View v) {
                SelectLocationActivity.this.finish();
            }
        });
        // The field is set only after the null check; searchPoi relies on it for the city name.
        this.cityView = cityView;
        cityText = commonSearchTopBar.getChooseText();
        searchEdit = commonSearchTopBar.getSearchEditView();
        clearIcon = commonSearchTopBar.getClearImageView();
        // Removing the compound drawables shows the city name as plain text with no icon next to
        // it.
        cityText.setCompoundDrawables(null, null, null, null);
        searchEdit.setEnabled(true);
        searchEdit.setHintTextColor(getResources().getColor(R.color.g));
        searchEdit.setTextColor(getResources().getColor(R.color.c));
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        commonSearchTopBar.setSearchHint("小区/街道等");
        commonSearchTopBar.setChooseText(this.cityView.getCityname());
        loadHistory();
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history is cleared and the chip view rebuilt, now empty, before the
                // panel is hidden.
                SiteCache.clearSearchHistory();
                loadHistory();
                historyLayout.setVisibility(View.GONE);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text hides the clear icon and the results, then shows the history panel only
            // if history is non-empty. Any other text starts a search on every edit, so typing
            // "abc" starts three separate asynchronous queries.
            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                if (TextUtils.isEmpty(editText)) {
                    clearIcon.setVisibility(View.GONE);
                    loadHistory();
                    if (SiteCache.getSearchHistory().size() != 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                    } else {
                        historyLayout.setVisibility(View.GONE);
                    }
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                    searchPoi(editText);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH with non-empty text runs a search and saves the keyword.
                // Other actions return false, so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        searchPoi(key);
                        SiteCache.saveSearchHistory(key);
                    }
                    return true;
                }
                return false;
            }
        });
        // Starting state: history is shown only when entries exist, and the result and empty
        // panels stay hidden until the first search completes.
        if (SiteCache.getSearchHistory().size() != 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        resultLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the history chips from SiteCache on every call, replacing the old chips, with
     * spacing taken from R.dimen.f1.
     */
    private void loadHistory() {
        final List<String> history = SiteCache.getSearchHistory();
        historyView.removeAllViews();
        historyView.setLines(4);
        historyView.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.f1));
        historyView.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.f1));
        for (int i = 0; i < history.size(); i++) {
            View inflate = View.inflate(getActivity(), R.layout.item_search_history, null);
            TextView textView = (TextView) inflate.findViewById(R.id.search_history_text);
            textView.setText(history.get(i));
            // Each chip's listener keeps its index into the list read at build time, so a tap
            // reads from the snapshot it was built from.
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = history.get(index);
                    searchEdit.setText(value);
                    searchPoi(value);
                }
            });
            historyView.addView(inflate);
        }
    }

    /**
     * The query has an empty type string and the city name as its area. setCityLimit(true) keeps
     * results inside that city, and only the first page of up to 10 items is requested.
     */
    private void searchPoi(final String keyword) {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityView.getCityname());
        query.setCityLimit(true);
        // 设置每页最多返回多少条poiItem
        query.setPageSize(10);
        // 设置页数
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A null result leaves poiItems null, which leads to the empty panel below.
                poiItems = result != null ? result.getPois() : null;
                // After a removal, i is stepped back so that the element shifted into slot i is
                // checked too. With [A, B, C] where A and B match the listed codes, i=0 removes A,
                // goes back to -1 and rises to 0, removes B the same way, and then keeps C.
                for (int i = 0; poiItems != null && i < poiItems.size(); i++) {
                    PoiItem poiItem = poiItems.get(i);
                    if (poiItem != null) {
                        if (poiItem.getTypeCode() != null) {
                            String typeCode = poiItem.getTypeCode();
                            // 去掉类型编码为190101~190105的结果
                            if ("190101".equals(typeCode) || "190102".equals(typeCode) || "190103".equals(typeCode) || "190104".equals(typeCode) || "190105".equals(typeCode)) {
                                poiItems.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // Also reached when every item was filtered out, which shows the empty panel
                // rather than an empty list.
                if (poiItems == null || poiItems.size() <= 0) {
                    historyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    historyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // A new adapter is built over the filtered list for each result, replacing the
                    // earlier one.
                    poiAdapter = new PoiAdapter(getActivity(), poiItems);
                    resultList.setAdapter(poiAdapter);
                    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            EventLogger.logEvent("c", "search_click_store", "u2_174");
                            // The keyword captured for this search is saved, not the current text
                            // in the box.
                            SiteCache.saveSearchHistory(keyword);
                            PoiItem item = poiItems.get(position);
                            // Opens the confirm screen with the tapped POI's longitude and
                            // latitude and two false flags.
                            SiteNavigator.openConfirmSite(getActivity(), cityView, item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude(), false, false);
                        }
                    });
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search runs asynchronously; the listener above handles the result later.
        poiSearch.searchPOIAsyn();
    }
}
