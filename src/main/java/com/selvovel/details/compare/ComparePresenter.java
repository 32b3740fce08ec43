/*
 * Builds the compare page's requests from the base request parameters, posts them, and parses each
 * answer with Gson into a JsonBean before handing it to the view. The constructor registers the
 * presenter with its view, so the view is linked to it as soon as it is built. The list request
 * drives the loading state: loading is shown on start and hidden only when the answer parses and
 * has data, while every other outcome goes to onRequestListInfoFailure. Picture requests are
 * fire-and-forget: only a parsed answer with a picture list reaches the view, and failures are
 * dropped.
 */
package com.selvovel.details.compare;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.details.compare.bean.CompareListBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.DetailVRPicBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Presenter of the compare page: the side-by-side data of the chosen cars, and the pictures of one
 * car for its check report.
 */
public class ComparePresenter implements CompareContract.Presenter {

    /**
     * Set once in the constructor and used by every callback below.
     */
    public CompareContract.View mView;

    public ComparePresenter(CompareContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * @param carids the car ids joined by commas, in the order the cards show them
     */
    public void requestInfoList(String carids) {
        // The posted parameters are the base request set plus carids, kept sorted by key because
        // they sit in a TreeMap.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carids", carids);
        HttpSender.sendPost(Global.urlConfig.getUrl_compare_list(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mView.showLoading(true);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // bean stays null when the content does not parse into this shape, because the
                // error is caught; that case and a missing data field both go to the failure
                // branch.
                JsonBean<CompareListBean> bean = null;
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<CompareListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.getData() != null) {
                    mView.showLoading(false);
                    mView.onRequestListInfoSuccess(bean.getData());
                } else {
                    mView.onRequestListInfoFailure(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // The failure page replaces the loading page; showLoading(false) would bring the
                // content back over it.
                mView.onRequestListInfoFailure(msg);
            }
        });
    }

    /**
     * Loads the picture modules of one car; they come back through onPictureOk under its id.
     */
    public void requestPicture(Context context, final String carid, String refer) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carid);
        HttpSender.sendPost(Global.urlConfig.url_vehicle_picture(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<DetailVRPicBean> bean = null;
                try {
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<DetailVRPicBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // bean, its data and car_pic must all be present; otherwise nothing reaches the
                // view, and the caller gets no answer for this carid.
                if (bean != null && bean.getData() != null && bean.getData().getCar_pic() != null) {
                    // carid is captured from the call, so when several cars are requested at once
                    // each answer is matched to its own car; the pictures are copied into a new
                    // ArrayList before the view gets them.
                    mView.onPictureOk(carid, new ArrayList<DetailModulePicBean>(bean.getData().getCar_pic()));
                }
            }

            // Network failures are ignored, just like an unusable answer.
            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
            }
        });
    }
}
