/*
 * Posts a request for one page of new-car reservations and turns the reply into a single outcome
 * for the view. The view shows loading at the start, then gets a failure, a server message or the
 * page's data. The presenter keeps no page state of its own. The caller picks the page, and that
 * same number comes back with the data.
 */
package com.selvovel.homemine.mine.myreservation.newcar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.homemine.mine.myreservation.bean.NewCarResveBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads the user's new-car reservations page by page; registers itself on the view when built.
 * No file of the tree names their path: it is named as the response bean's package names it
 * (bean/resp/newcar_reserve, as bean/resp/user_reservelist answers /user/reservelist).
 */
public class NewCarReservePresenterImpl implements NewCarReserveContract.NewCarReservePresenter {

    private final NewCarReserveContract.NewCarReserveView view;

    public NewCarReservePresenterImpl(NewCarReserveContract.NewCarReserveView view) {
        this.view = view;
        // The view is handed this presenter during construction, so it must be ready to accept it
        // before the constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void loadPage(final int page) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("page", String.valueOf(page));
        // The address is the configured API root with "/newcar/reserve" appended, and it is
        // rebuilt on every call.
        UrlBean url = new UrlBean(false, Global.urlConfig.apiRoot + "/newcar/reserve", 0);
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<NewCarResveBean> bean;
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<NewCarResveBean>>() {
                    }.getType());
                } catch (Exception e) {
                    // Unreadable JSON takes the same path as a network failure below.
                    bean = null;
                }
                if (bean == null) {
                    view.onLoadFailed();
                } else if (bean.getCode() != 2 || bean.getData() == null) {
                    view.showToast(bean.getMessage());
                    view.showContent();
                } else {
                    view.onDataLoaded(page, bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onLoadFailed();
            }
        });
    }
}
