/*
 * Sends two POST requests for an order-rating screen and passes the results back to it: one
 * fetches the available labels, the other submits star counts, text and labels for both the car
 * and the person. The constructor links the view and presenter in both directions, so the view has
 * this presenter as soon as it is built. Each request first shows a loading indicator, then sends
 * the base request parameters plus the current search city. On success the view gets the raw
 * response string; on failure it gets the message as a toast and a failure callback.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class OrderApprisePresenter implements OrderAppriseContract.Presenter {

    /**
     * Receives every loading, success and failure call from both requests; it is set once in the
     * constructor.
     */
    public OrderAppriseContract.View reserveView;

    public OrderApprisePresenter(OrderAppriseContract.View view) {
        this.reserveView = view;
        // Hands this presenter to the view, so the view can start requests without creating its
        // own presenter.
        view.setPresenter(this);
    }

    @Override
    public void requestAppriseLabel() {
        reserveView.requestLoadingShow();
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The search city id from the current city view is added to the shared base parameters, so
        // each request is tied to the city the user has selected.
        params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        HttpSender.sendPost(Global.urlConfig.getUrl_order_apprise_label(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int origin, String result) {
                // The loading indicator is hidden before the result is handed over, and the
                // response string is passed on unparsed, so the view does the parsing.
                reserveView.requestLoadingFinsh();
                reserveView.requestAppriseLabelSuccess(result);
            }

            @Override
            public void onFailure(int origin, Exception e, String msg) {
                // The message supplied by the HTTP callback is shown first, and then the view is
                // told that the label request failed.
                reserveView.showToastTv(msg);
                reserveView.requestAppriseLabelFail();
            }
        });

    }

    @Override
    public void requestSubmitApprise(String order_id, String car_id, int car_star_num, String car_evaluate, String car_label, int man_star_num, String man_evaluate, String man_label) {
        reserveView.requestLoadingShow();
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        params.put("order_id", order_id);
        params.put("car_id", car_id);
        // Star counts are turned into strings because the parameter map holds only string values.
        params.put("car_star_num", String.valueOf(car_star_num));
        params.put("car_evaluate", car_evaluate);
        params.put("car_label", car_label);
        params.put("man_star_num", String.valueOf(man_star_num));
        params.put("man_evaluate", man_evaluate);
        params.put("man_label", man_label);
        HttpSender.sendPost(Global.urlConfig.getUrl_submit_apprise(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int origin, String result) {
                reserveView.requestLoadingFinsh();
                // The unparsed submit response goes straight to the view, which decides what a
                // successful rating looks like.
                reserveView.requestSubmitAppriseSuccess(result);
            }

            @Override
            public void onFailure(int origin, Exception e, String msg) {
                reserveView.showToastTv(msg);
                reserveView.requestSubmitAppriseFail();
            }
        });
    }
}
