/*
 * Builds each request from the shared base parameters plus its own fields, posts it, and turns the
 * JSON answer into a bean for the view. Every request shows loading when it starts. A server
 * failure and an unreadable answer both end in onBargainError, except for the bargain load, which
 * turns missing or short data into the empty view. New and repeated bids share one parameter
 * builder and one sender, and differ only in address, the extra enquiry id and the type passed
 * back.
 */
package com.selvovel.u2market.bargain;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Loads a car's bargain marks (the bid and the five prices of the bar) and sends bids: a new bid
 * (type 1) or the same bid again with a changed phone (type 2).
 */
public class BargainPresenter implements BargainContract.Presenter {
    /**
     * Held for the presenter's whole life and called from every HTTP callback.
     */
    private final BargainContract.BargainView view;

    public BargainPresenter(BargainContract.BargainView view) {
        this.view = view;
    }

    @Override
    public void requestBargainInfo(String carId, String origin) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carId);
        params.put("origin", origin);
        HttpSender.sendPost(Global.urlConfig.getUrl_b2c_enquiry_car_bargain(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                BargainBean bargain = null;
                // If parsing throws, bargain stays null, so a malformed answer reaches the empty
                // view rather than an error.
                try {
                    // A TypeToken subclass keeps the generic JsonBean<BargainBean> type at run
                    // time, which a plain class literal would lose to erasure.
                    Type type = new TypeToken<JsonBean<BargainBean>>() {
                    }.getType();
                    JsonBean<BargainBean> bean = U2Gson.getInstance().fromJson(content, type);
                    bargain = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bar needs the bid and its five marks, and the screen one car.
                if (bargain == null || bargain.getPrice_list() == null || bargain.getPrice_list().size() < 6
                        || bargain.getCarinfo() == null || bargain.getCarinfo().isEmpty()) {
                    // For example, a price_list of five entries or an empty carinfo shows the
                    // empty view, and onBargainLoaded is never called.
                    view.showEmptyView();
                    return;
                }
                view.onBargainLoaded(bargain);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onBargainError(msg);
            }
        });
    }

    @Override
    public void submitBargain(String price, String phone, SearchViewListData carInfo) {
        TreeMap<String, String> params = bidParams(price, phone, carInfo);
        send(Global.urlConfig.getUrl_b2c_enquiry_save(), params, 1);
    }

    @Override
    public void resubmitBargain(String price, String phone, int enquiryId, SearchViewListData carInfo) {
        TreeMap<String, String> params = bidParams(price, phone, carInfo);
        // The only parameter a repeated bid adds to a new one.
        params.put("enquiry_id", String.valueOf(enquiryId));
        send(Global.urlConfig.getUrl_b2c_enquiry_edit_phone(), params, 2);
    }

    private TreeMap<String, String> bidParams(String price, String phone, SearchViewListData carInfo) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // carInfo must not be null, or getCarid() throws before any request is sent.
        params.put("carid", carInfo.getCarid());
        params.put("price", price);
        params.put("mobile", phone);
        return params;
    }

    /**
     * type is final so the anonymous callback can capture it; it comes back unchanged in
     * onEnquiryResult.
     */
    private void send(com.selvovel.modules.dependence.bean.UrlBean url, TreeMap<String, String> params, final int type) {
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                EditPhoneBean result = null;
                try {
                    Type beanType = new TypeToken<JsonBean<EditPhoneBean>>() {
                    }.getType();
                    JsonBean<EditPhoneBean> bean = U2Gson.getInstance().fromJson(content, beanType);
                    result = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null when parsing threw or the answer had no data; in both cases the view gets
                // the server's message as an error.
                if (result == null) {
                    view.onBargainError(msg);
                    return;
                }
                view.onEnquiryResult(result, msg, type);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onBargainError(msg);
            }
        });
    }
}
