/*
 * Loads pages of similar-car search results and passes them to the view that created this
 * presenter. The constructor registers the presenter with that view. requestCarList builds the
 * POST parameters from the base request parameters, the paging cursor fields held on this object,
 * the current search city, and any non-null brand, series or generation from the bean. When a
 * response parses into a SearchView, the cursor fields are overwritten from it, so the next
 * non-refresh call continues from where the server stopped; a refresh call first resets them to
 * their starting values.
 */
package com.selvovel.u2market.appraisesimilar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.appraise.bean.AppraiseSimilarRecommendParam;

import java.util.TreeMap;

public class AppraiseSimilarPresenter implements AppraiseSimilarContract.Presenter {
    public AppraiseSimilarContract.View reserveView;
    /**
     * Paging cursor sent back to the server on every request; the fields start at "0" (page_info
     * at empty) and are replaced from each parsed response.
     */
    public String mOffset = "0";
    public String mNP = "0";
    public String mCP = "0";
    public String p_p = "0";
    public String st = "0";
    public String loc_num = "0";
    public String zg_num = "0";
    public String page_info = "";

    public AppraiseSimilarPresenter(AppraiseSimilarContract.View reserveView) {
        this.reserveView = reserveView;
        // Registers this presenter with the view so the view can call requestCarList on it.
        reserveView.setPresenter(this);
    }

    @Override
    public void requestCarList(AppraiseSimilarRecommendParam bean, final boolean isRefresh) {
        if (bean == null) {
            return;
        }

        reserveView.requestLoadingShow();

        TreeMap<String, String> param = RequestParamsUtils.getBaseRequestParams();
        // A refresh restarts paging: every cursor field is reset before it is copied into param,
        // so the request asks for the first page instead of the next one.
        if (isRefresh) {
            mOffset = "0";
            mNP = "0";
            mCP = "0";
            st = "0";
            p_p = "0";
            loc_num = "0";
            zg_num = "0";
            page_info = "";
        }
        param.put("offset", mOffset);
        param.put("n_p", mNP);
        param.put("c_p", mCP);
        param.put("p_p", p_p);
        param.put("st", st);
        param.put("loc_num", loc_num);
        param.put("zg_num", zg_num);
        param.put("page_info", page_info);
        // The city comes from the application-wide city info, not from the bean, so results follow
        // the currently selected search city.
        param.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());

        // Null filters are left out of the map entirely rather than sent as empty values.
        if (bean.getBrandid() != null) {
            param.put("brandid", bean.getBrandid());
        }
        if (bean.getSerieid() != null) {
            param.put("serieid", bean.getSerieid());
        }
        if (bean.getGeneration() != null) {
            param.put("generation", bean.getGeneration());
        }

        HttpSender.sendPost(Global.urlConfig.url_search_car_list(), param, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                reserveView.requestLoadingFinsh();
                JsonBean<SearchView> searchViewJsonBean = null;
                try {
                    searchViewJsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If parsing threw, the bean stays null and the method returns after only hiding
                // the loading indicator.
                if (searchViewJsonBean == null) {
                    return;
                }

                SearchView mSearchView = searchViewJsonBean.getData();

                if (mSearchView == null) {
                    reserveView.requestCarListFail();
                    return;
                }

                // Stores the server's cursor for the next page; missing fields fall back to the
                // same defaults a refresh uses, e.g. a null n_p becomes "0" and a null page_info
                // becomes "".
                mOffset = mSearchView.getOffset();
                mNP = mSearchView.getN_p() == null ? "0" : mSearchView.getN_p();
                mCP = mSearchView.getC_p() == null ? "0" : mSearchView.getC_p();
                st = mSearchView.getSt() == null ? "0" : mSearchView.getSt();
                p_p = mSearchView.getP_p() == null ? "0" : mSearchView.getP_p();
                loc_num = mSearchView.getLoc_num() == null ? "0" : mSearchView.getLoc_num();
                zg_num = mSearchView.getZg_num() == null ? "0" : mSearchView.getZg_num();
                page_info = mSearchView.getPage_info() == null ? "" : mSearchView.getPage_info();

                // Passes on the same isRefresh flag the request was made with.
                reserveView.requestCarListSuccess(mSearchView, isRefresh);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // On a failed request, the response content is shown as a toast before the list
                // failure is reported.
                reserveView.showToastTv(content);
                reserveView.requestCarListFail();
            }
        });
    }
}
