/*
 * Builds the request from the base parameters plus carid and posts it to the API root read from
 * URLConfig, not from Global.urlConfig. It then parses the answer with Gson. The constructor
 * registers the presenter with the view. Each answer ends in either showParameters or showError.
 */
package com.selvovel.details.parameter;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.details.bean.ParameterBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * Loads one car's parameter groups (mode_params/view) for ParameterActivity and hands them to the
 * view; a failed or empty answer is shown as an error.
 */
public class ParameterPresenter implements ParameterContract.IParameterPresenter {

    public ParameterContract.IParameterView mView;

    public ParameterPresenter(ParameterContract.IParameterView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadParameter(String carId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carId);
        String url = URLConfig.instance(Utils.getApp().getApplicationContext()).apisRoot + "/mode_params/view";
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<ParameterBean> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<ParameterBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse error leaves jsonBean null and lands in the else branch with the fixed
                // text ("model information is wrong"); an answer without data shows the server's
                // message when it has one.
                if (jsonBean != null && jsonBean.getData() != null) {
                    mView.showParameters(jsonBean.getData());
                } else {
                    mView.showError(jsonBean != null && jsonBean.getMessage() != null ? jsonBean.getMessage() : "车型信息有误");
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // The error text is the raw response content, not msg.
                mView.showError(content);
            }
        });
    }
}
