/*
 * Builds the base request parameters, adds the five reservation fields and posts them; the
 * callback turns the reply into view calls. Every reply first hides the loading shown at the
 * start. It then either passes the parsed ReservationSubmit to onReservationSuccess or, when
 * sending fails or the data cannot be read, shows msg as a toast and calls onSubmitError.
 */
package com.selvovel.u2market.orderseecar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.ReservationSubmit;

import java.util.TreeMap;

/**
 * Sends the see-car reservation (car_reservation/submit); registers itself on the view when built.
 */
public class OrderSeeCarPresenterImpl implements OrderSeeCarContract.OrderSeeCarPresenter {

    private final OrderSeeCarContract.OrderSeeCarView view;

    public OrderSeeCarPresenterImpl(OrderSeeCarContract.OrderSeeCarView view) {
        // The view is stored before setPresenter, so a view that calls submitReservation from
        // inside setPresenter already has a target.
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void submitReservation(String carId, String cityId, String marketId, String currentCityId, String date) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // No file names these parameters: they are guessed from the caller's arguments.
        params.put("carid", carId);
        params.put("cityid", cityId);
        params.put("market_id", marketId);
        params.put("current_cityid", currentCityId);
        // The date is sent as given, so an empty string goes out as an empty reservation_date.
        params.put("reservation_date", date);
        HttpSender.sendPost(Global.urlConfig.getUrl_car_reservation_submit(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                view.hideLoading();
                ReservationSubmit data = null;
                try {
                    JsonBean<ReservationSubmit> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<ReservationSubmit>>() {
                    }.getType());
                    data = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null payload, whether from bad JSON or a missing data field, is handled like a
                // failed send, with the server's msg as the error text.
                if (data == null) {
                    view.showToast(msg);
                    view.onSubmitError(msg);
                    return;
                }
                view.onReservationSuccess(data);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.hideLoading();
                view.showToast(msg);
                view.onSubmitError(msg);
            }
        });
    }
}
