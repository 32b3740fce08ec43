/*
 * Posts the order id to the review-details URL and reports the result to the bound view. The
 * constructor passes itself to the view through setPresenter, so the view holds the presenter
 * before any request is made. The request shows loading first, and the callback then passes on
 * either the raw JSON or the error message.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

public class NewOrderAppriseDetailsPresenter implements NewOrderAppriseDetailsContract.Presenter{

    public NewOrderAppriseDetailsContract.View reserveView;

    public NewOrderAppriseDetailsPresenter(NewOrderAppriseDetailsContract.View reserveView){
        this.reserveView = reserveView;
        reserveView.setPresenter(this);
    }

    @Override
    public void requestAppriseDetails(String order_id) {
        reserveView.requestLoadingShow();
        // Builds on the shared base parameters and adds order_id. The TreeMap keeps the keys in
        // sorted order.
        TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParams();
        map.put("order_id", order_id);
        HttpSender.sendPost(
                Global.urlConfig.getUrl_new_order_apprise_details(),
                map,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonData) {
                        // Loading ends only on this branch, and the JSON string is passed on
                        // unparsed. The failure branch shows descMsg and calls
                        // requestAppriseDetailsFail.
                        reserveView.requestLoadingFinsh();
                        reserveView.requestAppriseDetailsSuccess(jsonData);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception exception, String descMsg) {
                        reserveView.showToastTv(descMsg);
                        reserveView.requestAppriseDetailsFail();
                    }
                });
    }

}
