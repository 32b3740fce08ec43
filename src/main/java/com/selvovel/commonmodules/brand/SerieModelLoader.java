/*
 * Posts the base request parameters plus serieid to the model selector list URL, parses the JSON
 * envelope into a Model and passes it to the view; every path ends in exactly one showModel call,
 * with null standing for any failure.
 */
package com.selvovel.commonmodules.brand;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Model;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * Loads the models of a series from the model selector API for the sell-car path of the model
 * page; registers itself with the page when it is made.
 */
public class SerieModelLoader implements ModelContract.ModelLoader {

    private final ModelContract.ModelView mView;

    public SerieModelLoader(ModelContract.ModelView view) {
        // mView is set before registering so that if setLoader calls loadModels at once, the
        // callback already has a view to answer.
        mView = view;
        view.setLoader(this);
    }

    @Override
    public void loadModels(String serieid) {
        // A TreeMap keeps the keys sorted; putting serieid replaces any base entry that has the
        // same key.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("serieid", serieid);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_model_selector_list(), params,
                new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, String extra) {
                        // model stays null when the body parses to null or Gson throws, e.g. on
                        // non-JSON text, so the view receives null rather than the error.
                        Model model = null;
                        try {
                            JsonBean<Model> bean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<Model>>() {
                            }.getType());
                            if (bean != null) {
                                model = bean.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.showModel(model);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e, String content, String extra) {
                        mView.showModel(null);
                    }
                });
    }
}
