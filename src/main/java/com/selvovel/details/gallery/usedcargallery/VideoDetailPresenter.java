/*
 * Posts the car id with the base request parameters and turns the answer into a
 * UsedcarGalleyVideoDetailBean for the view. Unlike ComparePresenter, it does not register itself
 * with the view; the view keeps its own reference to it. Every answer and every failure ends in
 * one of the view's two calls.
 */
package com.selvovel.details.gallery.usedcargallery;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.details.bean.UsedcarGalleyVideoDetailBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

/**
 * Loads the sections of a car's check video (url_small_video) for the gallery's video page.
 */
public class VideoDetailPresenter implements VideoDetailContract.Presenter {

    public VideoDetailContract.View mView;

    public VideoDetailPresenter(VideoDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void getVideoDetailData(String carid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carid);
        HttpSender.sendPost(Global.urlConfig.url_small_video(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<UsedcarGalleyVideoDetailBean> bean = null;
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<UsedcarGalleyVideoDetailBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a parse failure counts as a failure here: an answer that parses but has no
                // data still goes to onGetVideoDetailDataSuccess, with null.
                if (bean != null) {
                    mView.onGetVideoDetailDataSuccess(bean.getData());
                } else {
                    mView.onGetVideoDetailDataFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // The status and error are not passed on; the view only learns that the request
                // failed.
                mView.onGetVideoDetailDataFailure();
            }
        });
    }
}
