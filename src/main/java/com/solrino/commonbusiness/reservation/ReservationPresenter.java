/*
 * Builds and posts the three reservation requests: the bookable dates, the advisers free in a
 * slot, and the final booking. Each request starts from RequestParamsUtilsU2Market's base
 * parameters and adds its own fields. It then posts to a ReservationApi url and parses the reply
 * into a JsonBean through parse. A failed post, an unreadable body and a code other than
 * ReservationApi.CODE_OK all end in the same view failure callback. The view must accept the
 * presenter while this object is still being built, because the constructor hands itself over at
 * once.
 */
package com.solrino.commonbusiness.reservation;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.SalerBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Loads the slots and advisers of the reservation form and submits it.
 */
public class ReservationPresenter implements ReservationContract.Presenter {

    private final ReservationContract.View view;

    public ReservationPresenter(ReservationContract.View view) {
        // The field is assigned before setPresenter so that a view calling back into the presenter
        // from setPresenter already finds its view set.
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestDateTimes(String reservationId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // A null id is sent as an empty string rather than a null value, so the key is always
        // present in the request.
        params.put("reservation_id", reservationId == null ? "" : reservationId);
        HttpSender.sendPost(ReservationApi.url("date_times"), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.onLoadingStart();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<DateTimesBean> bean = parse(content, new TypeToken<JsonBean<DateTimesBean>>() {
                }.getType());
                // A reply that arrives but cannot be parsed, or carries a code other than CODE_OK,
                // is reported exactly like a network failure.
                if (bean == null || bean.getCode() != ReservationApi.CODE_OK) {
                    view.onDateTimesLoadFailed();
                } else {
                    view.onDateTimesLoaded(bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onDateTimesLoadFailed();
            }
        });
    }

    @Override
    public void requestSalers(final String arriveDate, String timeText, String latitude, String longitude) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // These four values go in as given, with no null handling, unlike reservation_id and carid
        // elsewhere.
        params.put("arrive_date", arriveDate);
        params.put("time_text", timeText);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        HttpSender.sendPost(ReservationApi.url("sales_list"), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<SalerBean> bean = parse(content, new TypeToken<JsonBean<SalerBean>>() {
                }.getType());
                if (bean == null || bean.getCode() != ReservationApi.CODE_OK) {
                    view.onSalersLoadFailed();
                } else {
                    view.onSalersLoaded(arriveDate, bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onSalersLoadFailed();
            }
        });
    }

    @Override
    public void requestReservation(String arriveDate, String timeId, String salesId, String siteId, String dataTp,
                                   String carId, String latitude, String longitude, String poiAddress, String address) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("arrive_date", arriveDate);
        params.put("time_id", timeId);
        params.put("sales_id", salesId);
        params.put("sales_site_id", siteId);
        params.put("data_tp", dataTp);
        // Only carId gets the null-to-empty guard; the other nine submit values are put as passed.
        params.put("carid", carId == null ? "" : carId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("poi_address", poiAddress);
        params.put("address", address);
        HttpSender.sendPost(ReservationApi.url("submit"), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.onLoadingStart();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<Object> bean = parse(content, new TypeToken<JsonBean<Object>>() {
                }.getType());
                // Success needs both a parsed body and CODE_OK; data is not read, which is why the
                // payload type is just Object.
                if (bean != null && bean.getCode() == ReservationApi.CODE_OK) {
                    view.onReservationSuccess();
                } else {
                    // The server's message is passed on when present, otherwise an empty string,
                    // so the view must supply its own text for "". Example: a reply with a failing
                    // code and message "x" gives onSubmitFailed("x").
                    view.onSubmitFailed(bean == null || TextUtils.isEmpty(bean.getMessage()) ? "" : bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // A transport failure never carries a message; the view always receives "".
                view.onSubmitFailed("");
            }
        });
    }

    /**
     * The TypeToken types the callers pass keep the full generic type, so data is built as
     * DateTimesBean or SalerBean rather than a generic map. T is inferred from the assignment and
     * must match that type. Any exception is printed and turned into null, which every caller
     * treats as a failed request.
     */
    static <T> T parse(String content, Type type) {
        try {
            return U2Gson.getInstance().fromJson(content, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
