/*
 * Requests one page of used-car reservations from the configured plan-list URL and maps the reply
 * onto the view. The view shows loading at the start, then gets parsed data, a server message or a
 * failure. The presenter keeps no state besides the view. Several loadPage calls can therefore be
 * in flight at once, and each answers for its own page.
 */
package com.selvovel.homemine.mine.myreservation.oldcar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.homemine.mine.myreservation.bean.OldCarResveBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.List;
import java.util.TreeMap;

/**
 * Loads the user's used-car reservations (car_reservation/plan_list) page by page; registers
 * itself on the view when built.
 */
public class OldCarReservePresenterImpl implements OldCarReserveContract.OldCarReservePresenter {

    private final OldCarReserveContract.OldCarReserveView view;

    public OldCarReservePresenterImpl(OldCarReserveContract.OldCarReserveView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * page is final because the anonymous callback captures it and hands it back with the data.
     */
    @Override
    public void loadPage(final int page) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("page", String.valueOf(page));
        HttpSender.sendPost(Global.urlConfig.getUrl_car_reservation_plan_list(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<List<OldCarResveBean>> bean;
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<List<OldCarResveBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse error is reported the same way as a network failure, through
                    // onLoadFailed.
                    bean = null;
                }
                if (bean == null) {
                    view.onLoadFailed();
                } else if (bean.getCode() != 2) {
                    // The server refused (e.g. the login expired): say why and leave the loading page.
                    view.showToast(bean.getMessage());
                    view.showContent();
                } else {
                    // Code 2 is the only success value checked, and the list goes to the view with
                    // no null or empty check.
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
