/*
 * Fetches the cars of a comma-separated id list in one POST and reports them to the view. The
 * presenter registers itself with the view when it is built. Loading is shown when the request
 * starts and is always hidden before any result. An empty car list still counts as success, while
 * a missing or unreadable body counts as failure.
 */
package com.selvovel.u2market.record;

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

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Asks the server for the cars of a list of ids (the ids-detail list, as the footprint dialog
 * does) and hands them to the view; a failed request or an unreadable answer shows the failure.
 */
public class ReserveGlanceOverPresenter implements ReserveGlanceOverContract.Presenter {
    /**
     * Public and final: the presenter talks to one view for its whole life.
     */
    public final ReserveGlanceOverContract.View mView;

    public ReserveGlanceOverPresenter(ReserveGlanceOverContract.View view) {
        mView = view;
        // Registering here gives the view its presenter before any request can be made.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void requestCarListById(String origin, final String ids) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("caridlist", ids);
        params.put("list_type", "14");
        // Sends the city id that CityInfoProvider holds for the app context, read at the moment of
        // the request.
        params.put("search_cityid", CityInfoProvider.getCityView(AppContextHolder.getContext()).getCityid());
        HttpSender.sendPost(Global.urlConfig.url_info_get_ids_detail(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mView.requestLoadingShow();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                mView.requestLoadingFinsh();
                JsonBean<SearchView> bean = null;
                try {
                    // A malformed body throws inside fromJson. The exception is only logged, and
                    // bean stays null.
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An unreadable body and a body with no data both end here as failure, without any
                // toast.
                if (bean == null || bean.getData() == null) {
                    mView.requestCarListFail();
                    return;
                }
                ArrayList<com.selvovel.modules.dependence.bean.SearchViewListData> list = bean.getData().getList();
                // A null list becomes an empty one, so the view never gets null on success. ids is
                // passed back unchanged, so the view can match the cars to what it asked for.
                mView.requestCarListSuccess(list == null ? new ArrayList<>() : list, ids);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                mView.requestLoadingFinsh();
                // The server's message is shown only when it is not empty. requestCarListFail
                // follows on every failure.
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToastTv(msg);
                }
                mView.requestCarListFail();
            }
        });
    }
}
