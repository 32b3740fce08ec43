/*
 * Sends the two check-report requests and passes their results to the view given to the
 * constructor. Each request starts from the shared base parameter map and adds its own keys. It
 * then posts through HttpSender with a callback that shows loading on start and hides it on
 * success or failure. The questionnaire response goes to the view as raw text. The vehicle
 * detection response is first parsed into a JsonBean<CheckReportBean>, and only its data part is
 * handed on.
 */
package com.selvovel.details.checkreport;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;

import java.util.TreeMap;

public class CheckReportPresenter implements CheckReportContract.Presenter {
    /**
     * The callbacks read this field when they fire, not when the request is sent, so a view
     * swapped in between receives the result.
     */
    public CheckReportContract.View mView;

    public CheckReportPresenter(CheckReportContract.View baseView) {
        this.mView = baseView;
    }

    @Override
    public void requestQuestionnaireData() {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        param.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        HttpSender.sendPost(Global.urlConfig.url_questionnaire(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mView.onStartLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String errmsg) {
                mView.onFinishLoading();
                // The body is passed on unparsed; reading the questionnaire JSON is left to the
                // view.
                mView.onRequestQuestionnaireSuccess(content);
            }

            @Override
            public void onFailure(int errorCode, Exception error, String content, String errmsg) {
                // Failure only hides loading; the view gets no result callback, so it keeps
                // whatever it showed before.
                mView.onFinishLoading();
            }
        });
    }

    @Override
    public void requestData(String carId) {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        param.put("carid", carId);
        // The referer value is fixed at "2" for every detection request from this presenter.
        param.put("referer", "2");
        HttpSender.sendPost(Global.urlConfig.url_vehicle_detection(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mView.onStartLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String errmsg) {
                mView.onFinishLoading();
                if (mView != null) {
                    mView.onFinishLoading();
                }
                // Starts from an empty bean so that, when parsing throws, bean stays non-null and
                // the data check below yields null.
                JsonBean<CheckReportBean> bean = new JsonBean<>();
                try {
                    // Gson can also return null, for example for an empty body; the null check
                    // below covers that case too.
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<CheckReportBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onRequestSuccess receives null when the body could not be parsed or carried no
                // data, so the view must accept a null report.
                CheckReportBean checkReportBean = null;
                if (bean != null && null != bean.getData()) {
                    checkReportBean = bean.getData();
                }
                if (mView != null) {
                    mView.onRequestSuccess(checkReportBean);
                }
            }

            @Override
            public void onFailure(int errorCode, Exception error, String content, String errmsg) {
                mView.onFinishLoading();
            }
        });
    }
}
