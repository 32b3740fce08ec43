/*
 * Presenter that sends POST requests to load and delete viewed cars and reports the outcomes to
 * its view. The constructor registers itself through setPresenter. Both requests show the view's
 * loading state first. Both also send the base parameters plus the current search city id.
 */
package com.selvovel.u2market.seecarlist;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class SeeCarListPresenter implements SeeCarListContract.Presenter {
    public SeeCarListContract.View reserveView;

    public SeeCarListPresenter(SeeCarListContract.View reserveView) {
        this.reserveView = reserveView;
        this.reserveView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void requestCarListByPageNew(int page, final int type) {
        reserveView.requestLoadingShow();
        final TreeMap<String, String> mParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        mParams.put("type", type + "");
        mParams.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        HttpSender.sendPost(Global.urlConfig.getUrl_car_view_list_car_new(), mParams, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String whereCall) {
                reserveView.requestLoadingFinsh();
                JsonBean<SearchView> resultBean = new JsonBean<SearchView>();
                try {
                    resultBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<SearchViewListData> processListSearchView = null;
                int page_limit = 0;
                ArrayList<String> time_arr = null;
                if (resultBean != null && resultBean.getData() != null) {
                    processListSearchView = resultBean.getData().getList();
                    time_arr = resultBean.getData().getTime_arr();
                    page_limit = resultBean.getData().getPage_limit();
                }
                reserveView.requestCarListSuccess(processListSearchView, time_arr, page_limit);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String whereCall) {
                reserveView.requestCarListFail();
            }

            @Override
            public void onStart() {

            }

        });


    }

    @Override
    public void requestDeleteListCarsNew(final boolean isEdit, final HashMap<String, Object> selectedPosArray, final String carid, final boolean isSuccess) {

        // An empty selection map sends nothing. A null map passes this check.
        if ((selectedPosArray != null && selectedPosArray.size() <= 0) ) {
            return;
        }

        reserveView.requestLoadingShow();
        StringBuilder carIdStr = new StringBuilder();
        String[] ids = {"",""};
        // carid is split on "/". For "12/34", ids[0] is "12" and ids[1] is "34", and ids[1] is
        // sent in non-edit mode. Without a slash, the default two-element pair is kept.
        if (carid != null && carid.contains("/")) {
            ids = carid.split("/");
        }
        String oldids = ids[0];
        if (isEdit) {
            // Edit mode sends the map's values as a comma list, for example "5,9" in HashMap
            // iteration order, with the trailing comma removed.
            for (Object value : selectedPosArray.values()) {
                carIdStr.append(value).append(",");
            }
            if (carIdStr.length() > 0) {
                carIdStr.deleteCharAt(carIdStr.length() - 1);
            }
        } else {
            carIdStr.append(ids[1]);
        }


        final TreeMap<String, String> mParams = RequestParamsUtilsU2Market.getBaseRequestParams();

        mParams.put("del_carids", carIdStr.toString());
        mParams.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());

        HttpSender.sendPost(Global.urlConfig.getUrl_car_view_list_del_car_new(), mParams, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String whereCall) {
                reserveView.requestLoadingFinsh();
                StringBuilder carIdStr = new StringBuilder();
                // On success the view gets different ids from the ones sent. In edit mode it gets
                // the map's keys; otherwise it gets the part of carid before the slash, so "12/34"
                // sends "34" and reports "12".
                if (isEdit) {
                    for (String keyId : selectedPosArray.keySet()) {
                        carIdStr.append(keyId).append(",");
                    }
                    if (carIdStr.length() > 0) {
                        carIdStr.deleteCharAt(carIdStr.length() - 1);
                    }
                } else {
                    String[] _ids = {"",""};
                    if (carid != null && carid.contains("/")) {
                         _ids = carid.split("/");
                    }
                    carIdStr = new StringBuilder(_ids[0]);
                }
                reserveView.requestDeleteListCarsSuccess(isEdit, selectedPosArray, carIdStr.toString());

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String whereCall) {
                // Failure only ends the loading state; the view gets no failure callback.
                reserveView.requestLoadingFinsh();
            }

            @Override
            public void onStart() {

            }

        });

        // Runs after sendPost returns, whatever the callbacks later report, and uses the ids that
        // were sent.
        RecordLableUtil.deleteBehaviorTag(carIdStr.toString(), RecordLableUtil.DELETE_SHOPPING_CART);
    }
}
