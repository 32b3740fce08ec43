/*
 * Sends the chosen plan for the reservation page and reports the outcome to its view. The
 * constructor registers itself with the view. `requestPlan` shows loading and posts the base
 * request params plus "plan" to the sell-car plan URL. On success it ends loading, toasts, and
 * passes the content on. On failure it shows the content and clears loading.
 */
package com.selvovel.sellcar.function.ReservationSuccess;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * Presenter Layer
 */
public class ReservationSuccessPresenter implements ReservationSuccessContract.Presenter{
    public ReservationSuccessContract.View reserveView;

    public ReservationSuccessPresenter(ReservationSuccessContract.View view) {
        this.reserveView = view;
        // Registration here is how the view gets its presenter reference.
        this.reserveView.setPresenter(this);
    }

    @Override
    public void requestPlan(String type) {
        reserveView.requestLoadingShow();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The plan value arrives as text from the view, for example "1" or "2".
        params.put("plan",type);
        String url = URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_sellcar_plan().getUrl();
        HttpSender.sendPost(url, params, new BaseU2HttpCallback(){

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                reserveView.requestLoadingFinsh();
                XinToast.showMessage("提交成功");
                reserveView.requestPlanSuccess(content);
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                // The toast shows the response content rather than `msg`.
                reserveView.showToastTv(content);
                reserveView.requestCarListFail();
            }


        });
    }

}
