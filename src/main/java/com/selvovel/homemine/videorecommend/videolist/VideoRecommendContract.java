/*
 * Splits the list screen into a Presenter that sends the requests and a View that renders their
 * outcome.
 */
package com.selvovel.homemine.videorecommend.videolist;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.videorecommend.bean.VideoRecommendItemData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The video recommend list: pages of videos (clean = from the start) and the recommended cars of
 * one car.
 */
public interface VideoRecommendContract {

    interface View extends BaseView {

        void showLoading();

        void showErrorPage();

        /**
         * list may be null when clean is false, since the presenter checks for empty results only
         * on clean loads.
         */
        void showVideoList(ArrayList<VideoRecommendItemData> list, boolean clean);

        void showLoadFailure();

        /**
         * The presenter uses this count as the next page's offset and to decide whether a clean
         * load shows the loading state.
         */
        int getVideoCount();

        void onCarListShown();

        void onCarListHidden();
    }

    interface Presenter extends BasePresenter {

        void loadVideoList(HashMap<String, String> params, boolean clean);

        void loadRecommendCars(HashMap<String, String> params, String carId);
    }
}
