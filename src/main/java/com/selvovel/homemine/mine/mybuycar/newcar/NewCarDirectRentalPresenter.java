/*
 * Presenter that fetches the user's order list and drives the fragment's states. It signals
 * loading, posts the base request parameters, and on success marks loading finished before it
 * parses the JsonBean envelope and hands the data over. On failure it shows the server's message
 * and the no-network page.
 */
package com.selvovel.homemine.mine.mybuycar.newcar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRentalInfo;

import java.util.TreeMap;

public class NewCarDirectRentalPresenter implements NewCarDirectRentalContract.Presenter {

    public NewCarDirectRentalContract.View reserveView;


    public NewCarDirectRentalPresenter(NewCarDirectRentalContract.View reserveView) {
        this.reserveView = reserveView;
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as the constructor returns.
        this.reserveView.setPresenter(this);
    }


    @Override
    public void requestMyNewCarList() {

        // Shown before the request is sent; the view shows the loading page only when its list is
        // empty.
        reserveView.requestLoadingShow();
        TreeMap<String, String> paramsMap = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_Newcar_Directrental(), paramsMap, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // Called before parsing, so the status is set to CONTENT even if parsing then
                // fails.
                reserveView.requestLoadingFinsh();
                try {
                    JsonBean response_status = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<CustomerDirectRentalInfo>>() {
                    }.getType());
                    // A null data field makes requestMyCarListSuccess throw. The catch below also
                    // handles that error and any other thrown while the view is updated, so each
                    // of them ends in the same toast.
                    reserveView.requestMyCarListSuccess((CustomerDirectRentalInfo) response_status.getData());
                } catch (Exception e) {
                    reserveView.showToastTv("数据返回异常");
                }


            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // Shows the server's content as a toast first, then the no-network page with its
                // reload button.
                reserveView.showToastTv(content);
                reserveView.requestCarListFail();
            }

        });

    }


}
