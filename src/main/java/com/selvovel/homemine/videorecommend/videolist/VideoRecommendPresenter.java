/*
 * Both requests start from the shared base parameters and lay the caller's params over them. Each
 * then sets its own key last, so offset and carid always win over a key of the same name. Results
 * go straight to the view: the list call picks the loading, error, list or failure state, while
 * the car call only tells the view to show or hide its car panel.
 */
package com.selvovel.homemine.videorecommend.videolist;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.videorecommend.bean.VideoRecommendList;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Loads the recommend videos (talk_car/video_list) with the link's talkCarParam fields; a next
 * page asks from the count already listed (offset), a clean load from 0. The recommended cars of
 * one car (talk_car/recommend_car) open the car panel when they come back.
 */
public class VideoRecommendPresenter implements VideoRecommendContract.Presenter {

    private final VideoRecommendContract.View view;

    public VideoRecommendPresenter(VideoRecommendContract.View view) {
        this.view = view;
    }

    @Override
    public void loadVideoList(HashMap<String, String> params, final boolean clean) {
        TreeMap<String, String> request = RequestParamsUtils.getBaseRequestParams();
        request.putAll(params);
        // Example: with 20 videos already listed, a next-page load sends offset 20, while a clean
        // load sends 0 however many are listed.
        request.put("offset", clean ? "0" : String.valueOf(view.getVideoCount()));
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/talk_car/video_list/", 0), request, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // The loading state appears only for a clean load into an empty list, so
                // refreshing a filled list keeps its rows on screen.
                if (clean && view.getVideoCount() == 0) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(int statusCode, String result, String message) {
                JsonBean<VideoRecommendList> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<VideoRecommendList>>() {
                        }.getType());
                VideoRecommendList data = bean == null ? null : bean.getData();
                // A clean load with no videos shows the error page. A next page with no videos
                // still reaches showVideoList, possibly with null.
                if (clean && (data == null || data.getList() == null || data.getList().isEmpty())) {
                    view.showErrorPage();
                    return;
                }
                view.showVideoList(data == null ? null : data.getList(), clean);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // Clean and next-page failures both end here in the same way.
                view.showLoadFailure();
            }
        });
    }

    @Override
    public void loadRecommendCars(HashMap<String, String> params, String carId) {
        TreeMap<String, String> request = RequestParamsUtils.getBaseRequestParams();
        request.putAll(params);
        request.put("carid", carId);
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/talk_car/recommend_car/", 0), request, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String result, String message) {
                // The response body is not read; any success opens the panel.
                view.onCarListShown();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.onCarListHidden();
            }
        });
    }
}
