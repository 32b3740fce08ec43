/*
 * Builds the request from the shared base parameters plus the car id list and the current search
 * city, posts it, and turns the answer into calls on the view. Loading is shown when the request
 * starts. A success is parsed into a JsonBean of SearchView, and its list goes to the view
 * together with the source tag the caller passed, so the page can tell which tab the result
 * belongs to. A failure, or an answer with no data, ends the refresh instead.
 */
package com.selvovel.u2market.compare;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.TreeMap;

/**
 * Asks the server for the cars of the current tab's ids (the ids-detail list) and hands them to
 * the compare page; a failed request or an unreadable answer ends the loading with a toast.
 */
public class CompareController implements CompareContract.ComparePresenter {
    private final CompareContract.CompareView mView;

    public CompareController(CompareContract.CompareView view) {
        mView = view;
        // The controller registers itself with the view when it is constructed, so the view can
        // call requestCarList without any further wiring.
        mView.setPresenter(this);
    }

    @Override
    public void requestCarList(final String source, String requestParams) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // requestParams is sent unchanged as caridlist; this class neither splits nor checks the
        // ids.
        params.put("caridlist", requestParams);
        params.put("search_cityid", CityInfoProvider.getCityView(AppContextHolder.getContext()).getCityid());
        HttpSender.sendPost(Global.urlConfig.url_info_get_ids_detail(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<SearchView> bean = null;
                // A parse exception is printed and leaves bean null, which the check below handles
                // the same way as an answer without data.
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null || bean.getData() == null) {
                    mView.finishRefresh();
                    return;
                }
                // source is handed back untouched; it is final so the anonymous callback can read
                // it.
                mView.onCarListLoaded(bean.getData().getList(), source);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                mView.finishRefresh();
                // The toast appears only when the failure came with a non-empty message; the
                // refresh ends either way.
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });
    }
}
