/*
 * Lets the user type a place keyword and runs an asynchronous AMap POI search, limited to the
 * current city, on each edit or search-key press. Picking a match returns it to the caller. Text
 * changes drive searchPois. Its callback drops stale replies, removes items with certain type
 * codes, adds straight-line distances from a cached location when the cities match, and binds a
 * new adapter. The poiItems and distances fields are rewritten by each accepted reply and read
 * later by the item click listener and the adapter. An empty box hides both result panels.
 */
package com.solrino.commonbusiness.reservation;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tencent.mmkv.MMKV;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the inherited mStatusLayout and backButtonImgRes, which onCreate and bindListeners
 * use.
 */
public class ReservationSearchActivity extends BaseActivity {

    private EditText mTextEdit;
    private RelativeLayout RLayout;
    private TextView mCancel;
    private ListView mContent;
    /**
     * List from the latest accepted reply after filtering; the item click listener indexes into it
     * by position, so it must be the same list the current adapter shows.
     */
    private List<PoiItem> poiItems;
    /**
     * One instance reused for every reply: calculateDistances clears and refills it, and that same
     * instance is handed to the adapter.
     */
    private List<Float> distances = new ArrayList<>();
    private SearchResultAdapter adapter;
    private TextView hintText;
    private TopBarLayout topBarLayout;
    private LinearLayout resultLayout;
    private LinearLayout emptyLayout;
    private LinearLayout contentContainer;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_search);
        contentContainer = (LinearLayout) findViewById(R.id.search_content);
        topBarLayout= (TopBarLayout) findViewById(R.id.top_bar);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        mContent = (ListView) findViewById(R.id.search_result_list);
        emptyLayout= (LinearLayout) findViewById(R.id.search_empty_layout);
        mTextEdit = (EditText) findViewById(R.id.search_edit);
        hintText = (TextView) findViewById(R.id.search_hint);
        mCancel = (TextView) findViewById(R.id.search_cancel);
        RLayout = (RelativeLayout) findViewById(R.id.search_clear_layout);
        // Hands the search area to the inherited status layout; listeners are bound only after
        // every view lookup, since bindListeners dereferences all of them.
        mStatusLayout.addArbitraryViewToStatusView(contentContainer);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        bindListeners();

    }

    /**
     * Wires the top bar, clear button, cancel text, text watcher and search key, then hides both
     * result panels so nothing shows before the first reply.
     */
    private void bindListeners() {
        topBarLayout
                .getCommonSimpleTopBar()
                .setTitleText("选择上门地址")
                .setRightGroupVisible(false)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden before finishing; the cancel text below does the
                        // same two steps.
                        KeyboardUtils.hideSoftInput(AppContextHolder.getInstance().getApplicationContext(), mTextEdit);
                        ReservationSearchActivity.this.finish();
                    }
                })
        ;

        RLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Setting empty text fires afterTextChanged with an empty string, which hides this
                // clear button and both panels.
                mTextEdit.setText("");
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AppContextHolder.getInstance().getApplicationContext(), mTextEdit);
                ReservationSearchActivity.this.finish();
            }
        });

        mTextEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable string) {
                // Every non-empty edit starts a new search, so several requests can be in flight
                // at once. Example: typing "ab" sends "a" then "ab", and a late reply for "a" is
                // dropped in onPoiSearched.
                String content = string.toString();
                if (TextUtils.isEmpty(content)) {

                    RLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    RLayout.setVisibility(View.VISIBLE);
                    searchPois(content);
                }
            }

        });


        mTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed by returning true; other actions get default
                // handling. An empty box consumes the key without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mTextEdit.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        searchPois(s);
                    }

                    return true;
                }

                return false;
            }
        });

        resultLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Callers pass only non-empty text. The query uses the fixed type-code string and, with city
     * limit on, the current city name, or an empty string when there is no city or name. Only page
     * 1 with up to 30 items is requested.
     */
    private void searchPois(final String keyWord) {
        CityView city = CityHelper.getCurrentCity(AppContextHolder.getInstance().getApplicationContext());
        PoiSearch.Query query = new PoiSearch.Query(keyWord,
                "170200|120000|050500|050300|110100", city != null && city.getCityname() != null ? city.getCityname() : "");
        query.setCityLimit(true);
        query.setPageSize(30);// 设置查询每页返回的poi结果数量
        query.setPageNum(1);// 设置查询页码

        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A result for a keyword other than the current text is outdated and ignored.
                if (!keyWord.equals(mTextEdit.getText().toString())) {
                    return;
                }
                // Any code other than AMapException.CODE_AMAP_SUCCESS is treated as a failed
                // search and shows the empty panel.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getQuery() != null) {
                        if (TextUtils.isEmpty(mTextEdit.getText().toString())) {
                            resultLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            // Items whose type code is one of five excluded codes are removed in
                            // place from the reply's own list; i-- keeps the index on the element
                            // that slid into the freed slot. Example: removing index 2 of 5 moves
                            // old index 3 to 2, which the next pass checks. Items with a null
                            // entry or null type code are kept.
                            poiItems = result.getPois();
                            for (int i = 0; i < poiItems.size(); i++) {
                                PoiItem tip = poiItems.get(i);
                                if (tip != null) {
                                    String typeCode = tip.getTypeCode();
                                    if (typeCode != null) {
                                        if (typeCode.equals("190101") || typeCode.equals("190102") || typeCode.equals("190103") || typeCode.equals("190104") || typeCode.equals("190105")) {
                                            poiItems.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                            // If filtering leaves nothing, the empty panel shows instead of the
                            // list.
                            if (poiItems != null && poiItems.size() > 0) {

                                resultLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                // Distances stay null unless a location is cached under
                                // AMAP_LOCATION and isLocationInCurrentCity passes; with null, the
                                // adapter gets no distances.
                                List<Float> mDistances = null;
                                MMKV mmkv = MMKV.defaultMMKV();
                                AMapLocation paLocation = mmkv.decodeParcelable("AMAP_LOCATION",AMapLocation.class);
                                if( paLocation!=null && isLocationInCurrentCity()){
                                    LatLng currentLocation = new LatLng(paLocation.getLatitude(), paLocation.getLongitude());
                                    mDistances = calculateDistances(poiItems, currentLocation);
                                }

                                // A new adapter is built for each reply. The listener below reads
                                // the poiItems field, which now refers to the same list.
                                adapter = new SearchResultAdapter(ReservationSearchActivity.this.getActivity(), poiItems,mDistances);
                                mContent.setAdapter(adapter);

                                mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        KeyboardUtils.hideSoftInput(AppContextHolder.getInstance().getApplicationContext(), mTextEdit);
                                        PoiItem poiItem = poiItems.get(position);
                                        Intent data = new Intent();
                                        data.putExtra("poiItem", poiItem);
                                        // Result code 17 with the item under the extra key
                                        // poiItem; ReservationSelectActivity checks that same code
                                        // and key.
                                        setResult(17, data);
                                        finish();
                                    }
                                });
                            } else {
                                resultLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        resultLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();

    }

    /**
     * Returns straight-line distances in the same order as poiItems, one per item. Each point is
     * built as LatLng(latitude, longitude) of its LatLonPoint.
     */
    public List<Float> calculateDistances(List<PoiItem> poiItems, LatLng currentLocation) {
        // Clearing first drops values from an earlier reply; on the emptied list add(i, ...)
        // appends, so index i matches item i. Every item needs a non-null LatLonPoint.
        distances.clear();
        for (int i = 0; i < poiItems.size(); i++) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude()), currentLocation);
            distances.add(i, distance); // 将距离添加到列表中
        }

        return distances;
    }

    /**
     * True only when a current city exists and has a non-empty ID equal to the string stored under
     * locationCityID. A missing stored value reads as an empty string, which cannot match because
     * an empty ID is rejected first.
     */
    private boolean isLocationInCurrentCity(){
        CityView currentCity = CityHelper.getCurrentCity(AppContextHolder.getInstance().getApplicationContext());
        if (currentCity == null) {
            return false;
        }
        String currentCityId = currentCity.getCityid();
        String locationCityId = MMKV.defaultMMKV().getString("locationCityID","");
        if(!TextUtils.isEmpty(currentCityId) && currentCityId.equals(locationCityId)){
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this instance; getThis and the adapter and search constructors go through it.
     */
    public BaseActivity getActivity() {
        return ReservationSearchActivity.this;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
