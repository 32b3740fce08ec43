/*
 * Sends two order-review requests for the bound view: one fetches review labels for an order and
 * car, and the other submits the finished review. The constructor passes itself to the view
 * through setPresenter. Each request shows loading and builds on the base parameters. It then
 * calls the view's matching Success hook with the raw JSON, or shows a toast of the error and
 * calls the matching Fail hook.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

public class NewOrderApprisePresenter implements NewOrderAppriseContract.Presenter{

    public NewOrderAppriseContract.View reserveView;

    public NewOrderApprisePresenter(NewOrderAppriseContract.View reserveView){
        this.reserveView = reserveView;
        reserveView.setPresenter(this);
    }

    @Override
    public void requestAppriseLabel(String order_id, String carid) {
        reserveView.requestLoadingShow();
        // order_id and carid are added to the shared base parameters, which the TreeMap keeps in
        // key order.
        TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParams();
        map.put("order_id", order_id);
        map.put("carid", carid);
        HttpSender.sendPost(
                Global.urlConfig.getUrl_new_order_apprise_label(),
                map,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonData) {
                        // The label response goes to the view unparsed, and loading is ended only
                        // on this branch.
                        reserveView.requestLoadingFinsh();
                        reserveView.requestAppriseLabelSuccess(jsonData);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception exception, String descMsg) {
                        reserveView.showToastTv(descMsg);
                        reserveView.requestAppriseLabelFail();
                    }
                });
    }

    @Override
    public void requestSubmitApprise(String order_id, String carid, int location_cityid, int is_sync_mjx,String content, String imgs, int main_star_num, String services) {
        reserveView.requestLoadingShow();
        TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParams();
        map.put("order_id", order_id);
        map.put("carid", carid);
        // Ints become strings by concatenation, so a location_cityid of 12 is sent as "12". imgs,
        // content and services are sent exactly as the caller built them.
        map.put("location_cityid", location_cityid+"");
        map.put("is_sync_mjx", is_sync_mjx+"");
        map.put("content", content);
        map.put("imgs", imgs);
        map.put("main_star_num", main_star_num+"");
        map.put("services", services);
        HttpSender.sendPost(
                Global.urlConfig.getUrl_new_order_apprise_submit(),
                map,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonData) {
                        // Only the success branch ends loading. The failure branch shows descMsg
                        // and calls requestSubmitAppriseFail.
                        reserveView.requestLoadingFinsh();
                        reserveView.requestSubmitAppriseSuccess(jsonData);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception exception, String descMsg) {
                        reserveView.showToastTv(descMsg);
                        reserveView.requestSubmitAppriseFail();
                    }
                });
    }

}
