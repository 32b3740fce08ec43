/*
 * Builds its RecyclerView in code, fills it through a FranchiserListAdapter that shares the
 * dealers list, and loads the dealers from ApiService.agencyList. Brand, series and tab type come
 * from the arguments made by newInstance. The city starts from the arguments, but setCityId can
 * replace it, and a following reload asks again for that city. reload does nothing until
 * onCreateView has created the adapter. A success replaces the whole list, and a failure leaves it
 * as it was.
 */
package com.selvovel.dbm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.ui.activity.WebViewActivity;
import com.selvovel.dbm.ui.adapter.FranchiserListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One tab of the dealer list of a brand or series in a city; the tab (0, 1, 2) is sent as the
 * dealer type. A dealer opens its page.
 */
public class AgencyListFragment extends Fragment {
    private final ArrayList<FranchiserInfo.DealerInfoList> dealers = new ArrayList<>();
    private FranchiserListAdapter adapter;
    /**
     * Null until setCityId runs or until the first onCreateView copies it from the arguments.
     */
    private String cityId;

    public static AgencyListFragment newInstance(String cityId, String brandId, String seriesId, int position) {
        AgencyListFragment fragment = new AgencyListFragment();
        Bundle args = new Bundle();
        args.putString("cityid", cityId);
        args.putString("brandid", brandId);
        args.putString("seriesid", seriesId);
        // The tab position is stored as "type" and later sent as the dealer type.
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument is used only when setCityId has not already given a city, so a city set
        // before the view exists wins.
        if (cityId == null) {
            cityId = getArguments().getString("cityid");
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list object that reload clears and refills, and setData hands
        // it back after each load.
        adapter = new FranchiserListAdapter(getContext(), dealers, getArguments().getString("brandid"),
                getArguments().getString("seriesid"), null);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FranchiserInfo.DealerInfoList dealer = (FranchiserInfo.DealerInfoList) adapter.getItem(position);
                // A null entry (the empty-answer marker below) or a dealer without a url does
                // nothing on tap.
                if (dealer != null && !TextUtils.isEmpty(dealer.redirect_url)) {
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", dealer.redirect_url));
                }
            }
        });
        list.setAdapter(adapter);
        reload();
        return list;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Loads the dealers again, for the city set last.
     */
    public void reload() {
        // Before onCreateView there is no adapter to fill, so the call is dropped; onCreateView
        // calls reload itself once the adapter exists.
        if (adapter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A missing city is sent as an empty string, and brand and series default to "" when
        // absent from the arguments.
        params.put("cityid", cityId == null ? "" : cityId);
        params.put("brand_id", getArguments().getString("brandid", ""));
        params.put("series_id", getArguments().getString("seriesid", ""));
        params.put("type", String.valueOf(getArguments().getInt("type")));
        ApiService.create().agencyList(params)
                .compose(RetrofitUtils.<FranchiserInfo>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<FranchiserInfo>>() {
                    @Override
                    public void onSuccess(BaseEntity<FranchiserInfo> entity) {
                        FranchiserInfo info = entity.getData();
                        dealers.clear();
                        if (info != null && info.rows != null && !info.rows.isEmpty()) {
                            dealers.addAll(info.rows);
                        } else {
                            // An empty or missing answer becomes a single null item, so after any
                            // successful load the adapter holds at least one row.
                            dealers.add(null);
                        }
                        // The dealer count goes to the adapter, 0 when the answer carried no data.
                        adapter.setFNum(info == null ? 0 : info.f_num);
                        adapter.setData(dealers);
                    }

                    // A failed request leaves the previous dealers and count on screen.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
